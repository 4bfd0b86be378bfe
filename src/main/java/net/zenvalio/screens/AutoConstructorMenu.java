/*
 * Builds the menu for the AutoConstructor block entity: one block slot first, then 27
 * main-inventory and 9 hotbar player slots, with a DelegateData passed to method_17360. The first
 * constructor takes the position and delegate directly, while the buffer constructor reads the
 * position and creates an empty DelegateData. method_7601 moves a clicked stack between the
 * block's slots and the player's, and AutoConstructorScreen reads propertyDelegate for its power
 * meter.
 */
package net.zenvalio.screens;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.machines.AutoConstructor;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_1661;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class AutoConstructorMenu extends class_1703 {
	public final AutoConstructor.ThisBlockEntity entity;
	/**
	 * Package-private so AutoConstructorScreen can read index 0 of it as the power value for its
	 * meter.
	 */
	DelegateData propertyDelegate;

	public AutoConstructorMenu(int containerId, class_1661 playerInventory, class_2338 blockPos, DelegateData delegate) {
		super(SpaceDimensions.AUTO_CONSTRUCTOR_MENU.get(), containerId);
		this.propertyDelegate = delegate;
		// Casts whatever the lookup at blockPos returns: a different block entity type throws
		// ClassCastException, and null passes the cast but leaves entity null.
		entity = (AutoConstructor.ThisBlockEntity) playerInventory.field_7546.method_37908().method_8321(blockPos);
		method_17360(this.propertyDelegate);

		// block input slot
		method_7621(new class_1735(this.entity, 0, 35, 50));

		// add player inventory
		int index;
		// Main rows map to player slots 9 to 35, spaced 18 pixels from (8, 84); e.g. row 1, column
		// 2 is slot 20 at (44, 102).
		for (index = 0; index < 3; ++index) {
			for (int column = 0; column < 9; ++column) {
				method_7621(new class_1735(playerInventory, column + index * 9 + 9, 8 + column * 18, 84 + index * 18));
			}
		}
		// Hotbar slots 0 to 8 sit in one row at y 142, from x 8 to x 152.
		for (index = 0; index < 9; ++index) {
			method_7621(new class_1735(playerInventory, index, 8 + index * 18, 142));
		}
	}

	/**
	 * Reads the block position from the buffer with method_10811, so propertyDelegate here is a
	 * new DelegateData rather than one passed in.
	 */
	public AutoConstructorMenu(int containerId, class_1661 playerInv, class_2540 buf) {
		this(containerId, playerInv, buf.method_10811(), new DelegateData());
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return class_1263.method_49105(this.entity, player);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int invSlot) {
		// The copy taken below is what gets returned; a failed move returns class_1799.field_8037
		// instead.
		class_1799 newStack = class_1799.field_8037;
		class_1735 slot = this.field_7761.get(invSlot);
		if (slot != null && slot.method_7681()) {
			class_1799 originalStack = slot.method_7677();
			newStack = originalStack.method_7972();
			// block entity slots move into the player inventory, player slots move into the block entity
			if (invSlot < this.entity.method_5439()) {
				if (!this.method_7616(originalStack, entity.method_5439(), this.field_7761.size(), true)) {
					return class_1799.field_8037;
				}
			} else if (!this.method_7616(originalStack, 0, this.entity.method_5439(), false)) {
				return class_1799.field_8037;
			}

			// After a successful move, method_7673 gets class_1799.field_8037 if the stack was
			// emptied, otherwise method_7668 is called on the slot.
			if (originalStack.method_7960()) {
				slot.method_7673(class_1799.field_8037);
			} else {
				slot.method_7668();
			}
		}
		return newStack;
	}
}
