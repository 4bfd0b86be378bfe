/*
 * Checks the sky settings on both paths: the defaults that host startup wrote and loaded into the
 * per-dimension sun, moon and skybox maps, and a config file that already exists, which Load reads
 * as it stands without rewriting it. Both paths fill the same static maps, so values written here
 * stay visible to later tests.
 */
package net.zenvalio.planets;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.class_2960;
import net.zenvalio.Host;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.SimpleSkyboxConfig;
import net.zenvalio.TextureSwapperConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SkyConfigsTest {
    static class_2960 env(String name) {
        return new class_2960("zenvalio", "textures/environment/" + name + ".png");
    }

    @Test
    void textureAndSkyboxConfigsAreWrittenAndReadBack(@TempDir Path dir) throws Exception {
        // Reading HOST forces Host's static setup to run, so the default files exist and have been
        // loaded before anything below checks them.
        Host.HOST.getClass();
        // the start wrote the defaults into the game's config directory and read them
        assertTrue(Files.exists(Host.GAME_DIR.resolve("config/agape/textureswap_1.cfg")));
        assertEquals(env("sun_small"), TextureSwapperConfig.sun_by_dim.get(PlanetConfigs.DimKey("zenvalio:red_planet")));
        assertEquals(env("saturn_phases"), TextureSwapperConfig.moon_by_dim.get(PlanetConfigs.DimKey("zenvalio:titan")));
        // The skybox sides are compared as an ordered list, so a change in the order in which the
        // six textures are read fails here.
        assertEquals(Arrays.asList(env("venus3"), env("venus0"), env("venus2"), env("venus1"), env("venus4"), env("venus5")),
                Arrays.asList(SimpleSkyboxConfig.skybox_by_dim.get(PlanetConfigs.DimKey("zenvalio:venus_clouds")).sides));

        // a file already there is read, not replaced
        Files.createDirectories(dir.resolve("agape"));
        Files.writeString(dir.resolve("agape/textureswap_1.cfg"), "DIMENSION=zenvalio:io\nsun=zenvalio:textures/environment/sun_big.png\n");
        TextureSwapperConfig.Load(dir.toString());
        assertEquals(env("sun_big"), TextureSwapperConfig.sun_by_dim.get(PlanetConfigs.DimKey("zenvalio:io")));
        // The file still has exactly its two lines, so Load neither replaced it nor appended the
        // defaults.
        assertEquals(2, Files.readAllLines(dir.resolve("agape/textureswap_1.cfg")).size());
        TextureSwapperConfig.sun_by_dim.put(PlanetConfigs.DimKey("zenvalio:io"), env("sun_tiny"));
    }
}
