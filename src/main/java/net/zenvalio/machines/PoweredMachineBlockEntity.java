/*
 * Keeps an energy counter for a machine block entity and answers the PulseHandler queries for it,
 * reporting no consumer, producer or conduit role. stored_energy round-trips through the "energy"
 * entry of the entity's tag, but max_energy is never written to or read from the tag.
 */
package net.zenvalio.machines;

import net.zenvalio.MachineBlockEntity;
import net.zenvalio.PulseHandler;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

public class PoweredMachineBlockEntity extends MachineBlockEntity implements PulseHandler {
    long max_energy = 0;
    long stored_energy = 0;

    public PoweredMachineBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        // The superclass reads its own entries first, so only the energy value is restored here.
        this.stored_energy = tag.method_10537("energy");
    }

    @Override
    public void method_11007(class_2487 tag) {
        super.method_11007(tag);
        tag.method_10544("energy", this.getEnergyStored());
    }

    @Override
    public long RemoveEnergy(long req) {
        // Removal never exceeds what is stored: with 40 stored, a request of 100 takes and returns
        // 40.
        long take = Math.min(this.stored_energy, req);
        stored_energy -= take;
        return take;
    }

    @Override
    public long AddEnergy(long req) {
        // The free room caps each transfer: with maxEnergy() at 100 and 90 stored, a request of 25
        // adds 10 and returns 10.
        long give = Math.min(req, this.maxEnergy() - this.stored_energy);
        stored_energy += give;
        return give;
    }

    @Override
    public boolean isConsumer() {
        return false;
    }

    @Override
    public boolean isProducer() {
        return false;
    }

    @Override
    public boolean isConduit() {
        return false;
    }

    @Override
    public long maxEnergy() {
        return max_energy;
    }

    @Override
    public long getEnergyStored() {
        return stored_energy;
    }
}
