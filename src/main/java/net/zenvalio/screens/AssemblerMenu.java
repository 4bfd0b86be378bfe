package net.zenvalio.forge.screens;

import net.zenvalio.forge.AgapeSpaceModForge;
import net.zenvalio.forge.machines.Assembler;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Assembler slots come first: five inputs (0 to 4), the output (5) and the blueprint (6). Then 27
 * player inventory slots and the 9 hotbar slots follow.
 */
public class AssemblerMenu extends AbstractContainerMenu {
    public final Assembler.ThisBlockEntity entity;
    DelegateData propertyDelegate;

    public AssemblerMenu(int containerId, Inventory playerInv, FriendlyByteBuf buf) {
        this(containerId, playerInv, buf.m_130135_(), new DelegateData());
    }
    public AssemblerMenu(int containerId, Inventory playerInventory, BlockPos blockPos, DelegateData delegate) {
        super(AgapeSpaceModForge.ASSEMBLER_MENU.get(), containerId);
        this.propertyDelegate = delegate;
        // The cast assumes the block entity at blockPos is an Assembler one; any other type throws
        // here.
        this.entity = (Assembler.ThisBlockEntity) playerInventory.f_35978_.f_19853_.m_7702_(blockPos);
        m_38884_(propertyDelegate);
        // Item Slots for basic inputs
        for (int count = 0; count < 5; count++) {
            // Inputs form one row at x 8, 26, 44, 62 and 80, y 18, matching where the screen draws
            // the input hints.
            this.m_38897_(new Slot(this.entity, count, 8 + count * 18, 18 + 0));
        }
        this.m_38897_(new Slot(this.entity, 5, 44, 18 + 18 * 2));         //Item output slot
        this.m_38897_(new Slot(this.entity, 6, 117, 18 + 1 * 18));             //Blueprint slot
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Player indices 9 to 35 go in three rows from y 84. Hotbar indices 0 to 8 go
                // below them at y 142.
                this.m_38897_(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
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
            // Slot indices below this.entity.m_6643_() are the block's own, because they were
            // added first. Items from them go to the player slots, and player items go to the
            // block's slots.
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
