/*
 * Builds the container for a PowerGen machine: one slot backed by the PowerGen.ThisBlockEntity
 * found at a BlockPos, followed by 27 inventory and 9 hotbar slots of the player. The DelegateData
 * passed in is handed to m_38884_ and kept in propertyDelegate, which PowerGenScreen reads for its
 * energy bar. The buffer constructor reads the position from the packet and supplies a new
 * DelegateData. m_7648_ moves a clicked stack between the machine slot range and the player slot
 * range.
 */
package net.zenvalio.forge.screens;

import net.zenvalio.forge.AgapeSpaceModForge;
import net.zenvalio.forge.machines.PowerGen;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class PowerGenMenu extends AbstractContainerMenu {
	public final PowerGen.ThisBlockEntity entity;

	/**
	 * This field is package-private so PowerGenScreen, in the same package, can read its slots.
	 */
	DelegateData propertyDelegate;
	
	public PowerGenMenu(int containerId, Inventory playerInventory, BlockPos blockPos, DelegateData delegateData) {
		super((MenuType) AgapeSpaceModForge.POWERGEN_MENU.get(), containerId);
		this.propertyDelegate = delegateData;
        // The block entity is looked up at blockPos through fields reached from playerInventory.
        // If the lookup returns some other type, the cast throws ClassCastException.
        this.entity = (PowerGen.ThisBlockEntity)playerInventory.f_35978_.f_19853_.m_7702_(blockPos);
        this.m_38884_(this.propertyDelegate);      

        // The slots exist on both server and client; drawing their background is the screen's job
        int m;
        int l;
        // Machine slot
        for (m = 0; m < 1; m++) {
            for (l = 0; l < 1; l++) {
            	this.m_38897_(new Slot(this.entity, l + m * 3, 62, 17 + l * 16*2));
            }
        }
        // Player inventory
        for (m = 0; m < 3; m++) {
            // Inventory indices run 9..35: row m=2, column l=8 gives 8+18+9 = 35 at (152, 120).
            for (l = 0; l < 9; l++) {
                this.m_38897_(new Slot(playerInventory, l + m * 9 + 9, 8 + l * 18, 84 + m * 18));            }
        }
        // Hotbar
        for (m = 0; m < 9; m++) {
            // Hotbar indices 0..8 sit at y 142 and become menu indices 28..36.
            this.m_38897_(new Slot(playerInventory, m, 8 + m * 18, 142));
        }
	}

	public PowerGenMenu(int containerId, Inventory playerInv, FriendlyByteBuf buf) {
		// The BlockPos read from the buffer feeds the main constructor, with a new DelegateData in
		// place of a supplied one.
		this(containerId, playerInv, buf.m_130135_(), new DelegateData());
	}

	@Override
	public boolean m_6875_(Player player) {
		// Every player passes this check, with no distance or ownership test.
		return true;
	}

	@Override
	public ItemStack m_7648_(Player player, int invSlot) {
    	// newStack stays ItemStack.f_41583_ when the slot has nothing, and that value is also
    	// returned when a merge moves nothing.
    	ItemStack newStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(invSlot);
        if (slot != null && slot.m_6657_()) {
           ItemStack originalStack = slot.m_7993_();
           newStack = originalStack.m_41777_();
           // Menu indices below entity.m_6643_() are machine slots. With 37 slots and m_6643_() at
           // 1, clicking index 0 merges into 1..36 with the true flag, and clicking index 20
           // merges into 0..0 with false.
           if (invSlot < this.entity.m_6643_()) {
              if (!this.m_38903_(originalStack, this.entity.m_6643_(), this.f_38839_.size(), true)) {
                 return ItemStack.f_41583_;
              }
           } else if (!this.m_38903_(originalStack, 0, this.entity.m_6643_(), false)) {
              return ItemStack.f_41583_;
           }

           // The merge changes originalStack in place, so this check decides whether the slot is
           // set to ItemStack.f_41583_ or only has m_6654_ called on it.
           if (originalStack.m_41619_()) {
              slot.m_5852_(ItemStack.f_41583_);
           } else {
              slot.m_6654_();
           }
        }

        // The result is the copy taken before the merge, not what is left in the slot.
        return newStack;
	}


}
