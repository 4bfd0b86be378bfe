/*
 * Fabric common entry point: runs the shared mod initialization first, then loads four
 * configuration sets from the loader's config directory, passed to each loader as a plain path
 * string.
 */
package net.zenvalio.fabric;

import net.zenvalio.PlanetConfigs;
import net.zenvalio.SimpleSkyboxConfig;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.TechConfig;
import net.zenvalio.TextureSwapperConfig;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class AgapeSpaceFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        String path = FabricLoader.getInstance().getConfigDir().toString();
        SpaceDimensions.init();
        TextureSwapperConfig.Load(path);
        TechConfig.Load(path);
        SimpleSkyboxConfig.Load(path);
        PlanetConfigs.Load(path);
    }
}
