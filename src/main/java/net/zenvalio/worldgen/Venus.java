/*
 * Declares Venus content: init sets up the CyberVex and CyberSpider mobs, while static fields,
 * registered when the class is first initialized, create three items through ModItems and five
 * blocks through ModBlocks helpers.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.items.ModItems;
import net.zenvalio.mobs.CyberSpider;
import net.zenvalio.mobs.CyberVex;
import net.minecraft.class_1792;
import net.minecraft.class_2248;

public class Venus {
	public static void init() {
		CyberVex.init();
		CyberSpider.init();
	}

	public static final RegistrySupplier<class_1792> RADIANT_DUST = ModItems.CreateItem("radiant_dust");
	public static final RegistrySupplier<class_1792> RADIANT_SWORD = ModItems.CreateSword("radiant_sword");
	public static final RegistrySupplier<class_1792> RADIANT_SHELL = ModItems.CreateItem("radiant_shell");
	
	public static RegistrySupplier<class_2248> VENUS_REGOLITH = ModBlocks.CreateBlock("venus_regolith", ModBlocks.P_SOIL);
	/**
	 * The only block here made with CreatePlant rather than CreateBlock.
	 */
	public static RegistrySupplier<class_2248> VENUS_GROWTH_GRASS = ModBlocks.CreatePlant("venus_growth_grass");
	
	public static RegistrySupplier<class_2248> RADIANT_SOIL = ModBlocks.CreateBlock("radiant_soil", ModBlocks.P_SOIL);
	public static RegistrySupplier<class_2248> RADIANT_GROWTH = ModBlocks.CreateBlock("radiant_growth", ModBlocks.P_SOIL);
	
	/**
	 * Uses P_DUNGEON properties, unlike the P_SOIL blocks above.
	 */
	public static RegistrySupplier<class_2248> MACHINE_DUNGEON_BLOCK = ModBlocks.CreateBlock("machine_dungeon_block", ModBlocks.P_DUNGEON);
}
