/*
 * Runs the planets' environment rules on a live host and checks what they do to the player and
 * world. Covered here: damage from missing air, pressure and heat at the periodic environment
 * check; protection from a sealed vehicle, a suit or the breathable effect; lower gravity, more
 * air, no rain, stars, fog, music, surface generation and the sky pass. Each test moves the one
 * shared player with placePlayer, drives the server with tick or check, then reads health,
 * velocity, NBT or render state. Every test reads the shared server tick counter, so each
 * assertion relies on a check having run after the setup just above it.
 */
package net.zenvalio.planets;

import static net.zenvalio.planets.Planets.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3233;
import net.minecraft.class_3754;
import net.minecraft.class_4587;
import net.minecraft.class_4081;
import net.minecraft.class_746;
import net.minecraft.class_758;
import net.minecraft.class_7923;
import net.zenvalio.ModBlocks;
import net.zenvalio.ModSounds;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.StarshipDimension;
import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.effects.HappyStatusEffect;
import net.zenvalio.items.EnviroArmor;
import net.zenvalio.vehicles.Hoverbike;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class EnvironmentTest {
    /** Ticks until the environment check (every 40th server tick) has just run. */
    static void check() {
        // The do-while always takes at least one tick. A check that ran before the setup is never
        // taken for a new one: at tick 80 this runs on to 120, not stopping at 80.
        do tick(1); while (HOST.server.method_3780() % 40 != 0);
    }

    /**
     * Dresses all four armor slots in the plain or reinforced set. The oxygen level is written to
     * the helmet's "oxygen" compound before the helmet is worn.
     */
    static void suit(class_746 p, boolean reinforced, int oxygen) {
        class_1799 helmet = new class_1799((reinforced ? EnviroArmor.REINFORCED_HELMET : EnviroArmor.ENVIRO_HELMET).get());
        helmet.method_7911("oxygen").method_10569("level", oxygen);
        p.method_5673(class_1304.field_6169, helmet);
        p.method_5673(class_1304.field_6174, new class_1799((reinforced ? EnviroArmor.REINFORCED_ARMOR : EnviroArmor.ENVIRO_ARMOR).get()));
        p.method_5673(class_1304.field_6172, new class_1799((reinforced ? EnviroArmor.REINFORCED_LEGS : EnviroArmor.ENVIRO_LEGS).get()));
        p.method_5673(class_1304.field_6166, new class_1799((reinforced ? EnviroArmor.REINFORCED_FEET : EnviroArmor.ENVIRO_FEET).get()));
    }

    @Test
    void suffocationPressureHeatAndTheStarshipFall() {
        // Health starts at 20. After one check it should be 16, so a second check before the
        // assertion would show up as 12.
        class_746 p = placePlayer("zenvalio:moon_surface", X + 0.5, 0, 0.5);
        check();
        assertEquals(16f, p.method_6032(), "no air on the moon: 4 damage a check");

        Hoverbike bike = Hoverbike.HOVERBIKE.get().method_5883(p.method_37908());
        bike.method_5814(X + 0.5, 0, 0.5);
        p.method_37908().method_8649(bike);
        bike.method_5447(0, new class_1799(SpaceDimensions.VEHICLE_UPGRADE_3.get()));
        // The player is placed again at the bike's spot and then mounted. The expected 20 below
        // relies on this phase starting at full health.
        placePlayer("zenvalio:moon_surface", X + 0.5, 0, 0.5).method_5873(bike, true);
        check();
        assertEquals(20f, p.method_6032(), "a sealed vehicle (upgrade 3) protects");
        // The bike is removed so its protection does not carry into the suit phases that follow.
        bike.method_31472();

        placePlayer("zenvalio:moon_surface", X + 0.5, 0, 0.5);
        // Ten oxygen units: the single check below uses one of them, which leaves the 9 asserted
        // after it.
        suit(p, false, 10);
        check();
        assertEquals(20f, p.method_6032(), "full suit with oxygen protects");
        assertEquals(9, p.method_6118(class_1304.field_6169).method_7911("oxygen").method_10550("level"));

        placePlayer("zenvalio:venus_surface", X + 0.5, 0, 0.5);
        suit(p, false, 10);
        check();
        assertEquals(16f, p.method_6032(), "pressure 4 crushes a suit that is not reinforced");
        placePlayer("zenvalio:venus_surface", X + 0.5, 0, 0.5);
        // Reinforced suit with 100 oxygen. The chest's "thermo" is preset to 100 so the loop below
        // reaches fire within a few checks. The loop is bounded at 60 checks so it cannot run
        // forever if fire never starts.
        suit(p, true, 100);
        class_1799 chest = p.method_6118(class_1304.field_6174);
        chest.method_7948().method_10569("thermo", 100);
        for (int i = 0; i < 60 && p.method_20802() <= 0; i++) check(); // a reinforced chest resists 3 heatings in 4
        // 17 means exactly one burn of 3. The loop stops at the first check that lights the
        // player, so the earlier checks did no damage.
        assertEquals(17f, p.method_6032(), "no pressure damage in a reinforced suit, only the burn of 3 at temperature 4");
        assertEquals(100, chest.method_7969().method_10550("thermo"));
        assertTrue(p.method_20802() > 0, "an overheated suit sets its wearer on fire");

        placePlayer("minecraft:overworld", X + 0.5, 0, 0.5);
        suit(p, true, 10);
        // A negative suit temperature in the overworld, so the single check below must bring it
        // back to 0.
        p.method_6118(class_1304.field_6174).method_7948().method_10569("thermo", -60);
        check();
        assertEquals(0, p.method_6118(class_1304.field_6174).method_7969().method_10550("thermo"), "back home the suit's temperature resets");

        while (HOST.server.method_3780() % 40 != 39) tick(1);
        placePlayer("zenvalio:starship_1", 0.5, -70, 0.5);
        tick(1);
        class_2338 portal = StarshipDimension.starship_dimension_portal_pos;
        assertEquals(portal.method_10264() + 1.5, p.method_23318(), "falling out of the ship returns you to its portal");
        assertEquals(portal.method_10260() + 0.5, p.method_23321());
    }

    @Test
    void effectsAreRegisteredAndTheBreathableOneShieldsFromSuffocation() {
        class_746 p = placePlayer("zenvalio:red_planet", X + 0.5, 0, 0.5);
        // Both effects are looked up by id. assertSame proves the registered instances are the
        // very objects the effect classes hold.
        class_1291 breathe = class_7923.field_41174.method_10223(new net.minecraft.class_2960("zenvalio", "breatheable_effect"));
        class_1291 happy = class_7923.field_41174.method_10223(new net.minecraft.class_2960("zenvalio", "happy"));
        assertSame(BreatheableStatusEffect.EFFECT.get(), breathe);
        assertSame(HappyStatusEffect.EFFECT.get(), happy);
        assertEquals(class_4081.field_18271, breathe.method_18792());
        assertEquals(class_4081.field_18273, happy.method_18792());

        // 200 ticks at amplifier 0 outlasts the at most 40 ticks that check() waits, so the effect
        // is still active when the check runs.
        p.method_6092(new class_1293(breathe, 200, 0, false, false, true));
        check();
        assertEquals(20f, p.method_6032());
    }

    @Test
    void lowGravityMoreAirNoRainStarsFogMusicAndSurface() {
        class_3218 moon = world("zenvalio:moon_surface"), ow = world("minecraft:overworld");
        class_1542 onMoon = new class_1542(moon, X + 0.5, 84, 0.5, new class_1799(ModBlocks.METAL_BLOCK.get()));
        class_1542 atHome = new class_1542(ow, X + 0.5, 20, 0.5, new class_1799(ModBlocks.METAL_BLOCK.get()));
        moon.method_8649(onMoon);
        ow.method_8649(atHome);
        tick(1);
        // Plain item fall after one tick: the 0.04 pull, then 0.98 drag, gives -0.0392.
        assertEquals(-0.04 * 0.98, atHome.method_18798().field_1351, 1e-9);
        // On the moon the pull is (0.026 - 0.04) = -0.014, then 0.98 drag, giving -0.01372.
        assertEquals((0.0325 * 0.8 - 0.04) * 0.98, onMoon.method_18798().field_1351, 1e-9, "items fall slower at gravity 0.2");
        onMoon.method_31472();
        atHome.method_31472();

        class_746 p = placePlayer("zenvalio:moon_surface", X + 0.5, 94, 0.5);
        tick(1);
        // Player fall after one tick: (0.04 - 0.08) * 0.98 = -0.0392.
        assertEquals((0.05 * 0.8 - 0.08) * 0.98, p.method_18798().field_1351, 1e-9, "players fall slower too");
        // 600 is twice the vanilla maximum of 300.
        assertEquals(600, p.method_5748(), "more air in mod dimensions");
        moon.method_8519(1f);
        ow.method_8519(1f);
        assertEquals(0f, moon.method_8430(1f), "no rain on planets");
        assertEquals(1f, ow.method_8430(1f));
        // The rain level is set back to 0 so rain does not carry into other tests.
        moon.method_8519(0f);
        ow.method_8519(0f);

        assertEquals(1f, class_310.method_1551().field_1687.method_23787(0), "full stars without atmosphere");
        assertEquals(ModSounds.MUSIC_COSMO, moon.getBiome(p.method_24515()).method_27343().orElseThrow());
        assertEquals(ModSounds.MUSIC_OCEAN, world("zenvalio:europa_ocean").getBiome(p.method_24515()).method_27343().orElseThrow());

        placePlayer("zenvalio:titan", X + 0.5, 0, 0.5);
        // The view distance passed is 192, yet the expected fog on titan runs only from 8 to 64.
        class_758.method_3211(class_310.method_1551().field_1773.method_19418(), class_758.class_4596.field_20946, 192, false, 0);
        assertEquals(8f, RenderSystem.getShaderFogStart());
        assertEquals(64f, RenderSystem.getShaderFogEnd());

        // the surface repaint where a moon chunk's surface is built
        class_2338 corner = new class_2338(X + 16, 63, 0);
        // Builds the surface of the moon chunk that holds the corner. Then it counts the top block
        // at y 63 and any rock pile at y 64 in each of the 16x16 columns from the corner.
        new class_3754().method_12110(new class_3233(moon), null, null, moon.method_8500(corner));
        java.util.Map<class_2248, Integer> tops = new java.util.HashMap<>();
        int rocks = 0;
        for (int dx = 0; dx < 16; dx++) for (int dz = 0; dz < 16; dz++) {
            tops.merge(moon.method_8320(corner.method_10069(dx, 0, dz)).method_26204(), 1, Integer::sum);
            if (moon.method_8320(corner.method_10069(dx, 1, dz)).method_27852(ModBlocks.ROCKPILE_A.get())) rocks++;
        }
        // The set of top blocks must be exactly these four soils. Any other block, or a missing
        // soil, fails the test.
        assertEquals(java.util.Set.of(ModBlocks.MOON_SOIL.get(), ModBlocks.MOON_SOIL_2.get(), ModBlocks.MOON_SOIL_3.get(), ModBlocks.DARK_SOIL.get()), tops.keySet());
        assertTrue(rocks > 0, "rock piles on some columns");
    }

    @Test
    void aPlanetsSkyIsDrawnBySkybox() {
        placePlayer("zenvalio:moon_surface", X + 0.5, 64, 0.5);
        tick(1);
        // The shader is first set to a supplier that returns null. Only a shader set by the sky
        // pass can make the check below pass.
        RenderSystem.setShader(() -> null);
        class_310 mc = class_310.method_1551();
        // Draws the sky with fresh identity matrices and a fog callback that does nothing.
        mc.field_1769.method_3257(new class_4587(), new Matrix4f(), 0, mc.field_1773.method_19418(), false, () -> { });
        assertNotNull(RenderSystem.getShader(), "the world renderer's sky pass went to Skybox");
    }
}
