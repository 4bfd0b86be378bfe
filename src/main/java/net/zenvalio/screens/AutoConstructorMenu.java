package net.zenvalio.forge.screens;

import net.zenvalio.forge.AgapeSpaceModForge;
import net.zenvalio.forge.machines.AutoConstructor;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AutoConstructorMenu extends AbstractContainerMenu {
	public final AutoConstructor.ThisBlockEntity entity;
	DelegateData propertyDelegate;

	public AutoConstructorMenu(int containerId, Inventory playerInventory, BlockPos blockPos, DelegateData delegate) {
		super(AgapeSpaceModForge.AUTO_CONSTRUCTOR_MENU.get(), containerId);
		this.propertyDelegate = delegate;
		// The block at blockPos must hold an AutoConstructor.ThisBlockEntity; any other block
		// entity type fails this cast.
		entity = (AutoConstructor.ThisBlockEntity) playerInventory.f_35978_.f_19853_.m_7702_(blockPos);
		m_38884_(this.propertyDelegate);

		// block input slot
		m_38897_(new Slot(this.entity, 0, 35, 50));

		// add player inventory
		int index;
		// Slot 0 is the machine; then 27 main-inventory slots (player indices 9 to 35), e.g. row
		// 1, column 2 gives index 20 at x 44, y 102.
		for (index = 0; index < 3; ++index) {
			for (int column = 0; column < 9; ++column) {
				m_38897_(new Slot(playerInventory, column + index * 9 + 9, 8 + column * 18, 84 + index * 18));
			}
		}
		// The hotbar (player indices 0 to 8) comes last, at y 142.
		for (index = 0; index < 9; ++index) {
			m_38897_(new Slot(playerInventory, index, 8 + index * 18, 142));
		}
	}

	public AutoConstructorMenu(int containerId, Inventory playerInv, FriendlyByteBuf buf) {
		// Only the block position comes from buf; the data starts as a new DelegateData.
		this(containerId, playerInv, buf.m_130135_(), new DelegateData());
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player player, int invSlot) {
		ItemStack newStack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(invSlot);
		if (slot != null && slot.m_6657_()) {
			ItemStack originalStack = slot.m_7993_();
			newStack = originalStack.m_41777_();
			// block entity slots move into the player inventory, player slots move into the block entity
			if (invSlot < this.entity.m_6643_()) {
				if (!this.m_38903_(originalStack, entity.m_6643_(), this.f_38839_.size(), true)) {
					return ItemStack.f_41583_;
				}
			} else if (!this.m_38903_(originalStack, 0, this.entity.m_6643_(), false)) {
				return ItemStack.f_41583_;
			}

			if (originalStack.m_41619_()) {
				slot.m_5852_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}
		}
		// Returns a copy of the stack as it was before moving, or the empty stack if nothing could
		// be merged.
		return newStack;
	}
}
