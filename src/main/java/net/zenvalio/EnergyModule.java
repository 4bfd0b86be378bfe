/*
 * Holds an energy amount, a capacity and two untyped handles, and hands the setup of those handles
 * for a block entity to the platform implementation.
 */
package net.zenvalio;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.zenvalio.forge.EnergyModuleImpl;
import net.minecraft.world.level.block.entity.BlockEntity;

public class EnergyModule {
    public int amount = 0;
    /**
     * Capacity defaults to 1000 until setup code changes it.
     */
    public int max = 1000;
    public Object energy;
    public Object fe;

    public EnergyModule() { }

    /**
     * Architectury routes this static call to the Forge implementation class, which receives the
     * same block entity and module.
     */
    @ExpectPlatform
    public static void SetupEnergy(BlockEntity be, EnergyModule em){
        EnergyModuleImpl.SetupEnergy(be, em);
    }
}
