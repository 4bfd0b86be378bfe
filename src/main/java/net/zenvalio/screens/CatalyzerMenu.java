/*
 * Container menu for a catalyzer block entity: one machine slot, then the player's 27
 * main-inventory and 9 hotbar slots, plus a property delegate whose values the screen reads. The
 * server constructor gets the block position and a delegate; the client constructor reads the
 * position from the open packet and starts with an empty DelegateData that sync fills. Shift-click
 * moves stacks between the machine slots and the player slots.
 */
package net.zenvalio.screens;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.fluids.Catalyzer;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

public class CatalyzerMenu extends class_1703 {

	public final Catalyzer.ThisBlockEntity entity;
	DelegateData propertyDelegate;

	public CatalyzerMenu(int id, class_1661 playerInventory, class_2338 blockPos, DelegateData delegate) {
		super(SpaceDimensions.CATALYZER_MENU.get(), id);
		this.propertyDelegate = delegate;
		// The entity is looked up in the player's own world, so the position must hold a
		// Catalyzer.ThisBlockEntity on both sides or the cast throws.
		this.entity = (Catalyzer.ThisBlockEntity) playerInventory.field_7546.method_37908().method_8321(blockPos);
		this.method_17360(propertyDelegate);

		// The single machine slot, entity index 0.
		this.method_7621(new class_1735(this.entity, 0, 62, 17));

		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				// Main inventory indices 9 to 35 in three rows of 18 pixels; row 1, column 2 is
				// index 20 at x 44, y 102.
				this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
			}
		}

		for (int column = 0; column < 9; ++column) {
			// Hotbar indices 0 to 8 on the bottom row.
			this.method_7621(new class_1735(playerInventory, column, 8 + column * 18, 142));
		}
	}

	//Client side constructor
	public CatalyzerMenu(int containerId, class_1661 playerInv, final class_2540 buf) {
		// Reads the block position Catalyzer.method_9534 writes.
		this(containerId, playerInv, buf.method_10811(), new DelegateData());
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return class_1263.method_49105(this.entity, player);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int invSlot) {
		class_1799 newStack = class_1799.field_8037;
		class_1735 slot = this.field_7761.get(invSlot);
		if (slot != null && slot.method_7681()) {
			class_1799 originalStack = slot.method_7677();
			newStack = originalStack.method_7972();
			// Menu slots below the entity's size are the machine's; their stacks go to the player
			// slots, searched from the end, while player stacks go into the machine slots.
			if (invSlot < this.entity.method_5439()) {
				if (!this.method_7616(originalStack, this.entity.method_5439(), this.field_7761.size(), true)) {
					return class_1799.field_8037;
				}
			} else if (!this.method_7616(originalStack, 0, this.entity.method_5439(), false)) {
				return class_1799.field_8037;
			}

			// An emptied source slot is set to the empty stack; otherwise it is marked changed.
			if (originalStack.method_7960()) {
				slot.method_7673(class_1799.field_8037);
			} else {
				slot.method_7668();
			}
		}
		// A copy of the stack before the move, or empty when nothing could move.
		return newStack;
	}
}
