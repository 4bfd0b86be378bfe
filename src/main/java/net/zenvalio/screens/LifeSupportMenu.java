/*
 * Builds the container for a LifeSupportBlock entity at a block position. The menu has two block
 * slots stacked in one column, followed by the player's 27 main inventory slots and 9 hotbar
 * slots. The network constructor reads the position from the buffer and makes a new DelegateData,
 * and each constructor passes its DelegateData to method_17360. method_7601 moves shift-clicked
 * stacks between the block's slots and the player's, based on the order in which the slots were
 * added.
 */
package net.zenvalio.screens;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.machines.LifeSupportBlock;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_1661;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class LifeSupportMenu extends class_1703 {
    public final LifeSupportBlock.ThisBlockEntity entity;
    DelegateData propertyDelegate;

    public LifeSupportMenu(int containerId, class_1661 playerInventory, class_2338 blockPos, DelegateData delegate) {
        super(SpaceDimensions.LIFE_SUPPORT_MENU.get(), containerId);
        this.propertyDelegate = delegate;
        // The two block slots below read and write this entity directly, by index.
        this.entity = (LifeSupportBlock.ThisBlockEntity) playerInventory.field_7546.method_37908().method_8321(blockPos);
        method_17360(propertyDelegate);
        for (int j = 0; j < 1; ++j) {
            for (int k = 0; k < 2; ++k) {
                // Block index 0 goes at x 62, y 17, and index 1 (k = 1) at y 17 + 1*16*2 = 49, in
                // the same column.
                this.method_7621(new class_1735(this.entity, k + j * 3, 62, 17 + k * 16 * 2));
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Main inventory indices 9 to 35 occupy rows at y 84, 102 and 120; the hotbar,
                // indices 0 to 8, follows at y 142.
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.method_7621(new class_1735(playerInventory, column, 8 + column * 18, 142));
        }
    }
    public LifeSupportMenu(int containerId, class_1661 playerInv, class_2540 buf) {
        // Reads the block position from the buffer and starts a fresh DelegateData for this side.
        this(containerId, playerInv, buf.method_10811(), new DelegateData());
    }
    @Override
    public boolean method_7597(class_1657 player) {
        // Usable while the block entity is still in its world and the player is near it.
        return class_1263.method_49105(this.entity, player);
    }
    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        // Gives back the copy taken before the move when something moved, and
        // class_1799.field_8037 otherwise.
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            // The two block slots come first, so indices below this.entity.method_5439() move into the
            // player area and the rest into the block.
            if (invSlot < this.entity.method_5439()) {
                if (!this.method_7616(originalStack, this.entity.method_5439(), this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(originalStack, 0, this.entity.method_5439(), false)) {
                return class_1799.field_8037;
            }
            if (originalStack.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return newStack;
    }
}
