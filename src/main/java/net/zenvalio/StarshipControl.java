/*
 * Registers the helm block, its item and its block entity type, and carries a destination chosen
 * on the client to that block entity. On the server a right-click opens the menu with the block
 * position as extra data, and init's receiver takes a packet of that position plus a dimension id
 * and hands the id to SetTarget. StarshipDimension.build calls Travel each tick, which steps
 * ship_x and ship_z toward the target planet's location. Every change is marked for saving and
 * pushed to clients through the block's update tag.
 */
package net.zenvalio;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.items.ModItems;
import net.zenvalio.screens.StarshipControlMenu;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3620;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * The starship's helm. Its block entity holds the ship's place in the star system and the planet it
 * is flying to; the screen picks the destination.
 */
public class StarshipControl extends class_2237 {
    private static final String id = "starship_control";

    /**
     * Hardness and blast resistance are both 2; the constructor runs inside the supplier, not when
     * this class loads.
     */
    public static final RegistrySupplier<class_2248> THIS_BLOCK =
            ModBlocks.BLOCKS.register(new class_2960("zenvalio", id), () -> new StarshipControl(
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(2f, 2f).method_9626(class_2498.field_27204)));

    /**
     * Calls THIS_BLOCK.get() while the class initialises, so this field has to stay after
     * THIS_BLOCK in declaration order.
     */
    public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);

    /**
     * The type accepts only THIS_BLOCK and is built with a null data-fixer type; the two-argument
     * constructor below reads it back through get().
     */
    public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE =
            SpaceDimensions.BLOCKENTITIES.register(id, () -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

    /**
     * Whatever sends the destination must use this id and write the position before the dimension
     * id, the order the receiver reads them.
     */
    public static final class_2960 STARSHIP_TARGET_PACKET_ID = new class_2960("zenvalio", "starship_target_packet");

    public StarshipControl(class_4970.class_2251 properties) {
        super(properties);
    }

    /**
     * Registers the receiver for the destination chosen on the screen. Payload: the control
     * block's position, then the planet's dimension id.
     */
    public static void init() {
        // Without this registration, destinations chosen on the screen never reach a block entity.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, STARSHIP_TARGET_PACKET_ID, (buf, context) -> {
            // Reads in the order the payload is written: block position first, then the
            // identifier.
            class_2338 bp = buf.method_10811();
            class_2960 dest = buf.method_10810();
            class_1657 player = context.getPlayer();
            class_1937 world = player.method_37908();
            // Requests from farther than 8 blocks (squared distance 64) are dropped.
            if (world.method_22340(bp) && player.method_5707(class_243.method_24953(bp)) <= 64.0) {
                class_2586 be = world.method_8321(bp);
                // Any other block entity at that position, or none, makes the packet do nothing.
                if (be instanceof ThisBlockEntity) {
                    ((ThisBlockEntity) be).SetTarget(dest.toString());
                }
            }
        });
    }

    @Override
    public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
        // field_9236 is true on the client, so only the server opens the menu; the cast to
        // class_3222 holds there, and the lambda writes blockPos as the menu's extra data.
        if (!level.field_9236) {
            MenuRegistry.openExtendedMenu((class_3222) player, (class_3908) level.method_8321(blockPos),
                    (packetBuffer) -> {packetBuffer.method_10807(blockPos);});
        }
        // Success is returned on both sides, so the client also treats the click as handled.
        return class_1269.field_5812;
    }

    /**
     * class_2237 renders nothing by default, so the model shape is needed for the block to be
     * seen.
     */
    public class_2464 method_9604(class_2680 blockState) {
        return class_2464.field_11458;
    }

    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
    }

    public static class ThisBlockEntity extends class_2586 implements ExtendedMenuProvider {
        /**
         * System units the ship covers per tick.
         */
        static final double SPEED = 0.2;

        /**
         * Coordinates on the system's x/z plane only; ShipLocation pairs them with y 0.
         */
        public double ship_x;
        public double ship_z;
        /**
         * Dimension id of the destination planet, "" when the ship holds its place.
         */
        public String target = "";

        public ThisBlockEntity(class_2338 pos, class_2680 state) {
            this(THIS_ENTITY_TYPE.get(), pos, state);
        }

        public ThisBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
            super(type, pos, state);
            // A new ship starts at the starship entry's configured location.
            PlanetConfigs.PlanetDef self = PlanetConfigs.planet_id_map.get(StarshipDimension.STARSHIP_DIM_ID);
            // Without a starship entry the ship starts at 0, 0; a saved tag read later replaces
            // either start.
            if (self != null) {
                class_243 l = self.location();
                ship_x = l.field_1352;
                ship_z = l.field_1350;
            }
        }

        /**
         * Sets the destination; ids that name no planet, or the starship itself, are ignored.
         */
        public void SetTarget(String dim) {
            PlanetConfigs.PlanetDef p = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey(dim));
            if (p == null || p.dim_id == StarshipDimension.STARSHIP_DIM_ID) {
                return;
            }
            target = dim;
            // setChanged gets the target saved, and a block update with flag 3 makes clients fetch
            // the new tag; old and new state are the same because only entity data changed.
            method_5431();
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }

        /**
         * One step toward the destination's location; on arrival the ship stops there and the
         * destination is cleared. Clients get the new place with each step.
         */
        public void Travel() {
            // An empty target means the ship holds its place, so nothing is saved or sent that
            // tick.
            if (target.isEmpty()) {
                return;
            }
            PlanetConfigs.PlanetDef p = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey(target));
            // The target no longer names a configured planet, so it is dropped and only marked for
            // saving.
            if (p == null) {
                target = "";
                method_5431();
                return;
            }
            class_243 dest = p.location();
            double dx = dest.field_1352 - ship_x;
            double dz = dest.field_1350 - ship_z;
            double d = Math.sqrt(dx * dx + dz * dz);
            // Within one step, or at distance 0, the ship snaps to the destination, which also
            // keeps the division below from seeing d of 0.
            if (d <= SPEED) {
                ship_x = dest.field_1352;
                ship_z = dest.field_1350;
                target = "";
            } else {
                // dx/d and dz/d form a unit vector, so each step is exactly SPEED long. From (0,0)
                // toward (3,4), d is 5 and a step adds 0.12 and 0.16; d falls by 0.2 per tick and
                // reaches about 0.2 after 24 steps, so the next call snaps, about 25 ticks in all.
                ship_x += dx / d * SPEED;
                ship_z += dz / d * SPEED;
            }
            method_5431();
            // Runs on every moving tick, so clients get one update per tick while the ship
            // travels.
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }

        @Override
        public void method_11014(class_2487 tag) {
            super.method_11014(tag);
            // A tag without ship_x keeps the constructor's starting place; ship_z is read only
            // together with it.
            if (tag.method_10545("ship_x")) {
                ship_x = tag.method_10574("ship_x");
                ship_z = tag.method_10574("ship_z");
            }
            // A missing key reads as "", which is the holding state.
            target = tag.method_10558("target");
        }

        @Override
        public void method_11007(class_2487 tag) {
            super.method_11007(tag);
            tag.method_10549("ship_x", ship_x);
            tag.method_10549("ship_z", ship_z);
            tag.method_10582("target", target);
        }

        @Nullable
        public class_2596<class_2602> method_38235() {
            // The packet carries the tag from method_16887, so clients receive ship_x, ship_z and
            // target.
            return class_2622.method_38585(this);
        }

        /**
         * Clients get the saved data, so the sky and the closest planet follow the ship there too.
         */
        public class_2487 method_16887() {
            class_2487 nbtCompound = super.method_16887();
            this.method_11007(nbtCompound);
            return nbtCompound;
        }

        /**
         * Left empty because method_9534 writes the block position through its own lambda.
         */
        public void saveExtraData(class_2540 buf) {
        }

        public class_2561 method_5476() {
            return StarshipControl.THIS_BLOCK.get().method_9518();
        }

        @Nullable
        public class_1703 createMenu(int i, class_1661 inventory, class_1657 player) {
            // The menu gets only the position, which it uses to address this block.
            return new StarshipControlMenu(i, inventory, this.method_11016());
        }
    }
}
