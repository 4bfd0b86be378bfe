/*
 * Builds the container for an Assembler block entity at a given block position. It lays out five
 * input slots, an output slot and a blueprint slot from the entity, followed by the player's 27
 * main inventory slots and 9 hotbar slots. The network constructor reads the position from the
 * buffer and supplies a new DelegateData; the other constructor takes one from the caller and
 * passes it to method_17360. method_7601 moves a clicked stack between the block's slots and the
 * player's slots, using the order in which the slots were added.
 */
package net.zenvalio.screens;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.machines.Assembler;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_1661;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class AssemblerMenu extends class_1703 {
    public final Assembler.ThisBlockEntity entity;
    DelegateData propertyDelegate;

    public AssemblerMenu(int containerId, class_1661 playerInv, class_2540 buf) {
        // The DelegateData made here is the one AssemblerScreen reads: index 0 is power and
        // indices 1 to 5 are the input counts.
        this(containerId, playerInv, buf.method_10811(), new DelegateData());
    }
    public AssemblerMenu(int containerId, class_1661 playerInventory, class_2338 blockPos, DelegateData delegate) {
        super(SpaceDimensions.ASSEMBLER_MENU.get(), containerId);
        this.propertyDelegate = delegate;
        // Every block slot below reads and writes this entity directly, by its slot index.
        this.entity = (Assembler.ThisBlockEntity) playerInventory.field_7546.method_37908().method_8321(blockPos);
        method_17360(propertyDelegate);
        // Item Slots for basic inputs
        for (int count = 0; count < 5; count++) {
            // Block indices 0 to 4 sit at x 8, 26, 44, 62 and 80 with y 18, the same positions
            // where AssemblerScreen draws the blueprint's required inputs.
            this.method_7621(new class_1735(this.entity, count, 8 + count * 18, 18 + 0));
        }
        this.method_7621(new class_1735(this.entity, 5, 44, 18 + 18 * 2));         //Item output slot
        // AssemblerScreen reads block index 6 as the blueprint when it lists the required inputs.
        this.method_7621(new class_1735(this.entity, 6, 117, 18 + 1 * 18));             //Blueprint slot
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Main inventory indices 9 to 35 are placed in rows at y 84, 102 and 120; the
                // hotbar, indices 0 to 8, follows at y 142.
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.method_7621(new class_1735(playerInventory, column, 8 + column * 18, 142));
        }
    }
    @Override
    public boolean method_7597(class_1657 player) {
        // Usable while the block entity is still in its world and the player is near it.
        return class_1263.method_49105(this.entity, player);
    }
    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        // The result is the copy taken before the move when something moved, and
        // class_1799.field_8037 when nothing moved or the slot was empty.
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            // Slot indices below this.entity.method_5439() are the block's own, because they were
            // added first. Items from them go to the player slots, and player items go to the
            // block's slots.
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
