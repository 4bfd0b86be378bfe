package net.zenvalio.worldgen;

import net.zenvalio.ModBlocks;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * The platform deployed in Venus' cloud layer from the starship's beamer.
 */
public class VenusPlatform {
	/**
	 * A radius of 4 gives 2*4+1 = 9 blocks per side, or 81 blocks in all.
	 */
	static final int RADIUS = 4;

	/**
	 * Lays a 9x9 floor of metal blocks one block below pos, so players beamed to pos's column land
	 * on it at pos.
	 */
	public static void construct(class_1937 world, class_2338 pos) {
		for (int x = -RADIUS; x <= RADIUS; x++) {
			for (int z = -RADIUS; z <= RADIUS; z++) {
				// Any blocks already in the area are overwritten.
				world.method_8501(pos.method_10069(x, -1, z), ModBlocks.METAL_BLOCK.get().method_9564());
			}
		}
	}
}
