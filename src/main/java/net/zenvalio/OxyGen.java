/*
 * Keeps an oxygen-producing block whose block entity stores up to 100 units of oxygen. The static
 * fields register the block, its block item and its block entity type, and the entity type's
 * factory resolves to the two-argument ThisBlockEntity constructor. method_31645 hands the world a
 * ticker for that type. That ticker calls tick(), which adds oxygen every seventh call when the
 * block above is bright enough. Each of those cycles passes the entity to PulseFluid.pulse as a
 * producer. Other code moves oxygen in and out through the FluidContainer methods, which share the
 * two-slot oxygen_stored array.
 */
package net.zenvalio;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.fluids.FluidContainer;
import net.zenvalio.fluids.PulseFluid;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class OxyGen extends class_2237 {
    public static final int InvCount = 1;

    private static final String id = "oxy_gen";
    /**
     * The registry holds a supplier, so the settings and the OxyGen instance are built only when
     * the registry calls it, under the id zenvalio:oxy_gen.
     */
    public static final RegistrySupplier<class_2248> THIS_BLOCK =
            ModBlocks.BLOCKS.register(new class_2960("zenvalio", id), ()->new OxyGen(
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.5F, 0.5F).method_9626(class_2498.field_27204).method_22488()
            ));
    public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);

    public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE =
            SpaceDimensions.BLOCKENTITIES.register(id, ()-> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));
    /**
     * Empty on purpose: calling it forces class initialization, which runs the static
     * registrations above in declaration order.
     */
    public static void init() {
    }

    public OxyGen(class_4970.class_2251 settings) {
        super(settings);
    }

    public class_2464 method_9604(class_2680 blockState) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
    }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Only this block's own entity type gets a ticker, which keeps the cast in
        // ThisBlockEntity.tick valid; any other type gets null.
        return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
    }

    public static class ThisBlockEntity extends class_2586 implements FluidContainer {
        // [0] = stored amount, [1] = capacity
        private final int[] oxygen_stored = new int[2];

        public ThisBlockEntity(class_2338 pos, class_2680 state) {
            this(THIS_ENTITY_TYPE.get(), pos, state);
        }

        public ThisBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
            super(type, pos, state);
            oxygen_stored[1] = 100;
        }

        /**
         * Static adapter matching the ticker shape; method_31645 returns it only for
         * THIS_ENTITY_TYPE, so t is always a ThisBlockEntity.
         */
        public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T t) {
            ((ThisBlockEntity)t).tick();
        }

        @Override
        public void method_11014(class_2487 tag) {
            super.method_11014(tag);
            // The loaded amount is stored as read, without the cap that setStored applies.
            oxygen_stored[0] = tag.method_10550("oxygen_stored");
        }

        @Override
        public void method_11007(class_2487 tag) {
            super.method_11007(tag);
            tag.method_10549("oxygen_stored", oxygen_stored[0]);
        }

        @Override
        public void method_5431() {
            super.method_5431();
        }

        int counter = 0;

        public void tick() {
            // Returns before the counter moves, so counting and production happen only where
            // method_8608 is false.
            if (field_11863.method_8608())
                return;

            // Post-increment fires on the seventh call: the counter reads 0 through 5 without
            // firing, reads 6, fires, and is reset to 0.
            if (counter++ > 5) {
                // only produces oxygen when the block above is well lit
                int light = field_11863.method_22336().method_22363(field_11867.method_10084(), 0);
                if (light > 12)
                    setStored(oxygen_stored[0] + TechConfig.oxygen_gen_per_cycle);

                // Runs on every cycle, whether or not oxygen was added.
                PulseFluid.pulse(field_11867, this, field_11863, OXYGEN_ID);
                counter = 0;
            }
        }

        public void setStored(int amount) {
            oxygen_stored[0] = Math.min(amount, oxygen_stored[1]);
            method_5431();
        }

        // ------ Fluid Containment ------
        @Override public boolean InsertBucket(class_1792 bi) { return false; }
        @Override public class_1792 ExtractBucket() { return null; }

        @Override
        public int GetAmount(int id) {
            if (id == OXYGEN_ID)
                return oxygen_stored[0];
            return 0;
        }

        @Override
        public int Extract(int id, int mb) {
            if (id == OXYGEN_ID) {
                // Gives at most what is stored: a request for 50 with 30 stored returns 30 and
                // leaves 0.
                int take = Math.min(mb, oxygen_stored[0]);
                oxygen_stored[0] -= take;
                method_5431();
                return take;
            }
            return 0;
        }

        public boolean CanInsert(int id) { return id == OXYGEN_ID && oxygen_stored[0] < oxygen_stored[1];}
        public boolean CanExtract(int id) { return id == OXYGEN_ID && oxygen_stored[0] > 0;}

        /**
         * Ignores the fluid id and only checks for free room.
         */
        public boolean CanInsertAny() { return oxygen_stored[0] < oxygen_stored[1]; }

        @Override
        public int Insert(int id, int maxmb) {
            if (id == OXYGEN_ID) {
                // Accepts at most the free room: 80 stored and an offer of 50 takes 20, reaching
                // the capacity of 100.
                int give = Math.min(maxmb, oxygen_stored[1] - oxygen_stored[0]);
                oxygen_stored[0] += give;
                method_5431();
                return give;
            }
            return 0;
        }
        public int Max(int id) { return oxygen_stored[1]; }
        /**
         * Reports this container as a producer for oxygen and as taking no part for any other
         * fluid id.
         */
        public int Mode(int fluid_id) {
            if (fluid_id == OXYGEN_ID) {
                return PulseFluid.MODE_PRODUCER;
            }
            return PulseFluid.MODE_NONE;
        }
    }
}
