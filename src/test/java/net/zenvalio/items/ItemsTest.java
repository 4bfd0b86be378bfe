/*
 * Drives items through the host as a player would: use from the main hand, server ticks,
 * method_6075, use on a block face, and tooltips. Each test calls reset with its own z, so mobs
 * spawned on the same z+0.5 line stand straight ahead of the player. Energy lives in an integer
 * "energy" tag that held writes and the tests read back to count shots. spawn records every entity
 * it adds so clear can remove them after the test.
 */
package net.zenvalio.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_746;
import net.zenvalio.Host;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.vehicles.RocketShip;
import net.fabricmc.loader.impl.launch.ExampleHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Items as the host drives them: use, ticks, release, use on a block, tooltips. Region x=6000, z 0..99. */
class ItemsTest {
    static final ExampleHost HOST = Host.HOST;
    static final class_746 P = HOST.player;
    /**
     * JUnit makes a new instance per test method by default, so this list starts empty for each
     * test.
     */
    final List<class_1297> spawned = new ArrayList<>();

    /** The player at (6000.5, 0, z+0.5) facing +x, in survival, empty-handed, standing, on foot. */
    static class_3218 reset(int z) {
        // The world always comes from method_30002, so a test that moved P elsewhere, as the
        // beamer test does, is brought back.
        class_3218 w = HOST.server.method_30002();
        P.method_5848();
        P.method_5660(false);
        P.method_6021();
        P.setCreative(false);
        P.method_31548().method_5448();
        P.method_6033(P.method_6063());
        // A yaw of -90 gives the +x facing, so uses aim along x at mobs on the z+0.5 line.
        P.method_14251(w, 6000.5, 0, z + 0.5, -90f, 0f);
        return w;
    }

    <T extends class_1297> T spawn(class_1299<T> type, double x, double z) {
        class_3218 w = HOST.server.method_30002();
        T e = type.method_5883(w);
        e.method_5808(x, 0, z, 0, 0);
        w.method_8649(e);
        // Recorded so clear removes it even if an assertion fails first.
        spawned.add(e);
        return e;
    }

    @AfterEach
    void clear() {
        // Only entities are removed here; a test that places a block must put it back itself.
        for (class_1297 e : spawned) e.method_31472();
        P.method_6021();
        P.method_31548().method_5448();
    }

    static class_1799 held(class_1792 item, int energy) {
        class_1799 s = new class_1799(item);
        // Energy is written before the stack goes into the main hand; tests read the tag back from
        // the returned stack.
        s.method_7948().method_10569("energy", energy);
        P.method_6122(class_1268.field_5808, s);
        return s;
    }

    static void use(class_1799 s) {
        // Every use goes through the main hand in P's current world.
        P.field_13974.method_14256(P, P.method_37908(), s, class_1268.field_5808);
    }

    static List<String> tooltip(class_1799 s) {
        List<class_2561> lines = new ArrayList<>();
        // field_41070 is passed for every tooltip, and each line is flattened with getString so
        // tests compare plain strings.
        s.method_7909().method_7851(s, P.method_37908(), lines, class_1836.field_41070);
        List<String> out = new ArrayList<>();
        for (class_2561 t : lines) out.add(t.getString());
        return out;
    }

    @Test
    void laserPistolHitsNearestEntityWithChargeDamageAndUsesOneEnergy() {
        reset(0);
        // Both villagers lie on the aim line, 4 and 8 blocks ahead; only the nearer should be hit.
        class_1646 near = spawn(class_1299.field_6077, 6004.5, 0.5);
        class_1646 far = spawn(class_1299.field_6077, 6008.5, 0.5);
        class_1799 pistol = held(LaserPistol.LASER_PISTOL.get(), 100);
        use(pistol);
        // After 15 ticks of use, method_6075 is called; this charge should take the near villager
        // from 20 to 14 health for one energy, 100 to 99.
        for (int i = 0; i < 15; i++) HOST.tick();
        P.method_6075();
        assertEquals(20 - 6, near.method_6032(), 0.001);
        assertEquals(20, far.method_6032(), 0.001);
        assertEquals(99, pistol.method_7969().method_10550("energy"));
    }

    @Test
    void laserRifleFiresWhileHeld() {
        reset(10);
        class_1646 target = spawn(class_1299.field_6077, 6004.5, 10.5);
        class_1799 rifle = held(LaserRifle.LASER_RIFLE.get(), 250);
        // Ticks at most three times and stops once P.field_6012 is a multiple of 3, so the
        // schedule below holds; if it already is, no tick is spent.
        for (int i = 0; i < 3 && P.field_6012 % 3 != 0; i++) HOST.tick();
        use(rifle);
        // Held 12 ticks: shots on the 6th, 9th and 12th (every third tick once 3 ticks have passed).
        for (int i = 0; i < 12; i++) HOST.tick();
        // With no method_6075 call, the use must still be active.
        assertTrue(P.method_6115());
        // Three shots at one energy each: 250 - 3 = 247, and 8 damage in all.
        assertEquals(247, rifle.method_7969().method_10550("energy"));
        assertEquals(20 - 8, target.method_6032(), 0.001);
    }

    @Test
    void batteryChargesAnEnergyItemThatAcceptsBatteries() {
        reset(20);
        class_1799 pistol = new class_1799(LaserPistol.LASER_PISTOL.get());
        pistol.method_7948().method_10569("energy", 10);
        // The pistol sits in inventory slot 5 while the battery is the held stack.
        P.method_31548().method_5447(5, pistol);
        class_1799 battery = held(SpaceDimensions.COMPONENT_ISOTOPE_BATTERY.get(), 500);
        use(battery);
        // The pistol fills from 10 to 100, taking 90, so the battery drops from 500 to 410.
        assertEquals(100, pistol.method_7969().method_10550("energy"));
        assertEquals(410, battery.method_7969().method_10550("energy"));
        assertEquals(List.of("Energy: 100"), tooltip(pistol));
        assertEquals(List.of("Energy: 410"), tooltip(battery));
    }

    @Test
    void cryoTubeCatchesAMobAndReleasesItOnABlock() {
        class_3218 w = reset(30);
        class_1646 mob = spawn(class_1299.field_6077, 6003.5, 30.5);
        class_1799 tube = new class_1799(CryoTube.CRYO_TUBE.get());
        P.method_6122(class_1268.field_5808, tube);
        use(tube);
        assertTrue(mob.method_31481());
        class_1799 full = P.method_6047();
        // The filled tube may come back red or blue, so either passes.
        assertTrue(full.method_31574(CryoTube.CRYO_TUBE_RED.get()) || full.method_31574(CryoTube.CRYO_TUBE_BLUE.get()));
        assertEquals("minecraft:villager", full.method_7969().method_10558("EntityType"));

        // The hit is on the field_11036 face of the block at y -1, at point (6005.5, 0, 35.5); the
        // mob should appear exactly there.
        class_2338 ground = new class_2338(6005, -1, 35);
        P.field_13974.method_14262(P, w, full, class_1268.field_5808, new class_3965(new class_243(6005.5, 0, 35.5), class_2350.field_11036, ground, false));
        // Exactly one villager must be in this box, since the caught one was removed.
        List<class_1646> out = w.method_8390(class_1646.class, new class_238(6004, 0, 34, 6007, 2, 37), e -> true);
        assertEquals(1, out.size());
        // Added so clear also removes the released villager.
        spawned.addAll(out);
        assertEquals(new class_243(6005.5, 0, 35.5), out.get(0).method_19538());
        assertTrue(P.method_6047().method_7960());
    }

    @Test
    void blueprintAndCraftedItemsShowTheirTooltips() {
        reset(40);
        class_1799 bp = new class_1799(BlueprintItem.BLUEPRINT.get());
        // The output id zenvalio:hoverbike_box becomes the tooltip item.zenvalio.hoverbike_box.
        bp.method_7911("contents").method_10582("output", "zenvalio:hoverbike_box");
        assertEquals(List.of("item.zenvalio.hoverbike_box"), tooltip(bp));
        assertEquals(List.of("tooltip.zenvalio.constructeditem_machinist"), tooltip(new class_1799(SpaceDimensions.IRON_PLATE.get())));
        assertEquals(List.of("tooltip.zenvalio.constructeditem_rocketscientist"), tooltip(new class_1799(SpaceDimensions.NAVIGATOR_CRUDE.get())));
    }

    // ---- the rules these rest on ----

    @Test
    void laserPistolDoesNotHitThroughABlock() {
        class_3218 w = reset(70);
        class_1646 target = spawn(class_1299.field_6077, 6004.5, 70.5);
        class_2338 wall = new class_2338(6002, 1, 70);
        // The block sits at x 6002, y 1, between P at 6000.5 and the villager at 6004.5.
        w.method_8501(wall, class_2246.field_10445.method_9564());
        class_1799 pistol = held(LaserPistol.LASER_PISTOL.get(), 100);
        use(pistol);
        for (int i = 0; i < 30; i++) HOST.tick();
        P.method_6075();
        // Replaced before the asserts, so a failed assert does not leave the block for later
        // tests.
        w.method_8501(wall, class_2246.field_10124.method_9564());
        assertEquals(20, target.method_6032(), 0.001);
        // The shot still costs one energy though it never reaches the villager.
        assertEquals(99, pistol.method_7969().method_10550("energy"));
    }

    @Test
    void laserWeaponsWithNoEnergyLeftDoNotFire() {
        reset(80);
        class_1646 target = spawn(class_1299.field_6077, 6004.5, 80.5);
        // Both weapons start at 0; after the same use lengths as the working tests, the villager
        // keeps 20 health and neither tag goes below 0.
        class_1799 pistol = held(LaserPistol.LASER_PISTOL.get(), 0);
        use(pistol);
        for (int i = 0; i < 15; i++) HOST.tick();
        P.method_6075();
        class_1799 rifle = held(LaserRifle.LASER_RIFLE.get(), 0);
        use(rifle);
        for (int i = 0; i < 12; i++) HOST.tick();
        P.method_6075();
        assertEquals(20, target.method_6032(), 0.001);
        assertEquals(0, pistol.method_7969().method_10550("energy"));
        assertEquals(0, rifle.method_7969().method_10550("energy"));
    }

    @Test
    void personalBeamerSavesAndBeamsBackToADimensionWithNoPlanetEntry() {
        reset(90);
        class_3218 ocean = HOST.server.method_3847(net.zenvalio.PlanetConfigs.DimKey("zenvalio:europa_ocean"));
        P.method_14251(ocean, 6000.5, 0, 90.5, 0, 0);
        class_1799 beamer = new class_1799(PersonalBeamer.PERSONAL_BEAMER.get());
        P.method_6122(class_1268.field_5808, beamer);
        // The use made while method_5660 is true should write the ocean dimension into the stack's
        // dim tag; the flag is turned off before the later use.
        P.method_5660(true);
        use(beamer);
        P.method_5660(false);
        assertEquals("zenvalio:europa_ocean", P.method_6047().method_7969().method_10558("dim"));

        class_1799 saved = P.method_6047();
        reset(95);
        P.method_6122(class_1268.field_5808, saved);
        // Used from the reset world, the saved beamer should return P to the ocean at block (6000,
        // 0, 90), where it was saved, and be used up.
        use(saved);
        assertTrue(P.method_37908() == ocean, "beamed back");
        assertEquals(new class_2338(6000, 0, 90), P.method_24515());
        assertTrue(P.method_6047().method_7960());
        // Brings P out of the ocean dimension so later tests start in the main world.
        reset(95);
    }

    @Test
    void cryoTubeRefusesARocket() {
        reset(60);
        RocketShip rocket = spawn(RocketShip.ROCKET_SHIP.get(), 6003.5, 60.5);
        class_1799 tube = new class_1799(CryoTube.CRYO_TUBE.get());
        P.method_6122(class_1268.field_5808, tube);
        // Cleared so the refusal is message 0.
        P.receivedMessages.clear();
        use(tube);
        assertFalse(rocket.method_31481());
        assertTrue(P.method_6047().method_31574(CryoTube.CRYO_TUBE.get()));
        assertEquals("Creature is too powerful encapsulate.", P.receivedMessages.get(0).getString());
    }
}
