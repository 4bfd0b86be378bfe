package net.zenvalio.forge.screens;

import net.zenvalio.forge.AgapeSpaceModForge;
import net.zenvalio.forge.machines.BatteryBlock;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Battery menu: one block slot, then 27 player inventory slots and the 9 hotbar slots.
 */
public class BatteryBlockMenu extends AbstractContainerMenu {
    public final BatteryBlock.ThisBlockEntity entity;
    DelegateData propertyDelegate;

    public BatteryBlockMenu(int containerId, Inventory playerInventory, BlockPos blockPos, DelegateData delegate) {
        super(AgapeSpaceModForge.BATTERYBLOCK_MENU.get(), containerId);
        this.propertyDelegate = delegate;
        // The cast assumes the block entity at blockPos is a BatteryBlock one; any other type
        // throws here.
        this.entity = (BatteryBlock.ThisBlockEntity) playerInventory.f_35978_.f_19853_.m_7702_(blockPos);
        m_38884_(propertyDelegate);
        // Both loops run once, so only block slot 0 is added, at (85, 34).
        for (int j = 0; j < 1; ++j) {
            for (int k = 0; k < 1; ++k) {
                this.m_38897_(new Slot(this.entity, k + j * 3, 85, 17 + k * 24 + 17));
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Player indices 9 to 35 fill three rows from y 84; the hotbar (0 to 8) is placed
                // below at y 142.
                this.m_38897_(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
    }
    public BatteryBlockMenu(int containerId, Inventory playerInv, FriendlyByteBuf buf) {
        this(containerId, playerInv, buf.m_130135_(), new DelegateData());
    }
    @Override
    public boolean m_6875_(Player player) {
        // Use is always allowed, whatever the player's position.
        return true;
    }
    @Override
    public ItemStack m_7648_(Player player, int invSlot) {
        ItemStack newStack = ItemStack.f_41583_;
        Slot slot = (Slot)this.f_38839_.get(invSlot);
        if (slot != null && slot.m_6657_()) {
            ItemStack originalStack = slot.m_7993_();
            newStack = originalStack.m_41777_();
            // Block slots come first, so indices below this.entity.m_6643_() move into the player
            // area and the rest into the block.
            if (invSlot < this.entity.m_6643_()) {
                if (!this.m_38903_(originalStack, this.entity.m_6643_(), this.f_38839_.size(), true)) {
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
        return newStack;
    }
}
