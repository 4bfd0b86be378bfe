/*
 * Registers a Europa bucket item and two sediment blocks in static fields when the class loads,
 * and init() calls the other Europa block and mob classes in turn.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.items.ModItems;
import net.zenvalio.mobs.EuropaFishA;
import net.minecraft.class_1792;
import net.minecraft.class_2248;

public class Europa {

    public static RegistrySupplier<class_1792> EUROPA_FISH_A_BUCKET = ModItems.CreateCryoTube("europa_fish_a_bucket", "europa_fish_a");
    public static RegistrySupplier<class_2248> EUROPA_SEDIMENT = ModBlocks.CreateBlock("europa_sediment", ModBlocks.P_SOIL);
    public static RegistrySupplier<class_2248> EUROPA_SEDIMENT_DIAMOND = ModBlocks.CreateBlock("europa_sediment_diamond", ModBlocks.P_ORE);

    /**
     * Each static call forces that class to load, which runs its static registrations.
     */
    public static void init() {
        EuropaLife.init();
        EuropaSquidJellyBlock.init();

        EuropaFishA.init();
    }



}
