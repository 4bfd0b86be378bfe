/*
 * Forge implementations of platform calls. One returns Forge's config directory; the other puts a
 * portal beam fuel item into slot 1 of the portal beam block entity at a given position.
 */
package net.zenvalio.forge;

import java.nio.file.Path;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.forge.machines.PortalBeamBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;

public class ExampleExpectPlatformImpl {
    /**
     * This is our actual method to {@link ExampleExpectPlatform#getConfigDirectory()}.
     */
    public static Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }

    public static void setStarshipDetails(BlockPos portal_pos, ServerLevel server_level) {
        // The cast assumes the block entity there is a PortalBeamBlock entity. Any other type
        // throws ClassCastException, and a null lookup fails on the next line.
        PortalBeamBlock.ThisBlockEntity bb = (PortalBeamBlock.ThisBlockEntity) server_level.m_7702_(portal_pos);
        // Writes a one-item fuel stack at slot index 1.
        bb.m_6836_(1, new ItemStack(AgapeSpaceMod.PORTAL_BEAM_FUEL.get(), 1));
    }
}
