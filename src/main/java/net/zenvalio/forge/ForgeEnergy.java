/*
 * A Forge EnergyStorage bound to one block entity, which it calls m_6596_ on for every receive,
 * extract or direct set, including simulated transfers and transfers that move 0.
 */
package net.zenvalio.forge;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.energy.EnergyStorage;

public class ForgeEnergy extends EnergyStorage {
    BlockEntity blockEntity;

    public ForgeEnergy(BlockEntity be, int cap) {
        super(cap);
        blockEntity = be;
    }

    public ForgeEnergy(BlockEntity be, int cap, int maxE, int maxR) {
        // The base constructor's order is capacity, maxReceive, maxExtract, so maxR is passed
        // before maxE, unlike this constructor's own parameter order.
        super(cap, maxR, maxE);
        blockEntity = be;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        blockEntity.m_6596_();
        return super.extractEnergy(maxExtract, simulate);
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        blockEntity.m_6596_();
        return super.receiveEnergy(maxReceive, simulate);
    }

    public void setEnergy(int e) {
        // Clamps to 0 to capacity: with capacity 1000, setEnergy(1500) stores 1000 and
        // setEnergy(-5) stores 0.
        this.energy = Math.max(0, Math.min(e, this.capacity));
        blockEntity.m_6596_();
    }
}
