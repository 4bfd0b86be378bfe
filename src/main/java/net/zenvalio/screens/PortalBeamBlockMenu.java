/*
 * Container menu for the portal beam block, which pairs the block entity's two slots with the
 * player's 27 storage slots and 9 hotbar slots and handles shift-click moves between the two
 * groups. The block entity is looked up by position in the player's world, and the client-side
 * constructor reads that position from the opening packet.
 */
package net.zenvalio.screens;

import net.zenvalio.PortalBeamBlock;
import net.zenvalio.SpaceDimensions;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

public class PortalBeamBlockMenu extends class_1703 {
	
	public final PortalBeamBlock.ThisBlockEntity entity;
	
	public PortalBeamBlockMenu(int containerId, class_1661 playerInv, class_2540 buf) {
		this(containerId, playerInv, buf.method_10811(), new DelegateData());
	}
	
	public PortalBeamBlockMenu(int id, class_1661 inventory, class_2338 blockPos, DelegateData propertyDelegate) {
		super(SpaceDimensions.PORTAL_BEAM_BLOCK_MENU.get(), id);
		// The cast fails if another kind of block entity sits at blockPos.
		this.entity = (PortalBeamBlock.ThisBlockEntity) inventory.field_7546.method_37908().method_8321(blockPos);
		
		for (int row = 0; row < 1; ++row) {
			for (int column = 0; column < 2; ++column) {
				// Adds block slots 0 and 1 at x 85, y 34 and y 58, so the menu holds the block in
				// slots 0-1, player storage in 2-28 and the hotbar in 29-37.
				this.method_7621(new class_1735(this.entity, column + row * 3, 85, 17 + column * 24 + 17));
			}
		}

		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				this.method_7621(new class_1735(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
			}
		}

		for (int column = 0; column < 9; ++column) {
			this.method_7621(new class_1735(inventory, column, 8 + column * 18, 142));
		}
	}
	
	@Override
	public boolean method_7597(class_1657 player){
		return class_1263.method_49105(this.entity, player);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int invSlot) {
		class_1799 newStack = class_1799.field_8037;
		class_1735 slot = this.field_7761.get(invSlot);
		if (slot != null && slot.method_7681()) {
			class_1799 originalStack = slot.method_7677();
			newStack = originalStack.method_7972();
			// The entity's slot count is the split point between block and player slots, so it
			// must equal the number of block slots added first. Block items go to the player
			// range, filled from the end, and player items go into the block range.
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
