/*
 * Registers a block, its block item and a block entity type under one id, and defines a block
 * whose entity holds a single item stack. Using the block swaps what the player holds with what is
 * stored. Changing it to a different block drops the stored stack at its centre. The entity saves
 * the stack under the "item" key and hands the same data to clients through its update tag and
 * packet. THIS_ENTITY_TYPE refers back to THIS_BLOCK, and both block constructors and the entity's
 * two-argument constructor depend on THIS_ENTITY_TYPE being registered first.
 */
package net.zenvalio;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.items.ModItems;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class ItemDisplay extends class_2237 {
    /**
     * One id shared by the block, its item and the entity type, so all three register under the
     * same name.
     */
    private static final String id = "item_display";

    public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(
            new class_2960("zenvalio", id),
            () -> new ItemDisplay(
                    class_4970.class_2251.method_9637()
                            .method_31710(class_3620.field_16005)
                            .method_9629(0.1F, 0.1F)
                            .method_9626(class_2498.field_27204)
                            .method_22488()
                            .method_9631(state -> 8)
            )
    );
    /**
     * THIS_BLOCK.get() is called directly rather than inside a lambda, so the block supplier is
     * resolved while this class initializes.
     */
    public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
    /**
     * ItemDisplayEntity::new matches the two-argument constructor, which fetches this same type
     * itself; method_11034 is given null.
     */
    public static final RegistrySupplier<class_2591<ItemDisplayEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(
            id,
            () -> class_2591.class_2592.method_20528(
                    ItemDisplayEntity::new,
                    THIS_BLOCK.get()
            ).method_11034(null)
    );

    /**
     * Empty on purpose: calling it forces this class to load, which runs the static registrations
     * above.
     */
    public static void init() {}

    protected ItemDisplay(class_4970.class_2251 properties) { super(properties); }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return new ItemDisplayEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Returns before reading the entity when level.field_9236 is set, so the swap runs on only
        // one side.
        if (level.field_9236) return class_1269.field_5812;
        class_2586 be = level.method_8321(pos);
        if (be instanceof ItemDisplayEntity display) {
            class_1799 held = player.method_5998(hand);
            class_1799 stored = display.getItem();

            // Nothing to swap when both the hand and the display are empty.
            if (held.method_7960() && stored.method_7960()) return class_1269.field_5812;

            // Swap: the stored item goes to the hand, one of the held items goes on display
            class_1799 heldCopy = held.method_7972();
            // Both copies are taken before anything changes, because the branch below shrinks held
            // and setItem overwrites the stored stack.
            class_1799 storedCopy = stored.method_7972();

            // The hand gets a copy of the stored stack before the display is overwritten, so the
            // item taken out never shares one stack object with the display.
            // With more than one held, the hand keeps the rest and the stored item goes to the
            // inventory.
            if (held.method_7947() > 1) {
                // Example: the hand holds 5 and the display holds A, so the hand keeps 4, A goes
                // to the inventory and one held item is displayed. With one held, or an empty
                // hand, the hand is replaced by storedCopy, which is empty when the display was.
                held.method_7934(1);
                player.method_31548().method_7398(storedCopy);
            }
            else player.method_6122(hand, storedCopy);

            // heldCopy is empty only when the hand was, so the display is emptied and the stored
            // item simply comes out.
            if (!heldCopy.method_7960()) {
                // Only one item goes on display.
                heldCopy.method_7939(1);
            }
            display.setItem(heldCopy);

            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Runs only when the block itself changes, not on a state change of this same block, so
        // the stack is not dropped just because its state was updated.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 be = level.method_8321(pos);
            if (be instanceof ItemDisplayEntity display) {
                class_1799 stack = display.getItem();
                if (!stack.method_7960()) class_1264.method_5449(level, pos.method_10263() + .5, pos.method_10264() + .5, pos.method_10260() + .5, stack);
            }
            // super is reached only inside this branch, so a state change of the same block skips
            // it.
            super.method_9536(state, level, pos, newState, isMoving);
        }
    }

    @Override
    public class_2464 method_9604(class_2680 blockState) { return class_2464.field_11458; }


    /**
     * Inset 2 units from every horizontal side and 6 units tall from the floor, in the units
     * method_9541 takes.
     */
    public static final class_265 SHAPE_CORE = class_2248.method_9541(2, 0, 2, 14, 6, 14);
    @Override
    public class_265 method_9530(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos, class_3726 collisionContext) {
        // The same shape for every state and context.
        return SHAPE_CORE;
    }

    public static class ItemDisplayEntity extends class_2586 {
        /**
         * A one-slot list starting as field_8037; every accessor uses index 0.
         */
        class_2371<class_1799> itemset = class_2371.method_10213(1, class_1799.field_8037);

        public ItemDisplayEntity(class_2338 pos, class_2680 blockState) {
            super(THIS_ENTITY_TYPE.get(), pos, blockState);
        }
        public ItemDisplayEntity(class_2591<?> blockEntityType, class_2338 pos, class_2680 blockState) {
            super(blockEntityType, pos, blockState);
        }

        public class_1799 getItem() { return itemset.get(0); }
        /**
         * Besides storing, it marks the entity changed and, where a level exists and field_9236 is
         * unset, calls method_8413 with the current state as both the old and the new state.
         */
        public void setItem(class_1799 stack) {
            itemset.set(0, stack);
            method_5431();
            if (field_11863 != null && !field_11863.field_9236) {
                field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
            }
        }

        @Override
        protected void method_11007(class_2487 tag) {
            super.method_11007(tag);
            // Both branches write the same tag, so a saved tag always has an "item" key, even for
            // an empty stack.
            if (!itemset.get(0).method_7960()) tag.method_10566("item", itemset.get(0).method_7953(new class_2487()));
            else tag.method_10566("item", itemset.get(0).method_7953(new class_2487()));
        }
        @Override
        public void method_11014(class_2487 compoundTag) {
            super.method_11014(compoundTag);
            // A tag without "item" resets the slot to field_8037, so a load never keeps a stale
            // stack.
            if (compoundTag.method_10545("item")) itemset.set(0, class_1799.method_7915(compoundTag.method_10562("item")));
            else itemset.set(0, class_1799.field_8037);
        }

        @Override
        public class_2487 method_16887() {
            class_2487 nbtCompound = super.method_16887();
            // The update tag is the base tag plus the same fields as a save, so clients get the
            // stored stack.
            method_11007(nbtCompound);
            return nbtCompound;
        }

        @Nullable
        @Override
        public class_2596<class_2602> method_38235() {
            return class_2622.method_38585(this);
        }
    }
}
