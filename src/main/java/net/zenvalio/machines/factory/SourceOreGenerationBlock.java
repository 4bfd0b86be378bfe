/*
 * A placeable block whose block entity spreads decoration through nearby terrain and then turns
 * its own position into a deposit. On a server tick, the entity spreads class_2246.field_27165
 * through replaceable terrain around it and then writes SourceOreDepositBlock's default state at
 * its own position. The block creates a SourceOreGenerationBlockEntity, and method_31645 hands the
 * static tick only to that type. The static tick casts and calls the instance tick. try_spread
 * grows a random frontier outward through five neighbour offsets, converting blocks from repls and
 * passing through ones already converted, until a placement budget runs out or the frontier
 * stalls.
 */
package net.zenvalio.machines.factory;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;

import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class SourceOreGenerationBlock extends class_2237 {
    static final String id = "source_ore_gen";

    public static final RegistrySupplier<class_2248> BLOCK = ModBlocks.BLOCKS
            .register(SpaceDimensions.ID(id),
                    () -> new SourceOreGenerationBlock(class_4970.class_2251.method_9637()
                            .method_31710(class_3620.field_16023)
                            .method_9629(4.5f, 200.5f)
                            .method_9626(class_2498.field_11544)
                            .method_9634()));

    public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(BLOCK.get(), id);

    /**
     * The block entity type is tied to BLOCK alone, and method_31645 compares against this same
     * supplier.
     */
    public static final RegistrySupplier<class_2591<SourceOreGenerationBlockEntity>> BLOCK_ENTITY = SpaceDimensions.BLOCKENTITIES
            .register(id, () -> class_2591.class_2592
                    .method_20528(SourceOreGenerationBlockEntity::new,
                            BLOCK.get())
                    .method_11034(null));

    /**
     * Calling it makes the class initialise and run its static registrations.
     */
    public static void init() {
    }

    protected SourceOreGenerationBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @SuppressWarnings("deprecation")
    public class_2464 method_9604(class_2680 blockState) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return new SourceOreGenerationBlockEntity(blockPos, blockState);
    }

    @Override
    public @Nullable <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state,
            class_2591<T> type) {
        // Ticks on the server only; the only type it ticks is its own.
        return type == BLOCK_ENTITY.get() && !world.field_9236 ? SourceOreGenerationBlockEntity::tick : null;
    }

    public static int getQualityAtPosition(class_1937 level, class_2338 blockPos) {
        new Random(blockPos.hashCode() + 1);
        return 1;
    }

    public static class SourceOreGenerationBlockEntity extends class_2586 {

        public SourceOreGenerationBlockEntity(class_2338 pos, class_2680 state) {
            super(BLOCK_ENTITY.get(), pos, state);
        }

        /**
         * The cast relies on method_31645 returning this ticker only for BLOCK_ENTITY's type.
         */
        public static <T extends class_2586> void tick(class_1937 world, class_2338 blockPos, class_2680 blockState, T t) {
            ((SourceOreGenerationBlockEntity) t).tick();
        }

        /**
         * Four horizontal neighbours plus the one below, with no upward offset, so the spread
         * never climbs.
         */
        final static class_2382 off[] = {
                new class_2382(1, 0, 0),
                new class_2382(-1, 0, 0),
                new class_2382(0, 0, 1),
                new class_2382(0, 0, -1),
                new class_2382(0, -1, 0),
        };

        /**
         * Blocks that try_spread may overwrite. Any other block stops the spread in that direction
         * unless it is already the decoration block.
         */
        static HashSet<class_2248> repls = new HashSet<class_2248>(Arrays.asList(
                class_2246.field_10566,
                class_2246.field_10255,
                class_2246.field_10340,
                class_2246.field_10219,
                class_2246.field_28888,
                class_2246.field_10102,
                class_2246.field_28681,
                class_2246.field_10253,
                class_2246.field_10115,
                class_2246.field_10508,
                class_2246.field_10474,
                class_2246.field_10515,
                class_2246.field_23869,
                class_2246.field_22091,
                class_2246.field_27114,
                class_2246.field_10491,
                class_2246.field_10295,
                class_2246.field_10384,
                class_2246.field_10402,
                class_2246.field_10520,
                class_2246.field_10534,
                class_2246.field_10415,
                ModBlocks.MOON_SOIL.get(),
                ModBlocks.DARK_SOIL.get(),
                ModBlocks.RED_SOIL.get()

        ));

        // Spreads the decoration block randomly through replaceable neighbours, placing at most `left` blocks
        int try_spread(class_2338 pstart, int left) {
            // Frontier of positions still to expand. Positions are taken at random indexes, so
            // growth is irregular rather than layered.
            LinkedList<class_2338> set = new LinkedList<>();
            HashSet<class_2338> finished = new HashSet<>();
            var rnd = new Random();
            int placed = 0;

            set.add(pstart);

            var deco = class_2246.field_27165.method_9564();

            while (!set.isEmpty()) {
                boolean found = false;
                // Removing by index from a LinkedList walks the list, as do the contains checks
                // below.
                class_2338 p = set.remove(rnd.nextInt(set.size()));
                finished.add(p);
                for (class_2382 o : off) {
                    // Only neighbours of popped positions are ever changed, never the popped
                    // position itself.
                    class_2338 np = p.method_10081(o);
                    var nb = field_11863.method_8320(np).method_26204();
                    if (repls.contains(nb)) {
                        field_11863.method_8501(np, deco);
                        placed++;
                        // The budget counts placements only. With left at 32, the method returns
                        // 32 on the 32nd placement, even partway through the offsets.
                        if (--left < 1)
                            return placed;

                        if (!set.contains(np) && !finished.contains(np)) {
                            set.add(np);
                        }
                        found = true;
                    } else if (nb == deco.method_26204()) {
                        if (!set.contains(np) && !finished.contains(np)) {
                            set.add(np);
                            found = true;
                        }
                    }
                }
                // If one popped position adds nothing new, the whole loop ends even when other
                // frontier positions remain, so fewer than left blocks may be placed.
                if (!found)
                    break;
            }

            return placed;

        }

        void tick() {
            // The generator's own block is neither in repls nor the decoration, so the spread
            // leaves this position alone for the overwrite that follows. The returned count is not
            // used.
            try_spread(method_11016(), 32);
            assert field_11863 != null;
            field_11863.method_8501(method_11016(), SourceOreDepositBlock.THIS_BLOCK.get().method_9564());
        }
    }

}
