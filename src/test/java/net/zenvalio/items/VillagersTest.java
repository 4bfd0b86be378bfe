/*
 * Tests the four villager workstations: their POI and profession registrations, the crafting
 * villagers do at them and the screens they open. station() places a workstation block, adds a
 * villager of the matching profession with that block stored as its job site, and returns the
 * block entity. Tests then fill slots with put(), call method_19183 on the villager and check the
 * slots, the output and XP. Screen tests drive the shared player P through P.field_13974 and read
 * the items drawn into a class_332. clear() removes the villagers after each test, but blocks the
 * tests place are left where they are.
 */
package net.zenvalio.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_3965;
import net.minecraft.class_4140;
import net.minecraft.class_4158;
import net.minecraft.class_4208;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.zenvalio.Host;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.villagers.WorkStationBlock;
import net.zenvalio.villagers.WorkStationBlockScreen;
import net.fabricmc.loader.impl.launch.ExampleHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Workstations, professions and working villagers. Region x=6000, z 300..399, and the moon at x=6000. */
class VillagersTest {
    static final ExampleHost HOST = Host.HOST;
    static final class_746 P = HOST.player;
    static final class_3218 W = HOST.server.method_30002();
    /**
     * Villagers are kept in creation order, so get(0) or the last entry is the one the current
     * test just made.
     */
    final List<class_1646> villagers = new ArrayList<>();

    static class_1792 item(String id) {
        // Looks up an item by its full namespaced id, such as "minecraft:stick".
        return class_7923.field_41178.method_10223(new class_2960(id));
    }

    static class_3852 profession(String name) {
        // The profession's id is built with SpaceDimensions.ID, so callers pass only the bare
        // name, such as "machinist".
        return class_7923.field_41195.method_10223(SpaceDimensions.ID(name));
    }

    /** A station at pos and a villager of the profession that has claimed it as its job site. */
    WorkStationBlock.ThisBlockEntity station(class_3218 w, class_2338 pos, class_2248 block, String profession) {
        // The villager is placed one block east of the station, at the block's centre on z and at
        // its y, facing yaw 0 and pitch 0.
        w.method_8501(pos, block.method_9564());
        class_1646 v = class_1299.field_6077.method_5883(w);
        v.method_5808(pos.method_10263() + 1.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        w.method_8649(v);
        // The villager gets profession level 1.
        v.method_7195(new class_3850(profession(profession), 1));
        // The job-site memory holds both the world's key and pos, so the same helper works for
        // stations on the moon.
        v.method_18868().method_18878(class_4140.field_18439, class_4208.method_19443(w.method_27983(), pos));
        villagers.add(v);
        // The cast assumes the block placed at pos creates a WorkStationBlock.ThisBlockEntity.
        return (WorkStationBlock.ThisBlockEntity) w.method_8321(pos);
    }

    static void put(WorkStationBlock.ThisBlockEntity be, int slot, String id, int count) {
        // The slot's previous contents are replaced, not merged.
        be.method_5447(slot, new class_1799(item(id), count));
    }

    @AfterEach
    void clear() {
        for (class_1646 v : villagers) v.method_31472();
    }

    @Test
    void theFourPoisAndProfessionsAreRegistered() {
        // Each key names both the "<name>_poi" entry and the profession to look up.
        Map<String, class_2248> stations = Map.of("rocket_scientist", WorkStationBlock.ROCKET_SCIENTIST_WORKSTATION.get(),
                "machinist", WorkStationBlock.MACHINIST_WORKSTATION.get(), "salvager", WorkStationBlock.SALVAGER_WORKSTATION.get(),
                "researcher", WorkStationBlock.RESEARCHER_WORKSTATION.get());
        for (Map.Entry<String, class_2248> e : stations.entrySet()) {
            class_4158 poi = class_7923.field_41128.method_10223(SpaceDimensions.ID(e.getKey() + "_poi"));
            // The POI must match its block's default state. The key is the failure message.
            assertTrue(poi.method_26339(e.getValue().method_9564()), e.getKey());
            // Every one of the four POIs is expected to have comp_816 equal to 1 and comp_817
            // equal to 10.
            assertEquals(1, poi.comp_816());
            assertEquals(10, poi.comp_817());
            assertEquals("zenvalio:" + e.getKey(), profession(e.getKey()).comp_818());
        }
    }

    @Test
    void villagersCraftTheFirstMatchingRecipeIntoTheOutputSlots() {
        // Each row holds a station, a profession, two input ids, the expected output and its
        // count. For example, the machinist turns one copper ingot and one copper plate into two
        // copper wire.
        Object[][] cases = {
                {WorkStationBlock.MACHINIST_WORKSTATION.get(), "machinist", "minecraft:copper_ingot", "zenvalio:copper_plate", "zenvalio:copper_wire", 2},
                {WorkStationBlock.SALVAGER_WORKSTATION.get(), "salvager", "zenvalio:robot_scrap", "minecraft:iron_ingot", "zenvalio:scrap_circuit", 1},
                {WorkStationBlock.ROCKET_SCIENTIST_WORKSTATION.get(), "rocket_scientist", "zenvalio:navigator_crude", "zenvalio:component_display", "zenvalio:launch_solution_moon", 1}};
        int z = 300;
        for (Object[] c : cases) {
            // z is raised before use, so the stations sit at z 304, 308 and 312, each with a fresh
            // block entity whose XP starts over.
            WorkStationBlock.ThisBlockEntity be = station(W, new class_2338(6000, 0, z += 4), (class_2248) c[0], (String) c[1]);
            // Inputs go in slots 3 and 7 to show a recipe is matched wherever its inputs sit. A
            // stick fills slot 10, so the result is expected in slot 11.
            put(be, 3, (String) c[2], 3);
            put(be, 7, (String) c[3], 2);
            put(be, 10, "minecraft:stick", 1);
            // The last villager in the list is the one station() just made for this row.
            villagers.get(villagers.size() - 1).method_19183();
            // One of each input is used: 3 becomes 2, and 2 becomes 1.
            assertEquals(2, be.method_5438(3).method_7947(), (String) c[1]);
            assertEquals(1, be.method_5438(7).method_7947());
            assertTrue(be.method_5438(11).method_31574(item((String) c[4])));
            assertEquals(c[5], be.method_5438(11).method_7947());
            // A single finished job gives the station 1 XP.
            assertEquals(1, be.XP);
        }
    }

    @Test
    void researcherCanFailIntoDirt() {
        WorkStationBlock.ThisBlockEntity be = station(W, new class_2338(6000, 0, 330), WorkStationBlock.RESEARCHER_WORKSTATION.get(), "researcher");
        put(be, 0, "zenvalio:research_data", 1);
        put(be, 1, "zenvalio:iron_plate", 1);
        put(be, 10, "minecraft:dirt", 1); // untagged: the tagged failure does not merge into it
        long seed = 0;
        while (class_5819.method_43049(seed).method_43058() >= 0.25) seed++;
        W.field_9229.method_43052(seed);
        villagers.get(0).method_19183();
        // The dirt in slot 10 stays at 1, so the failure result goes to slot 11.
        assertEquals(1, be.method_5438(10).method_7947());
        class_1799 out = be.method_5438(11);
        // The failure result is a field_8831 stack whose "contents" tag names hoverbike_box as its
        // output.
        assertTrue(out.method_31574(class_1802.field_8831));
        assertEquals("zenvalio:hoverbike_box", out.method_7969().method_10562("contents").method_10558("output"));
        // A failed job still uses up both inputs and still gives 1 XP.
        assertTrue(be.method_5438(0).method_7960() && be.method_5438(1).method_7960());
        assertEquals(1, be.XP);
    }

    @Test
    void eachWorkstationOpensItsScreenWithTheRecipesOfItsKindForTheDimension() {
        // The set of item ids each station's screen is expected to draw in the overworld.
        Map<class_2248, Set<String>> shown = Map.of(
                WorkStationBlock.ROCKET_SCIENTIST_WORKSTATION.get(), Set.of("zenvalio:launch_solution_mars", "zenvalio:launch_solution_moon"),
                WorkStationBlock.MACHINIST_WORKSTATION.get(), Set.of("zenvalio:copper_wire", "zenvalio:iron_plate"),
                WorkStationBlock.SALVAGER_WORKSTATION.get(), Set.of("zenvalio:component_coil", "zenvalio:scrap_circuit"),
                // The moon survey needs the moon, so only the blueprint shows in the overworld.
                WorkStationBlock.RESEARCHER_WORKSTATION.get(), Set.of("zenvalio:blueprint"));
        // Resets P so its hands are empty before it uses each block.
        P.method_5848();
        P.method_5660(false);
        P.method_31548().method_5448();
        int x = 6010;
        for (Map.Entry<class_2248, Set<String>> e : shown.entrySet()) {
            // x is raised before use, so the stations stand at x 6012, 6014, 6016 and 6018, each
            // two blocks north of where P stands.
            class_2338 pos = new class_2338(x += 2, 0, 342);
            // Within reach of each station, so its menu stays usable.
            P.method_14251(W, x + 0.5, 0, 340.5, 0, 0);
            W.method_8501(pos, e.getKey().method_9564());
            // Uses the station's top face at its centre with an empty hand.
            P.field_13974.method_14262(P, W, class_1799.field_8037, class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
            // The tick lets the server-side use reach the client, so the screen is open before it
            // is read.
            HOST.tick();
            // Reads the client's current screen, which must be a WorkStationBlockScreen.
            WorkStationBlockScreen screen = assertInstanceOf(WorkStationBlockScreen.class, class_310.method_1551().field_1755);
            class_332 ctx = new class_332();
            // Draws into a fresh context so that ctx.draws holds only this screen's calls.
            screen.method_25394(ctx, 0, 0, 0);
            Set<String> items = new java.util.HashSet<>();
            // Only draws of kind "item" count, each recorded by its item's registry id.
            for (class_332.Draw d : ctx.draws) if (d.kind().equals("item")) items.add(class_7923.field_41178.method_10221(d.stack().method_7909()).toString());
            assertEquals(e.getValue(), items, e.getKey().toString());
            // Runs before the next station is opened.
            P.method_7346();
        }
    }

    // ---- the rules these rest on ----

    @Test
    void inAModDimensionVillagersWorkOnlyWithBreathableAir() {
        // The moon dimension, which is one of the mod's dimensions.
        class_3218 moon = HOST.server.method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960("zenvalio:moon_surface")));
        WorkStationBlock.ThisBlockEntity be = station(moon, new class_2338(6000, 0, 360), WorkStationBlock.MACHINIST_WORKSTATION.get(), "machinist");
        // Slots 0 and 1 hold the machinist's inputs, and slot 10 is left empty.
        put(be, 0, "minecraft:copper_ingot", 1);
        put(be, 1, "zenvalio:copper_plate", 1);
        class_1646 v = villagers.get(0);
        v.method_19183();
        // Without the breathable effect the villager does nothing: slot 10 stays empty.
        assertTrue(be.method_5438(10).method_7960());
        // The effect lasts 200 ticks at amplifier 0, which covers the immediate second try.
        v.method_6092(new class_1293(BreatheableStatusEffect.EFFECT.get(), 200, 0));
        v.method_19183();
        // With slot 10 empty this time, the copper wire lands in slot 10.
        assertTrue(be.method_5438(10).method_31574(item("zenvalio:copper_wire")));
    }

    @Test
    void aWorkstationMenuClosesOnceTheBlockIsBrokenOrThePlayerWalksAway() {
        P.method_5848();
        P.method_5660(false);
        P.method_31548().method_5448();
        P.method_14251(W, 6010.5, 0, 390.5, 0, 0);
        class_2338 pos = new class_2338(6012, 0, 392);
        // The first pass closes the menu by breaking the block, and the second by moving P away.
        for (int walk = 0; walk < 2; walk++) {
            P.method_14251(W, 6010.5, 0, 390.5, 0, 0);
            P.method_6122(class_1268.field_5808, new class_1799(WorkStationBlock.MACHINIST_WORKSTATION.get()));
            // The first use, on the block below pos, places the workstation at pos. The second
            // use, on pos itself, opens its menu.
            P.field_13974.method_14262(P, W, P.method_6047(), class_1268.field_5808, new class_3965(class_243.method_24953(pos.method_10074()), class_2350.field_11036, pos.method_10074(), false));
            P.field_13974.method_14262(P, W, P.method_6047(), class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
            HOST.tick();
            // The opened menu must be a WorkStationBlockMenu.
            assertInstanceOf(WorkStationBlockScreen.WorkStationBlockMenu.class, P.field_7512);
            if (walk == 0) P.field_13974.method_14266(pos);
            else P.method_14251(W, 6030.5, 0, 390.5, 0, 0);
            HOST.tick();
            // One tick after either event the menu must be gone. The message tells which case
            // failed.
            assertNull(P.field_7512, walk == 0 ? "broken" : "walked away");
            // Clears pos so the next pass can place the block again. After the first pass the
            // block is already broken.
            W.method_8501(pos, net.minecraft.class_2246.field_10124.method_9564());
        }
    }

    @Test
    void oneStackCannotFillBothInputsOfARecipe() {
        WorkStationBlock.ThisBlockEntity be = station(W, new class_2338(6000, 0, 380), WorkStationBlock.MACHINIST_WORKSTATION.get(), "machinist");
        // A single stack of 5 iron ingots, with nothing else, must not be counted as both inputs
        // of a recipe.
        put(be, 0, "minecraft:iron_ingot", 5);
        villagers.get(0).method_19183();
        // Nothing is used and nothing is produced.
        assertEquals(5, be.method_5438(0).method_7947());
        assertTrue(be.method_5438(10).method_7960());
    }
}
