/*
 * Checks what the mod's start leaves behind, on the one server and player that Host starts:
 * zenvalio registry entries and their client registrations, the config files and a reload, and the
 * ping and debug_place_all commands, including who may run the latter. All tests share that
 * server, so each one restores what it changes or works at its own spot.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;
import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5617;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Paths of a registry's ids in the zenvalio namespace, so entries of the game and of other
     * mods stay out of the counts below.
     */
    private static Set<String> ids(class_2378<?> registry) {
        return registry.method_10235().stream().filter(id -> id.method_12836().equals("zenvalio")).map(class_2960::method_12832).collect(Collectors.toSet());
    }

    @Test
    void theStartRegistersTheModsContentAndTheClientSetup() {
        class_3222 player = Host.HOST.player;
        // Registries that may hold more entries are checked with containsAll or a lower bound;
        // those with a fixed list are compared as exact sets, where an extra entry fails.
        assertTrue(ids(class_7923.field_41175).containsAll(List.of("powergen", "life_support", "portal_beam_block", "storage", "starship_control")));
        assertTrue(ids(class_7923.field_41178).containsAll(List.of("fuel_can", "launch_solution_moon", "rocket_ship_box", "oxygen_tank")));
        assertTrue(ids(class_7923.field_41174).size() >= 2);
        assertEquals(Set.of("machinist_recipe", "plotting_station_recipe_type", "researcher_recipe", "salvager_recipe"), ids(class_7923.field_41188));
        assertEquals(4, ids(class_7923.field_41189).size());
        assertEquals(Set.of("machinist_poi", "rocket_scientist_poi", "salvager_poi", "researcher_poi"), ids(class_7923.field_41128));
        assertEquals(Set.of("machinist", "rocket_scientist", "salvager", "researcher"), ids(class_7923.field_41195));
        // Counts the screen registrations whose key has an id in the same registry; this must
        // equal the mod's entries there, so a mod type with no screen fails the count.
        assertEquals(ids(class_7923.field_41187).size(), MenuRegistry.SCREENS.keySet().stream().filter(t -> class_7923.field_41187.method_10221(t) != null).count());
        // Each mod entity type is instantiated in the player's world; only instances of class_1309
        // need an attribute entry, and the message names a failing type.
        for (class_1299<?> type : class_7923.field_41177) {
            if (!class_1299.method_5890(type).method_12836().equals("zenvalio")) continue;
            assertTrue(type.method_5883(player.method_37908()) instanceof class_1309 ? EntityAttributeRegistry.get(type) != null : true, "attributes of " + type);
        }
        assertEquals(ids(class_7923.field_41177).size(), EntityRendererRegistry.RENDERERS.size());
        // Each factory is run against a fresh context, so a renderer that cannot be built fails
        // here.
        EntityRendererRegistry.RENDERERS.values().forEach(factory -> assertNotNull(factory.create(new class_5617.class_5618())));
        assertTrue(KeyMappingRegistry.MAPPINGS.stream().anyMatch(k -> k.method_1431().equals("key.zenvalio.vehicle_menu")));
        // The block count logged at start must equal the number of zenvalio ids in that registry.
        assertTrue(Host.output().contains("Registered " + ids(class_7923.field_41175).size() + " blocks"));
    }

    @Test
    void configFilesAreWrittenAndAChangedValueIsUsedOnTheNextLoad() throws Exception {
        // Host pointed fabric.gameDir at its temporary directory, so the config files sit under
        // it.
        Path agape = Host.GAME_DIR.resolve("config/agape");
        for (String f : List.of("planets_v13.cfg", "skybox_z5.cfg", "textureswap_1.cfg", "tech_v1.cfg")) assertTrue(Files.exists(agape.resolve(f)), f);
        Path tech = agape.resolve("tech_v1.cfg");
        String original = Files.readString(tech);
        try {
            // Only the digits are replaced: a line furnace_gen_power_per_cycle=40 becomes
            // furnace_gen_power_per_cycle=7.
            Files.writeString(tech, original.replaceAll("furnace_gen_power_per_cycle=\\d+", "furnace_gen_power_per_cycle=7"));
            TechConfig.Load(FabricLoader.getInstance().getConfigDir().toString());
            assertEquals(7, TechConfig.furnace_gen_power_per_cycle);
        } finally {
            // Writing the original back and reloading it in finally leaves the shared TechConfig
            // at its stock value for later tests, even when the assertion fails.
            Files.writeString(tech, original);
            TechConfig.Load(FabricLoader.getInstance().getConfigDir().toString());
        }
    }

    @Test
    void pingAnswersPong() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output sink appends each message's text to out, so the reply compares as a plain
        // string.
        class_2168 source = new class_2168(m -> out.writeBytes(m.getString().getBytes(StandardCharsets.UTF_8)), Host.HOST.server, Host.HOST.player);
        assertEquals(1, Host.HOST.server.method_3734().method_44252(source, "ping"));
        assertEquals("pong", out.toString(StandardCharsets.UTF_8));
    }

    @Test
    void debugPlaceAllPlacesEveryModBlockOnlyForAPlayer() {
        class_3222 player = Host.HOST.player;
        class_1937 world = player.method_37908();
        // A fixed spot and facing make the start cell predictable.
        player.method_5808(0.5, 0, 0.5, 0, 0);
        StringBuilder out = new StringBuilder();
        int n = ids(class_7923.field_41175).size();
        class_2168 source = new class_2168(m -> out.append(m.getString()).append('\n'), Host.HOST.server, player);
        assertEquals(1, Host.HOST.server.method_3734().method_44252(source, "debug_place_all zenvalio"));
        assertTrue(out.toString().contains("Placed " + n + " blocks from namespace 'zenvalio'"));
        // Three steps along the x and z unit offsets of the player's facing.
        class_2338 start = player.method_24515().method_10069(player.method_5735().method_10148() * 3, 0, player.method_5735().method_10165() * 3);
        // The cell 15 along x and (n - 1) / 16 along z from the start; for n = 40 blocks that is z
        // offset 2.
        assertEquals("zenvalio", class_7923.field_41175.method_10221(world.method_8320(start.method_10069(15, 0, (n - 1) / 16)).method_26204()).method_12836());

        // An unknown namespace still returns 1, with 0 blocks placed.
        assertEquals(1, Host.HOST.server.method_3734().method_44252(source, "debug_place_all nothing"));
        assertTrue(out.toString().contains("Placed 0 blocks from namespace 'nothing'"));

        int said = out.length();
        // A source with no entity; the run returns 0 and writes nothing, so out keeps its earlier
        // length.
        class_2168 console = new class_2168(m -> out.append(m.getString()), Host.HOST.server, null);
        assertEquals(0, Host.HOST.server.method_3734().method_44252(console, "debug_place_all zenvalio"));
        assertEquals(said, out.length());
    }

    @Test
    void debugPlaceAllIsRefusedToAPlayerWithoutOperatorRightsAndPlacesForTheStartsOwner() {
        class_3222 owner = Host.HOST.player;
        class_1937 world = owner.method_37908();
        // z 100 keeps this placement clear of the previous test's placement at z 0.
        owner.method_5808(0.5, 0, 100.5, 0, 0);
        // A second player made directly on the server, with no operator rights granted here,
        // standing at the owner's spot.
        class_3222 guest = new class_3222(Host.HOST.server, (class_3218) world);
        guest.method_5808(0.5, 0, 100.5, 0, 0);
        class_2338 start = owner.method_24515().method_10069(owner.method_5735().method_10148() * 3, 0, owner.method_5735().method_10165() * 3);
        StringBuilder out = new StringBuilder();
        class_2168 source = new class_2168(m -> out.append(m.getString()), Host.HOST.server, guest);
        assertEquals(0, Host.HOST.server.method_3734().method_44252(source, "debug_place_all zenvalio"));
        assertFalse(out.toString().contains("Placed"));
        assertFalse(class_7923.field_41175.method_10221(world.method_8320(start).method_26204()).method_12836().equals("zenvalio"));

        // The README's start: the host's one player is the single-player owner, an operator.
        int n = ids(class_7923.field_41175).size();
        // Host.command runs for the host's own player; its reply shows in Host.output, not in out.
        assertEquals(1, Host.HOST.command("debug_place_all zenvalio"));
        assertTrue(Host.output().contains("Placed " + n + " blocks from namespace 'zenvalio'"));
        assertEquals("zenvalio", class_7923.field_41175.method_10221(world.method_8320(start).method_26204()).method_12836());
    }
}
