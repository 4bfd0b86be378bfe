/*
 * Defines a connectable pole block and its block entity. Right-clicking one pole and then another
 * with a cable item links them: the first click saves the start position in the cable stack's tag,
 * and the second calls ConnectTo, which records each pole's position in the other's connections
 * list. That list is written to and read from block entity tags and sent to clients, where the
 * renderer draws one wire per entry. When a pole is replaced by another block, it removes itself
 * from every partner still present and drops cable items.
 */
package net.zenvalio.machines.factory;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.LinkedList;
import java.util.List;

import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.CableItem;
import net.zenvalio.items.ModItems;
import net.zenvalio.screens.Helper;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PowerPole extends class_2237 {

    /**
     * Calling this forces the class to load, which runs the static field initialisers that
     * register the block, its item and the entity type.
     */
    public static void init() {

    }

    private static final String id = "power_pole";

    /**
     * THIS_ENTITY_TYPE below ties PowerPoleEntity to the block held here.
     */
    public static RegistrySupplier<class_2248> BLOCK = CreatePowerPole(id, ModBlocks.P_METAL_OCC);
    public static final RegistrySupplier<class_2591<PowerPoleEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(id, () -> class_2591.class_2592.method_20528(PowerPoleEntity::new, BLOCK.get()).method_11034(null));


    public static RegistrySupplier<class_2248> CreatePowerPole(String name, class_4970.class_2251 properties) {
        // The block is registered under the namespaced id from SpaceDimensions.ID, then fetched at
        // once so its block item can be registered.
        RegistrySupplier<class_2248> tBLOCK = ModBlocks.BLOCKS.register(SpaceDimensions.ID(name), () -> new PowerPole(properties));
        ModItems.RegisterBlockItem(tBLOCK.get(), id);
        return tBLOCK;
    }

    protected PowerPole(class_4970.class_2251 settings) {
        super(settings);
        // The default state sets the property declared in method_9515; placement replaces it with
        // the direction reported by the placement context.
        method_9590(field_10647.method_11664().method_11657(class_2741.field_12525, class_2350.field_11033));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12525);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(class_2741.field_12525, context.method_8038());
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return new PowerPoleEntity(blockPos, blockState);
    }

    @NotNull
    @Override
    public class_2464 method_9604(class_2680 blockState) {
        return class_2464.field_11458;
    }


    /**
     * Units are sixteenths of a block: 4 to 12 on each axis gives an 8/16, half-block cube centred
     * in the cell, returned as the block's shape.
     */
    private static final class_265 HALF_CUBE_SHAPE = class_2248.method_9541(4, 4, 4, 12, 12, 12);


    @NotNull
    @Override
    public class_265 method_9530(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos, class_3726 collisionContext) {
        return HALF_CUBE_SHAPE;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs on the server only, and only when the new state belongs to a different block, so a
        // change of this block's own property does not cut its wires.
        if (!world.field_9236 && !state.method_27852(newState.method_26204())) {
            // The block entity is read before the superclass call at the end, while its
            // connections list can still be reached.
            class_2586 be = world.method_8321(pos);
            if (be instanceof PowerPoleEntity pp) {
                // Each partner that is still a pole loses its link back to here and one cable
                // drops at this position, so a pole with three live links drops three cables;
                // partners that are gone drop nothing.
                for (class_2338 other : pp.connections) {
                    class_2586 otherbe = world.method_8321(other);
                    if (otherbe instanceof PowerPoleEntity otherpp) {
                        otherpp.RemoveConnection(pos);
                        method_9577(world, pos, CableItem.CABLE.get().method_7854());
                    }
                }
            }
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 hit) {
        // Client calls go to the superclass; all linking happens on the server.
        if (level.field_9236) return super.method_9534(state, level, blockPos, player, interactionHand, hit);

        // Sneaking players get an early return with no effect.
        if (player.method_5715()) return class_1269.field_5811;

        class_2586 be = level.method_8321(blockPos);
        if (be instanceof PowerPoleEntity powerpole) {
            class_1799 held = player.method_5998(interactionHand);
            if (held.method_7909() instanceof CableItem) {
                class_2487 tag = held.method_7948();
                if (tag.method_10545("cable_from")) {//a previous click stored the start pole, try to connect to that!
                    // The stored array is [x, y, z] as written in the else branch below, for
                    // example {10, 64, -3}.
                    int[] cable_from = tag.method_10561("cable_from");
                    class_2338 cbfrom = new class_2338(cable_from[0], cable_from[1], cable_from[2]);

                    // Clicking the start pole again does nothing and leaves the stored start in
                    // place.
                    if (!(cbfrom.equals(blockPos))) {
                        class_2586 other = level.method_8321(cbfrom);
                        // If the stored spot is no longer a pole or ConnectTo refuses because of
                        // the limit or a duplicate, the tag is kept so the player can try another
                        // pole.
                        if ((other instanceof PowerPoleEntity) && powerpole.ConnectTo((PowerPoleEntity) other)) {
                            player.method_5998(interactionHand).method_7983("cable_from");
                            player.method_43496(Helper.Literal("Connecting complete."));
                            // One cable is used per finished link, unless the player is in
                            // creative mode.
                            if (!player.method_7337()) player.method_5998(interactionHand).method_7934(1);
                        }
                    }

                } else {//no previous click so set the "cable_from" to this block
                    player.method_43496(Helper.Literal("Connecting wire..."));
                    // The start position is written into the held stack's own tag, so it travels
                    // with that cable stack.
                    tag.method_10539("cable_from", new int[]{blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260()});
                }
            }

        }
        return class_1269.field_21466;
    }

    /**
     * Connections are stored as positions, so partner poles are looked up in the world when they
     * are needed.
     */
    public static class PowerPoleEntity extends class_2586 {
        /**
         * Brightness per wire, matched to connections by index: energize sets an entry to 1 and
         * the renderer fades it.
         */
        public float[] energized = {0, 0, 0, 0, 0, 0, 0, 0};
        public LinkedList<class_2338> connections = new LinkedList<>();


        /**
         * For each connection i whose position matches a pole in route, sets energized[i] to 1;
         * every other entry keeps its current value.
         */
        public void energize(List<PowerPoleEntity> route) {
            for (int i = 0; i < connections.size(); i++) {
                class_2338 conBP = connections.get(i);
                for (PowerPoleEntity pp : route) {
                    if (pp.method_11016().equals(conBP))
                        energized[i] = 1;
                }
            }
        }

        public PowerPoleEntity(class_2338 pos, class_2680 state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
        }

        public boolean ConnectTo(PowerPoleEntity otherPP) {
            // Caps each pole at four links; because a link is added to both lists, checking only
            // the partner's list for this position is enough to stop duplicates.
            if (connections.size() >= 4 || otherPP.connections.size() >= 4) return false;
            //don't make multiple connections
            for (class_2338 testOther : otherPP.connections) {
                if (testOther.equals(this.method_11016()))
                    return false;
            }
            //record the connection on both poles
            connections.add(otherPP.method_11016());
            otherPP.connections.add(this.method_11016());
            // Both poles are marked changed so the new lists are saved, and flag 3 block updates
            // are sent so that clients receive them.
            method_5431();
            otherPP.method_5431();
            field_11863.method_8413(this.method_11016(), this.method_11010(), this.method_11010(), 3);
            field_11863.method_8413(otherPP.method_11016(), otherPP.method_11010(), otherPP.method_11010(), 3);

            return true;
        }

        @Override
        public void method_11014(class_2487 tag) {
            super.method_11014(tag);
            // Clearing first keeps repeated reads, such as client sync updates, from stacking
            // duplicate entries.
            connections.clear();
            int count = tag.method_10550("num_con");
            for (int i = 0; i < count; i++) {
                int x = tag.method_10550("c" + i + "_x");
                int y = tag.method_10550("c" + i + "_y");
                int z = tag.method_10550("c" + i + "_z");
                connections.add(new class_2338(x, y, z));
            }
        }

        @Override
        protected void method_11007(class_2487 tag) {
            super.method_11007(tag);
            // Layout is num_con, then c{i}_x, c{i}_y and c{i}_z per entry; one link to (10, 64,
            // -3) writes num_con=1, c0_x=10, c0_y=64, c0_z=-3.
            tag.method_10569("num_con", connections.size());
            for (int i = 0; i < connections.size(); i++) {
                class_2338 c = connections.get(i);
                tag.method_10569("c" + i + "_x", c.method_10263());
                tag.method_10569("c" + i + "_y", c.method_10264());
                tag.method_10569("c" + i + "_z", c.method_10260());
            }
        }

        @Nullable
        @Override
        public class_2596<class_2602> method_38235() {
            // The update packet carries the tag from method_16887, which includes the connection
            // list.
            return class_2622.method_38585(this);
        }

        @Override
        public class_2487 method_16887() {
            class_2487 tag = super.method_16887();
            method_11007(tag);
            return tag;
        }

        public void RemoveConnection(class_2338 blockPos) {
            // Removes every entry equal to blockPos; the save mark and the world update run only
            // on the server.
            connections.removeIf(con -> con.equals(blockPos));
            if (!field_11863.field_9236) {
                method_5431();
                field_11863.method_8413(this.method_11016(), this.method_11010(), this.method_11010(), 3);
            }
        }
    }
}
