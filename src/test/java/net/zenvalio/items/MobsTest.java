/*
 * Tests spawn the mod's mobs in the server world W and drive them with HOST.tick(), checking their
 * spawn stats, their attacks, their summons, their movement toward a light and the Europa fish
 * spawn rule. spawn() records every entity it makes, and clear() removes all of them after each
 * test, so a failing test still leaves no mobs behind. Tests that involve the player move the
 * shared P with placePlayer first, and clear() repeats three of placePlayer's steps on P: it
 * empties its hands, clears its inventory and restores its health. Each test works at its own z
 * inside the x=6000 band, and any test that places blocks also removes them.
 */
package net.zenvalio.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1317;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import net.zenvalio.Host;
import net.zenvalio.mobs.BalloonFish;
import net.zenvalio.mobs.CyberSpider;
import net.zenvalio.mobs.CyberVex;
import net.zenvalio.mobs.EuropaFishA;
import net.zenvalio.mobs.Groundling;
import net.zenvalio.mobs.SpacePirate;
import net.zenvalio.mobs.TitanSlime;
import net.zenvalio.villagers.WorkStationBlock;
import net.fabricmc.loader.impl.launch.ExampleHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The mod's mobs spawned and ticked by the host. Region x=6000, z 100..299. */
class MobsTest {
    /**
     * HOST, P and W are static and shared by every test here, so anything left on P or in W
     * carries into later tests unless clear() or the test itself undoes it.
     */
    static final ExampleHost HOST = Host.HOST;
    static final class_746 P = HOST.player;
    static final class_3218 W = HOST.server.method_30002();
    /**
     * JUnit's default lifecycle makes a new instance for each test, so this list only ever holds
     * the current test's entities.
     */
    final List<class_1297> spawned = new ArrayList<>();

    <T extends class_1297> T spawn(class_1299<T> type, int x, int y, int z) {
        // The entity is recorded before the method returns, so clear() can remove it even if a
        // later assertion throws.
        T e = type.method_5899(W, new class_2338(x, y, z), class_3730.field_16459);
        spawned.add(e);
        return e;
    }

    /** The player in survival at full health at (x+0.5, 0, z+0.5), empty-handed, on foot. */
    static void placePlayer(int x, int z) {
        P.method_5848();
        P.method_5660(false);
        P.method_6021();
        P.setCreative(false);
        P.method_31548().method_5448();
        P.method_14251(W, x + 0.5, 0, z + 0.5, 90f, 0f);
        // Health is set to the maximum because the shooting tests measure damage against a
        // starting value of 20.
        P.method_6033(P.method_6063());
        P.field_6008 = 0;
    }

    /**
     * Runs after every test, including failed ones, so the next test starts with no leftover mobs
     * and with P's hands empty.
     */
    @AfterEach
    void clear() {
        // Only entities are removed here, so tests that place blocks restore those blocks
        // themselves.
        for (class_1297 e : spawned) e.method_31472();
        P.method_6021();
        P.method_31548().method_5448();
        P.method_6033(P.method_6063());
    }

    @Test
    void eachMobTypeSpawnsWithItsAttributes() {
        // Expected maximum health for each type. Map.of iterates in no fixed order, so the mob at
        // each z can change from run to run, but every mob still gets its own spot.
        Map<class_1299<?>, Double> health = Map.of(SpacePirate.SPACE_PIRATE.get(), 16.0, SpacePirate.SPACE_PIRATE_COMMANDER.get(), 32.0,
                BalloonFish.THIS_ENTITY_TYPE.get(), 8.0, EuropaFishA.EUROPA_FISH_A.get(), 8.0, Groundling.GROUNDLING.get(), 24.0,
                CyberSpider.CYBER_SPIDER.get(), 50.0, CyberVex.CYBER_VEX.get(), 50.0);
        int z = 100;
        for (Map.Entry<class_1299<?>, Double> e : health.entrySet()) {
            // z is raised before it is used, so the first mob stands at z=103 and the seventh at
            // z=121.
            class_1308 mob = (class_1308) spawn(e.getKey(), 6000, 0, z += 3);
            // The type's method_5882 value is the failure message, so a mismatch names the mob.
            assertEquals(e.getValue(), mob.method_6063(), 0.001, e.getKey().method_5882());
            // A mob spawns at full health: its current value equals its maximum.
            assertEquals(mob.method_6063(), mob.method_6032(), 0.001);
        }
        // Groundling's class_5134.field_23721 attribute is expected to be exactly 8.
        assertEquals(8.0, spawn(Groundling.GROUNDLING.get(), 6010, 0, 100).method_26825(class_5134.field_23721), 0.001);
        // A regular pirate spawns already holding the laser pistol.
        assertTrue(spawn(SpacePirate.SPACE_PIRATE.get(), 6010, 0, 110).method_6047().method_31574(LaserPistol.LASER_PISTOL.get()));
    }

    @Test
    void spacePirateShootsItsTargetWithTheLaser() {
        placePlayer(6006, 130);
        // The pirate spawns six blocks west of the player on the same row.
        SpacePirate pirate = spawn(SpacePirate.SPACE_PIRATE.get(), 6000, 0, 130);
        pirate.method_5980(P);
        // The loop stops on the first tick that P's health drops below 20, or after 30 ticks, so
        // the assertion below sees a single hit.
        for (int i = 0; i < 30 && P.method_6032() == 20; i++) HOST.tick();
        // One laser hit costs 6: 20 - 6 = 14.
        assertEquals(20 - 6, P.method_6032(), 0.001);
    }

    @Test
    void commanderSummonsSixPiratesOnceHurt() {
        // The summons look for ground from 10 above the commander down to y=2, so it stands on a floor at y=4.
        for (int x = 6030; x < 6070; x++) for (int z = 230; z < 270; z++) W.method_8501(new class_2338(x, 4, z), class_2246.field_10445.method_9564());
        // At y=5 the commander stands on the y=4 floor, 45 blocks from that floor's west edge.
        SpacePirate commander = spawn(SpacePirate.SPACE_PIRATE_COMMANDER.get(), 6050, 5, 250);
        // The box spans the whole floor, 6030..6069 by 230..269, plus four blocks above it, where
        // the summons are expected to land.
        class_238 area = new class_238(6029, 4, 229, 6071, 8, 271);
        for (int i = 0; i < 100; i++) HOST.tick();
        // No summons appear before the commander is hurt. The predicate matches only SPACE_PIRATE,
        // so the commander itself, which is also a SpacePirate, is not counted.
        assertEquals(0, W.method_8390(SpacePirate.class, area, e -> e.method_5864() == SpacePirate.SPACE_PIRATE.get()).size());
        // One point of damage from the world's method_48830 source is enough to start the
        // summoning.
        commander.method_5643(W.method_48963().method_48830(), 1);
        for (int i = 0; i < 91; i++) HOST.tick();
        List<SpacePirate> summoned = W.method_8390(SpacePirate.class, area, e -> e.method_5864() == SpacePirate.SPACE_PIRATE.get());
        // The summons join spawned so that clear() removes them.
        spawned.addAll(summoned);
        // The floor is removed before the assertions, so a failing assertion cannot leave it in
        // the world.
        for (int x = 6030; x < 6070; x++) for (int z = 230; z < 270; z++) W.method_8501(new class_2338(x, 4, z), class_2246.field_10124.method_9564());
        // Exactly six regular pirates are expected, each holding a laser pistol like a naturally
        // spawned one.
        assertEquals(6, summoned.size());
        for (SpacePirate p : summoned) assertTrue(p.method_6047().method_31574(LaserPistol.LASER_PISTOL.get()));
    }

    @Test
    void balloonFishHeadsForALightWithinEightBlocks() {
        class_2338 lamp = new class_2338(6000, 0, 200);
        // A researcher workstation serves as the light here.
        W.method_8501(lamp, WorkStationBlock.RESEARCHER_WORKSTATION.get().method_9564());
        // The fish starts 5 blocks east, 2 up and 3 south of the lamp, well inside eight blocks.
        BalloonFish fish = spawn(BalloonFish.THIS_ENTITY_TYPE.get(), 6005, 2, 203);
        // A single tick is enough for the fish to choose the lamp. The lamp is removed right
        // after, so no later test sees it.
        HOST.tick();
        W.method_8501(lamp, class_2246.field_10124.method_9564());
        // The three coordinates read from method_5962() must each lie within 2 of the lamp block's
        // centre (6000.5, 0.5, 200.5).
        assertEquals(6000.5, fish.method_5962().method_6236(), 2.0);
        assertEquals(0.5, fish.method_5962().method_6235(), 2.0);
        assertEquals(200.5, fish.method_5962().method_6237(), 2.0);
    }

    @Test
    void europaFishSpawnsOnlyInWaterOnOneRollIn700() {
        class_1299<EuropaFishA> type = EuropaFishA.EUROPA_FISH_A.get();
        assertEquals(class_1317.class_1319.field_6318, class_1317.method_6159(type));
        class_2338 water = new class_2338(6000, 0, 220), air = new class_2338(6002, 0, 220);
        W.method_8501(water, class_2246.field_10382.method_9564());
        // lucky becomes the first seed whose first method_43048(700) roll is 0, and unlucky the
        // first seed whose first roll is not 0. Each check below gets a newly seeded generator, so
        // it sees exactly that first roll.
        long lucky = 0, unlucky = 0;
        while (class_5819.method_43049(lucky).method_43048(700) != 0) lucky++;
        while (class_5819.method_43049(unlucky).method_43048(700) == 0) unlucky++;
        // Water plus a zero roll allows the spawn.
        assertTrue(class_1317.method_20638(type, W, class_3730.field_16459, water, class_5819.method_43049(lucky)));
        // Water with a nonzero roll refuses it.
        assertFalse(class_1317.method_20638(type, W, class_3730.field_16459, water, class_5819.method_43049(unlucky)));
        // Air refuses it even with the zero roll, so the roll alone is not enough.
        assertFalse(class_1317.method_20638(type, W, class_3730.field_16459, air, class_5819.method_43049(lucky)));
        W.method_8501(water, class_2246.field_10124.method_9564());
    }

    // ---- the rules these rest on ----

    @Test
    void raisedShieldBlocksThePirateLaser() {
        placePlayer(6006, 150);
        // The shield stack is kept in a local variable so its damage can be read after the pirate
        // fires.
        class_1799 shield = new class_1799(class_1802.field_8255);
        P.method_6122(class_1268.field_5808, shield);
        // Using the shield in the main hand is what raises it before the pirate starts firing.
        P.field_13974.method_14256(P, W, shield, class_1268.field_5808);
        SpacePirate pirate = spawn(SpacePirate.SPACE_PIRATE.get(), 6000, 0, 150);
        pirate.method_5980(P);
        // The loop ends as soon as the shield takes any damage, which is the first laser hit.
        for (int i = 0; i < 30 && shield.method_7919() == 0; i++) HOST.tick();
        // The blocked shot costs the shield 16 damage and costs P no health at all.
        assertEquals(16, shield.method_7919());
        assertEquals(20, P.method_6032(), 0.001);
    }

    @Test
    void pirateKeepsItsAttackGoalWhileStillWalkingAfterLosingTheTarget() {
        // The player stands 30 blocks east of the pirate.
        placePlayer(6030, 170);
        SpacePirate pirate = spawn(SpacePirate.SPACE_PIRATE.get(), 6000, 0, 170);
        pirate.method_5980(P);
        HOST.tick();
        // One tick with a target set makes method_6510 true.
        assertTrue(pirate.method_6510());
        // Clearing the target does not end the attack goal, and method_6510 stays true for at
        // least one more tick.
        pirate.method_5980(null);
        HOST.tick();
        assertTrue(pirate.method_6510());
    }

    @Test
    void titanSlimeSpawnsAtSizeOneOrTwo() {
        // Twenty slimes stand two blocks apart, from x 6000 to 6038.
        for (int i = 0; i < 20; i++) {
            TitanSlime slime = spawn(TitanSlime.TITAN_SLIME.get(), 6000 + 2 * i, 0, 280);
            assertTrue(slime.method_7152() == 1 || slime.method_7152() == 2, "size " + slime.method_7152());
            // Maximum health equals size squared: size 1 gives 1 and size 2 gives 4.
            assertEquals(slime.method_7152() * slime.method_7152(), slime.method_6063(), 0.001);
        }
    }
}
