/*
 * Adds a block whose block entity keeps 27 item slots and is tied to a dimension name and a
 * position, both saved to and loaded from its tag along with the items. Every tenth tick, when
 * field_9236 is false, the entity finds the server world whose key matches the linked dimension
 * and looks at the block entity at the linked position. A ControlBlock.ControlBlockEntity there
 * yields one item of its remote_ore every fortieth tick, if its remote_power is high enough and a
 * claim on that position is free. Any other class_1263 there gives up one item to the depot per
 * pass. Claims sit in one static map shared by every depot.
 */
package net.zenvalio.machines.factory;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashMap;

import net.zenvalio.ModBlocks;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.TechConfig;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1733;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class DimensionalDepot extends class_2237 {
    /**
     * The same id names both the block and its block entity type.
     */
    static String id = "dimensional_depot";
    /**
     * Registered during static initialisation with the ModBlocks.P_METAL properties.
     */
    public static final RegistrySupplier<class_2248> BLOCK = CreateDepotBlock(id, ModBlocks.P_METAL);

    public static RegistrySupplier<class_2248> CreateDepotBlock(String name, class_4970.class_2251 properties) {
        // Registers a supplier that builds a DimensionalDepot, then passes block.get() to
        // ModItems.RegisterBlockItem under the same name, so the block item shares the block's id.
        final RegistrySupplier<class_2248> block = ModBlocks.BLOCKS.register(new class_2960("zenvalio", name), () -> new DimensionalDepot(properties));
        ModItems.RegisterBlockItem(block.get(), name);
        return  block;
    }
    /**
     * Builds the type from the two-argument entity constructor and BLOCK.get(), and passes null to
     * method_11034.
     */
    public static final RegistrySupplier<class_2591<DimensionalDepotEntity>> ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(
            id, () -> class_2591.class_2592.method_20528(DimensionalDepotEntity::new, BLOCK.get()).method_11034(null));

    public DimensionalDepot(class_4970.class_2251 properties) {
        super(properties);
    }
    /**
     * Empty on purpose: calling it loads the class, which runs the static BLOCK and ENTITY_TYPE
     * registrations.
     */
    public static void init() {
    }
    @Nullable
    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        // Uses the three-argument constructor with the registered type.
        return new DimensionalDepotEntity(ENTITY_TYPE.get(), blockPos, blockState);
    }

    @Override
    public class_2464 method_9604(class_2680 blockState) {
        return class_2464.field_11458;
    }

    @Override
    public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
        if (!level.field_9236) {
            // Casts the player to class_3222 and the block entity at blockPos to class_3908, so
            // that block entity must be a DimensionalDepotEntity. The result is field_5812 whether
            // or not a menu was opened.
            MenuRegistry.openMenu ((class_3222) player, (class_3908) level.method_8321(blockPos));
        }
        return class_1269.field_5812;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Only this block's own entity type gets a ticker; any other type gets null.
        return type == ENTITY_TYPE.get() ? DimensionalDepotEntity::tick : null;
    }

    public static class DimensionalDepotEntity extends class_2586 implements class_1263, class_3908 {
        /**
         * Passed to PlanetConfigs.DimKey on every pass to pick the world to read from.
         */
        public String linked_dimension = "";
        /**
         * Read against the linked world, not this depot's own world.
         */
        public class_2338 linked_position = class_2338.field_10980;
        class_2371<class_1799> itemset;
        public DimensionalDepotEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
            super(blockEntityType, blockPos, blockState);
            // 27 slots filled with the empty stack; method_5439 reports this size.
            itemset = class_2371.method_10213(27, class_1799.field_8037);
        }
        public DimensionalDepotEntity(class_2338 pos, class_2680 state) {
            super(DimensionalDepot.ENTITY_TYPE.get(), pos, state);
            itemset = class_2371.method_10213(27, class_1799.field_8037);
        }
        @Override
        public void method_11014(class_2487 tag) {
            super.method_11014(tag);

            // The four keys read here must match the ones method_11007 writes.
            this.linked_dimension = tag.method_10558("linked_dimension");
            int x = tag.method_10550("link_x");
            int y= tag.method_10550("link_y");
            int z = tag.method_10550("link_z");
            this.linked_position = new class_2338(x, y, z);
            // Load the inventory from the NBT Compound
            this.itemset = class_2371.method_10213(27, class_1799.field_8037);
            // Reading into a freshly built list means slots missing from the tag stay empty
            // instead of keeping their old contents.
            class_1262.method_5429(tag, itemset);
        }

        @Override
        public void method_11007(class_2487 tag) {
            super.method_11007(tag);
            // Writes the link and the items under the keys method_11014 reads back.
            tag.method_10582("linked_dimension", linked_dimension);
            tag.method_10569("link_x", linked_position.method_10263());
            tag.method_10569("link_y", linked_position.method_10264());
            tag.method_10569("link_z", linked_position.method_10260());
            class_1262.method_5426(tag, itemset);
        }

        @Override
        public int method_5439() {
            return itemset.size();
        }

        @Override
        public boolean method_5442() {
            // True only when every one of the 27 slots holds an empty stack.
            return itemset.stream().allMatch(class_1799::method_7960);
        }

        @Override
        public class_1799 method_5438(int i) {
            // No bounds check, so an index outside 0..26 throws from the list.
            return itemset.get(i);
        }

        public class_1799 method_5434(int slot, int amount) {
            // Returns the empty stack for a bad index, an empty slot or a non-positive count.
            // Otherwise it splits up to amount items off the slot.
            class_1799 ret = (slot < 0 || slot >= itemset.size() || itemset.get(slot).method_7960() || amount <= 0) ? class_1799.field_8037 : itemset.get(slot).method_7971(amount);
            // method_5431 runs on every call, including the cases that return the empty stack.
            method_5431();
            return ret;
        }

        /**
         * Hands back the old stack as is and, unlike method_5434, does not call method_5431.
         */
        public class_1799 method_5441(int i) {
            // the list has a fixed size, so the slot is emptied instead of removed
            class_1799 stack = itemset.get(i);
            itemset.set(i, class_1799.field_8037);
            return stack;
        }

        @Override
        public void method_5447(int i, class_1799 itemStack) {
            // Stores the stack with no bounds check and without calling method_5431.
            itemset.set(i, itemStack);
        }

        @Override
        public boolean method_5443(class_1657 player) {
            // Every player passes this check.
            return true;
        }

        @Override
        public void method_5448() {
            itemset.clear();
        }

        @Override
        public class_2561 method_5476() {
            // The container's name is the depot block's own method_9518 value.
            return BLOCK.get().method_9518();
        }

        @Nullable
        @Override
        public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
            // Passes this entity as the container, so the menu works on itemset through the
            // methods above.
            return new class_1733(syncId, inventory, this);
        }

        /**
         * The cast holds because method_31645 hands out this ticker only for ENTITY_TYPE.
         */
        public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T blockEntity) {
            ((DimensionalDepotEntity)blockEntity).tick();
        }

        /**
         * Counts calls to tick; it is not saved in the tag, so it starts again at 0 after loading.
         */
        int ticker = 0;

        // claim expiry times per linked position, shared by all depots
        static HashMap<class_2338, Integer> current_claims = new HashMap<>();
        /**
         * Grants a claim when none exists or the stored expiry has passed, and stores currentTime
         * + duration; otherwise refuses. Example: a claim at time 100 for 20 ticks expires at 120,
         * so calls at 100 through 120 return false and a call at 121 returns true and stores 141.
         * Since one depot asks only every 40 ticks, its own claim has always lapsed by its next
         * request; the claim only turns away a second depot linked to the same position. Keys are
         * positions alone, so equal coordinates in different dimensions share one claim, and
         * entries are never removed.
         */
        public static boolean canClaim(class_3218 level, class_2338 pos, int duration) {
            // Game time is narrowed to int before the expiry arithmetic.
            int currentTime = (int)level.method_8510(); // Get the current game time
            if (!current_claims.containsKey( pos)) {
                // No claim exists for this block at this position, create one
                current_claims.put(pos, currentTime + duration);
                return true;
            } else {
                // A claim already exists, check if it has expired
                int claimExpiryTime = current_claims.get(pos);
                if (currentTime > claimExpiryTime) {
                    // The existing claim has expired, renew it
                    current_claims.put(pos, currentTime + duration);
                    return true;
                } else {
                    // The existing claim is still active
                    return false;
                }
            }
        }

        /**
         * Container pulls run on ticks 10, 20, 30 and so on; the controller branch acts only when
         * the count is also a multiple of 40.
         */
        void tick() {
            ticker++;
            // Stops early unless the count is a multiple of 10, field_9236 is false and
            // linked_position is not the field_10980 object it starts as.
            if (ticker % 10 != 0 || field_11863.field_9236 || linked_position == class_2338.field_10980)
                return;
            // Checks every world from method_3738 and matches keys with ==, so the key from DimKey
            // must be the same instance as the world's key.
            for (class_3218 world : field_11863.method_8503().method_3738()) {
                if (world.method_27983() == PlanetConfigs.DimKey(linked_dimension)) {
                    if (world.method_8321(linked_position) instanceof ControlBlock.ControlBlockEntity controlBlockEntity) {
                        if (ticker % 40 == 0) {
                            // A controller at the position never falls through to the container
                            // branch, even on ticks where the fortieth-tick check fails.
                            int power = controlBlockEntity.remote_power;
                            // The float cast keeps the division from truncating: if
                            // DEFAULT_MINING_CONSUME were 100, power 99 gives 0.99, which fails
                            // the test below, while 100 gives 1.0 and passes.
                            float ratio = (float) power / TechConfig.DEFAULT_MINING_CONSUME;
                            if (ratio > 0.99f) {
                                // The claim uses this depot's own world for the time, holds the
                                // linked position for 20 ticks, and is taken before the ore id is
                                // checked.
                                if (canClaim((class_3218) field_11863, linked_position, 20)) {

                                    // build item from ore string
                                    class_1792 ore = ModItems.ITEMS.getRegistrar().get(new class_2960(controlBlockEntity.remote_ore));
                                    if (ore != null) {
                                        class_1263 dest = this;
                                        // method_5431 runs only when a slot actually took the
                                        // item.
                                        if (addSingleItem(dest, ore.method_7854()))
                                            dest.method_5431();
                                    }

                                }
                            }

                        }
                    } else if (world.method_8321(linked_position) instanceof class_1263 container){
                        // One item per pass moves from the linked container into this depot, and
                        // both sides get method_5431 only when something moved.
                        class_1263 dest = this;
                        if (transferSingleItem(container, dest)) {
                            container.method_5431();
                            dest.method_5431();
                        }
                    }
                }
            }
        }
        /**
         * Walks the destination slots in order and stops at the first one that is either empty or
         * holds a matching stack below its method_7914 limit. An empty slot gets a new count-1
         * stack of the same item; a matching slot grows by one. The passed stack is never changed,
         * and the result is false only when no slot qualifies.
         */
        public static boolean addSingleItem(class_1263 dest, class_1799 stack) {
            // search for empty or compatible slot in destination inventory and add one item
            for (int j = 0; j < dest.method_5439(); j++) {
                class_1799 destStack = dest.method_5438(j);

                // If destination slot is empty, place a single item there
                if (destStack.method_7960()) {
                    dest.method_5447(j, new class_1799(stack.method_7909(), 1));
                    return true;
                }
                // method_31577 decides whether the two stacks can merge; method_7914 is the most
                // the slot's stack may hold.
                if (class_1799.method_31577(stack, destStack) && destStack.method_7947() < destStack.method_7914()) {
                    destStack.method_7933(1);
                    return true;
                }
            }
            return false;
        }
        /**
         * Takes the source slots in order and moves one item from the first non-empty stack that
         * finds room. If that stack fits nowhere, the next source slot is tried, so one call moves
         * at most one item. Example: source slot 0 holds 3 items and destination slot 0 is empty,
         * so destination slot 0 gets a count-1 stack and the source keeps 2. The caller handles
         * method_5431.
         */
        public static boolean transferSingleItem(class_1263 con, class_1263 dest) {

            for (int i = 0; i < con.method_5439(); i++) {
                class_1799 stack = con.method_5438(i);
                if (!stack.method_7960()) {
                    // search for empty or compatible slot in destination inventory
                    for (int j = 0; j < dest.method_5439(); j++) {
                        class_1799 destStack = dest.method_5438(j);

                        // If destination slot is empty, move a single item there
                        if (destStack.method_7960()) {
                            dest.method_5447(j, stack.method_46651(1));
                            stack.method_7934(1);
                            if (stack.method_7960()) {
                                // A stack drained to zero is swapped for field_8037 in the source
                                // slot.
                                con.method_5447(i, class_1799.field_8037);
                            }
                            return true;
                        }
                        if (class_1799.method_31577(stack, destStack) && destStack.method_7947() < destStack.method_7914()) {
                            destStack.method_7933(1);
                            stack.method_7934(1);
                            if (stack.method_7960()) {
                                con.method_5447(i, class_1799.field_8037);
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        /**
         * Moves as much as fits of the first source stack that has room somewhere, then returns;
         * method_5431 is left to the caller. An empty destination slot takes a copy of the whole
         * stack. A matching slot is topped up: with 40 in the source, 50 in the slot and a limit
         * of 64, min(40, 14) = 14 moves, leaving 64 and 26.
         */
        public static void transferFirstItem(class_1263 con, class_1263 dest) {
            // scan source inventory for first non-empty stack
            for (int i = 0; i < con.method_5439(); i++) {
                class_1799 stack = con.method_5438(i);
                if (!stack.method_7960()) {
                    // search for empty or compatible slot in destination inventory
                    for (int j = 0; j < dest.method_5439(); j++) {
                        class_1799 destStack = dest.method_5438(j);

                        // If destination slot is empty, move the whole stack there
                        if (destStack.method_7960()) {
                            // The copy goes in before the source slot is cleared, so the items are
                            // not lost.
                            dest.method_5447(j, stack.method_7972());
                            con.method_5447(i, class_1799.field_8037);
                            return;
                        }
                        // If destination slot has identical items, top it off up to the stack limit
                        if (class_1799.method_31577(stack, destStack) && destStack.method_7947() < destStack.method_7914()) {
                            int transferAmount = Math.min(stack.method_7947(), destStack.method_7914() - destStack.method_7947());
                            destStack.method_7933(transferAmount);
                            stack.method_7934(transferAmount);
                            if (stack.method_7960()) {
                                con.method_5447(i, class_1799.field_8037);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }
}
