/*
 * Backs the control block's menu on both sides. The client constructor reads the block position
 * from the packet buffer and hands it, with a new DelegateData, to the main constructor. That
 * constructor passes the menu type and sync id to the base class, keeps the position for getPos
 * and looks up the block entity at that position.
 */
package net.zenvalio.machines.factory;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.screens.DelegateData;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

// This will manage what the player can do with the control block
public class ControlBlockScreenHandler extends class_1703 {

    private class_2338 pos = class_2338.field_10980;

    // Constructor on client
    public ControlBlockScreenHandler(int syncId, class_1661 playerInv, class_2540 buf) {
        this(syncId, playerInv, buf.method_10811(), new DelegateData());
    }

    public ControlBlockScreenHandler(int syncId, class_1661 playerInventory, class_2338 blockPos, DelegateData data) {
        super(SpaceDimensions.CONTROL_BLOCK_MENU.get(), syncId);
        pos = blockPos;

        // The block entity at blockPos must be a ControlBlockEntity or the cast throws; a position
        // with no block entity leaves entity null.
        entity = (ControlBlock.ControlBlockEntity) playerInventory.field_7546.method_37908().method_8321(blockPos);
    }

    ControlBlock.ControlBlockEntity entity;

    /**
     * Returns the control block's position, given to the constructors.
     */
    public class_2338 getPos() {
        return pos;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return null;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
