/*
 * Declares Titan content: init sets up the TitanSlime mob, and the static fields, run when the
 * class is initialized, register sand and ice blocks with P_SOIL properties plus a sludge block
 * through CreatePowderBlock.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.mobs.TitanSlime;
import net.minecraft.class_2248;

public class Titan {
	public static void init() {
		TitanSlime.init();
	}

	public static RegistrySupplier<class_2248> TITAN_SAND = ModBlocks.CreateBlock("titan_sand", ModBlocks.P_SOIL);
	public static RegistrySupplier<class_2248> TITAN_ICE = ModBlocks.CreateBlock("titan_ice", ModBlocks.P_SOIL);
	public static RegistrySupplier<class_2248> TITAN_SLUDGE = ModBlocks.CreatePowderBlock("titan_sludge");
}
