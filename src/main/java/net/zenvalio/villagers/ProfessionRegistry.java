package net.zenvalio.villagers;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.class_1646;

/**
 * Platform front for the workstation villagers; the Fabric body is villagers.fabric.ProfessionRegistryImpl.
 */
public class ProfessionRegistry {

    /**
     * Lets a villager working at its job site craft the first matching recipe of its workstation.
     * Called from mixin/VillagerWorkerMixin.
     */
    @ExpectPlatform
    public static void process_mixin(class_1646 villager)
    {
        // Architectury replaces this body with the platform implementation, so reaching the throw
        // means that replacement did not happen.
        throw new AssertionError();
    }
}
