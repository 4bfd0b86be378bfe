/*
 * Loads the planet config into a temporary directory and checks that the default file is written
 * and that the moon surface entry is read back.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlanetConfigsTest {
    @Test
    void loadWritesTheDefaultFileAndReadsTheMoonBack(@TempDir Path dir) {
        // Touching Host starts the mod first.
        Host.HOST.getClass();
        PlanetConfigs.Load(dir.toString());
        assertTrue(Files.exists(dir.resolve("agape/planets_v13.cfg")));
        PlanetConfigs.PlanetDef moon = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("zenvalio:moon_surface"));
        assertEquals(0.2, moon.gravity);
        assertTrue(moon.suffocate);
    }
}
