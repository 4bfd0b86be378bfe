/*
 * Exercises the vehicles through the game host, reusing its single player P for every test. reset
 * puts P alone and idle in a lane at x 4000 with its own z per test, spawn places a vehicle there,
 * use and board right-click it, and keys sets the movement flags that the next ticks read. Menus
 * open with pressMenuKey or requestMenu; putInMenuSlot then fills the open menu's slot, and render
 * reads the texts the open screen draws. Each test removes the entities it made, so the lanes stay
 * empty for later tests.
 */
package net.zenvalio.vehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_3730;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.zenvalio.AgapeSpaceClient;
import net.zenvalio.Host;
import net.zenvalio.ModBlocks;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.models.cloud_shuttle;
import net.zenvalio.screens.RocketEntityScreen;
import net.zenvalio.screens.VehicleEntityScreen;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.level.entity.EntityModelLayerRegistry;

import org.junit.jupiter.api.Test;

/** The vehicles as the host drives them: boxes, riding, the woven key controller, menus, launches and layer changes. Region x=4000. */
class VehiclesTest {
    /**
     * Captured once, so every helper assumes the host keeps the same player object for the whole
     * run.
     */
    static final class_746 P = Host.HOST.player;
    static final class_1268 HAND = class_1268.field_5808;

    static class_3218 world(String id) {
        return Host.HOST.server.method_3847(PlanetConfigs.DimKey(id));
    }

    static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(new class_2960("zenvalio", id));
    }

    /** The player alone, empty-handed, at (4000, y, z) of the world. */
    static class_3218 reset(String dim, double y, int z) {
        // Dismounts, stops sneaking, closes any menu and empties the inventory, so nothing from
        // the previous test carries over.
        P.method_5848();
        P.method_5660(false);
        P.method_7346();
        P.method_31548().method_5448();
        // Releases the movement flags, which otherwise stay held into the next test's ticks.
        keys(false, false, false);
        class_3218 w = world(dim);
        // Puts the player at the block centre of (4000, z), at the given height.
        P.method_14251(w, 4000.5, y, z + 0.5, 0, 0);
        return w;
    }

    static void keys(boolean jump, boolean forward, boolean right) {
        // Sets the jump, forward and right movement flags that the following ticks read.
        P.field_3913.field_3904 = jump;
        P.field_3913.field_3910 = forward;
        P.field_3913.field_3906 = right;
    }

    static <T extends class_1297> T spawn(class_1299<T> type, class_3218 w, double y, int z) {
        // The entity is created at the column (4000, 0, z) and then moved, so y can be fractional
        // or negative.
        T e = type.method_5888(w, null, null, new class_2338(4000, 0, z), class_3730.field_16462, false, false);
        e.method_5814(4000.5, y, z + 0.5);
        w.method_8649(e);
        return e;
    }

    /** Right-clicks the entity with the stack in hand. */
    static void use(class_1799 stack, class_1297 e) {
        // The stack goes into the main hand first, because the interaction acts on whatever the
        // player is holding.
        P.method_6122(HAND, stack);
        P.method_7287(e, HAND);
    }

    static void board(SpaceVehicle v, int fuelCans) {
        // Each fuel can is used once; then an empty hand boards, and the assertion fails if the
        // player is not riding v.
        for (int i = 0; i < fuelCans; i++) use(new class_1799(item("fuel_can")), v);
        use(class_1799.field_8037, v);
        assertSame(v, P.method_5854());
    }

    static void tick(int n) {
        for (int i = 0; i < n; i++) Host.HOST.tick();
    }

    /** The vehicle menu key, read by the client tick. */
    static class_437 pressMenuKey() {
        // The key is held for exactly one client tick and then released, so the menu opens once.
        AgapeSpaceClient.keyBindingVehicleMenu.method_23481(true);
        tick(1);
        AgapeSpaceClient.keyBindingVehicleMenu.method_23481(false);
        return class_310.method_1551().field_1755;
    }

    /** The menu request the client sends for a vehicle: 24, the player's id, the vehicle's id. */
    static void requestMenu(class_2960 packet, class_1297 vehicle) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        // The body is the number 24, then the player's id and the vehicle's id.
        buf.writeInt(24);
        buf.writeInt(P.method_5628());
        buf.writeInt(vehicle.method_5628());
        NetworkManager.sendToServer(packet, buf);
    }

    /** Puts the stack in the vehicle slot of the open menu and lets the ridden vehicle take it. */
    static void putInMenuSlot(class_1799 stack) {
        // field_7512 is the open menu and slot 0 is the vehicle's slot; the assertion in the
        // out-of-reach test shows it is null when no menu is open.
        P.field_7512.method_7611(0).method_7673(stack);
        tick(1);
    }

    /** Texts the open screen draws with the mouse at the given offset from its panel corner (panel 176x166 on 427x240). */
    static List<String> render(int dx, int dy) {
        class_332 ctx = new class_332();
        // The 176 by 166 panel is centred on 427 by 240: (427 − 176) / 2 rounds down to 125 and
        // (240 − 166) / 2 is 37, so (dx, dy) are offsets from the panel corner.
        class_310.method_1551().field_1755.method_25394(ctx, 125 + dx, 37 + dy, 0);
        return ctx.texts();
    }

    @Test
    void vehicleBoxesSpawnTheirVehicleAtThePlayerAndAreUsedUp() {
        Map<String, class_1299<?>> boxes = Map.of("rocket_ship_box", RocketShip.ROCKET_SHIP.get(), "hoverbike_box", Hoverbike.HOVERBIKE.get(),
                "mmu_box", MobileMiningUnit.MMU.get(), "submarine_box", Submarine.SUBMARINE.get(), "cloud_shuttle_box", CloudShuttle.CLOUD_SHUTTLE.get());
        // Map.of gives no fixed order, but z grows by 4 per box, so the five boxes use separate
        // spots from z 4 to 20 whatever the order.
        int z = 0;
        for (Map.Entry<String, class_1299<?>> box : boxes.entrySet()) {
            class_3218 w = reset("minecraft:overworld", 0, z += 4);
            class_1799 stack = new class_1799(item(box.getKey()));
            P.method_6122(HAND, stack);
            P.field_13974.method_14256(P, w, stack, HAND);
            // The stack being empty after use means the box was used up.
            assertTrue(stack.method_7960(), box.getKey());
            // The spawned vehicle must be of the box's type, not removed, and standing in the
            // player's block.
            class_1297 spawned = w.entities().stream().filter(e -> e.method_5864() == box.getValue() && !e.method_31481()
                    && e.method_24515().equals(P.method_24515())).findFirst().orElseThrow();
            spawned.method_31472();
        }
    }

    @Test
    void aFuelCanRefuelsBoardingAndSneakingGetOnAndOff() {
        class_3218 w = reset("minecraft:overworld", 0, 30);
        Hoverbike bike = spawn(Hoverbike.HOVERBIKE.get(), w, 0, 30);
        use(new class_1799(item("fuel_can")), bike);
        // One can gives 100 units of fuel and leaves class_1802.field_8550 in the hand.
        assertEquals(100, bike.GetRemainingFuel());
        assertEquals(class_1802.field_8550, P.method_5998(HAND).method_7909());
        // Refuelling does not board; only the empty-handed use that follows does.
        assertFalse(P.method_5765());
        use(class_1799.field_8037, bike);
        assertSame(bike, P.method_5854());
        P.method_5660(true);
        // Using the vehicle while sneaking gets the rider off.
        use(class_1799.field_8037, bike);
        assertFalse(P.method_5765());
        bike.method_31472();
    }

    @Test
    void theWovenControllerDrivesTheHoverbikeTheMmuMinesAndTheSubmarineGivesAir() {
        class_3218 w = reset("minecraft:overworld", 0, 40);
        Hoverbike bike = spawn(Hoverbike.HOVERBIKE.get(), w, 0, 40);
        board(bike, 1);
        keys(false, true, false);
        tick(3);
        // The player looks along +z, so three ticks of forward push move the bike past z 40.6,
        // starting from 40.5, while x stays at 4000.5.
        assertTrue(bike.method_23321() > 40.6, "moved along the look (+z): " + bike.method_23321());
        assertEquals(4000.5, bike.method_23317(), 1e-6);
        // Three ticks of driving burn one unit of the 100 fuel.
        assertEquals(99, bike.GetRemainingFuel());
        bike.method_31472();

        w = reset("minecraft:overworld", 0, 50);
        // The soil sits at (+2, +1, +1) and the rock at (+1, +2, −1) from the unit's block, so one
        // tick of mining reaches both positions.
        class_2338 soil = new class_2338(4002, 1, 51), rock = new class_2338(4001, 2, 49);
        w.method_8501(soil, ModBlocks.MOON_SOIL.get().method_9564());
        w.method_8501(rock, class_2246.field_10340.method_9564());
        MobileMiningUnit mmu = spawn(MobileMiningUnit.MMU.get(), w, 0, 50);
        board(mmu, 1);
        tick(1);
        // The soil block is gone after one tick and shows up as an item entity.
        assertTrue(w.method_8320(soil).method_26215());
        assertTrue(w.entities().stream().anyMatch(e -> e instanceof class_1542 drop && drop.method_6983().method_7909() == ModBlocks.MOON_SOIL.get().method_8389()));
        // Blast resistance 6 holds
        assertSame(class_2246.field_10340, w.method_8320(rock).method_26204());
        w.method_8501(rock, class_2246.field_10124.method_9564());
        mmu.method_31472();

        w = reset("minecraft:overworld", 0, 60);
        // Fills the unit's column from y 0 to 2 with the block the comment below treats as water.
        for (int y = 0; y < 3; y++) w.method_8501(new class_2338(4000, y, 60), class_2246.field_10382.method_9564());
        Submarine sub = spawn(Submarine.SUBMARINE.get(), w, 0, 60);
        board(sub, 1);
        P.method_5855(100);
        tick(1);
        // +5 from the submarine, -1 for the rider under water
        assertEquals(104, P.method_5669());
        sub.method_31472();
    }

    @Test
    void theMenuKeyOpensTheVehicleMenuWhoseSlotAppliesUpgradesAndFuel() {
        class_3218 w = reset("minecraft:overworld", 0, 70);
        Hoverbike bike = spawn(Hoverbike.HOVERBIKE.get(), w, 0, 70);
        board(bike, 0);
        // Both the client screen and the player's open menu must be the vehicle types.
        assertInstanceOf(VehicleEntityScreen.class, pressMenuKey());
        assertInstanceOf(VehicleEntityScreen.VehicleEntityScreenHandler.class, P.field_7512);
        putInMenuSlot(new class_1799(item("vehicle_upgrade_2")));
        assertTrue(bike.HasUpgrade(2));
        // The upgrade is taken out of the slot once it is applied.
        assertTrue(P.field_7512.method_7611(0).method_7677().method_7960());
        putInMenuSlot(new class_1799(item("fuel_can")));
        assertEquals(100, bike.GetRemainingFuel());
        // As with a can used by hand, the slot is left holding class_1802.field_8550.
        assertEquals(class_1802.field_8550, P.field_7512.method_7611(0).method_7677().method_7909());
        // With the mouse at (119, 20) of the panel, the screen draws the applied upgrade's name
        // key.
        assertTrue(render(111 + 2 * 4, 20).contains("item.zenvalio.vehicle_upgrade_2"));
        // The fuel reading of 100 is drawn when the mouse is at (40, 21).
        assertTrue(render(40, 21).contains("100"));
        bike.method_31472();
    }

    @Test
    void aMenuRequestOpensNothingForAVehicleOutOfReach() {
        class_3218 w = reset("minecraft:overworld", 0, 130);
        Hoverbike bike = spawn(Hoverbike.HOVERBIKE.get(), w, 0, 130);
        RocketShip rocket = spawn(RocketShip.ROCKET_SHIP.get(), w, 0, 132);
        // The player is 100 blocks from both when the requests naming them come in.
        reset("minecraft:overworld", 0, 230);
        requestMenu(SpaceVehicle.vehicle_menu_packet, bike);
        requestMenu(RocketShip.rocket_menu_packet, rocket);
        // No menu opened, neither the vehicle menu nor the rocket menu.
        assertNull(P.field_7512);
        bike.method_31472();
        rocket.method_31472();
    }

    @Test
    void theRocketLaunchesItsRiderToItsSolutionsPlanetOnABooster() {
        class_3218 w = reset("minecraft:overworld", 0, 80);
        RocketShip rocket = spawn(RocketShip.ROCKET_SHIP.get(), w, 0, 80);
        board(rocket, 0);
        assertInstanceOf(RocketEntityScreen.class, pressMenuKey());
        keys(true, false, false);
        // Holding jump for two ticks tries a launch; with no booster it fails with problem code 1,
        // and the rider stays on.
        tick(2);
        keys(false, false, false);
        assertEquals(1, rocket.problem);
        assertSame(rocket, P.method_5854());
        assertTrue(render(0, 0).contains("tooltip.zenvalio.rocket_problem_noboosters"));

        putInMenuSlot(new class_1799(item("part_booster")));
        keys(true, false, false);
        tick(2);
        keys(false, false, false);
        // With a booster but no launch solution, the problem code becomes 2.
        assertEquals(2, rocket.problem);
        assertTrue(render(0, 0).contains("tooltip.zenvalio.rocket_problem_crude"));
        putInMenuSlot(new class_1799(item("launch_solution_moon")));
        List<String> shown = render(0, 0);
        // The screen shows the booster count out of 4 and the solution's planet key.
        assertTrue(shown.contains("Boosters 1/4") && shown.contains("item.zenvalio.planet_moon"), shown.toString());
        keys(true, false, false);
        tick(2);
        keys(false, false, false);
        assertSame(world("zenvalio:moon_surface"), P.method_37908());
        // The rider arrives on moon_surface at the same x and z, at y 64.
        assertEquals(new class_2338(4000, 64, 80), P.method_24515());
        RocketShip landed = assertInstanceOf(RocketShip.class, P.method_5854());
        // A new rocket carries the rider in the new world; the old one is removed, and the booster
        // used for the launch is no longer in the count.
        assertNotSame(rocket, landed);
        assertTrue(rocket.method_31481());
        assertEquals(0, landed.boosters);
        landed.method_31472();
    }

    @Test
    void theCargoRocketGoesToTheStarship() {
        class_3218 w = reset("minecraft:overworld", 0, 90);
        RocketShipCargo cargo = spawn(RocketShip.ROCKET_SHIP_CARGO.get(), w, 0, 90);
        board(cargo, 0);
        pressMenuKey();
        putInMenuSlot(new class_1799(item("part_booster")));
        keys(true, false, false);
        tick(2);
        keys(false, false, false);
        // With only a booster and no solution, the cargo rocket takes the rider to the starship
        // world.
        assertSame(world("zenvalio:starship_1"), P.method_37908());
        assertInstanceOf(RocketShipCargo.class, P.method_5854()).method_31472();
        // Moves the player back, leaving a later test that starts with the player in the overworld
        // unaffected.
        reset("minecraft:overworld", 0, 90);
    }

    @Test
    void theCloudShuttleChangesLayerAtItsHeightsKeepingFuelAndUpgrades() {
        class_3218 clouds = reset("zenvalio:venus_clouds", -10, 100);
        CloudShuttle shuttle = spawn(CloudShuttle.CLOUD_SHUTTLE.get(), clouds, -10, 100);
        board(shuttle, 2);
        pressMenuKey();
        putInMenuSlot(new class_1799(item("vehicle_upgrade_4")));
        P.method_7346();
        // Moving the shuttle down to y −24.5 in the clouds makes the next tick switch it to the
        // surface.
        shuttle.method_5814(4000.5, -24.5, 100.5);
        int fuel = shuttle.GetRemainingFuel();
        tick(1);
        assertSame(world("zenvalio:venus_surface"), P.method_37908());
        CloudShuttle below = assertInstanceOf(CloudShuttle.class, P.method_5854());
        // Put at y 256 and spawned there; it has sunk for the rest of the tick
        assertEquals(256, below.method_23318(), 1.5);
        // Going down, x and z come out ten times the cloud block coordinates: 4000 becomes 40000
        // and 100 becomes 1000.
        assertEquals(40000, below.method_31477());
        assertEquals(1000, below.method_31479());
        assertTrue(below.HasUpgrade(4));
        // Its fuel is carried over; the new shuttle (no fuel ticks carried) starts a unit in the surface world's tick
        assertEquals(fuel - 1, below.GetRemainingFuel());
        fuel = below.GetRemainingFuel();

        // Moving the shuttle up to y 276 on the surface makes the next tick switch it back to the
        // clouds.
        below.method_5814(40000.5, 276, 1000.5);
        tick(1);
        assertSame(clouds, P.method_37908());
        CloudShuttle above = assertInstanceOf(CloudShuttle.class, P.method_5854());
        assertEquals(0, above.method_23318(), 1.5);
        // Going up reverses the scaling: 40000 becomes 4000 and 1000 becomes 100.
        assertEquals(4000, above.method_31477());
        assertEquals(100, above.method_31479());
        assertTrue(above.HasUpgrade(4));
        // The trip up leaves the fuel unchanged, unlike the trip down.
        assertEquals(fuel, above.GetRemainingFuel());
        above.method_31472();
    }

    @Test
    void theCloudShuttleTurnsItsPushNinetyDegreesForASideKey() {
        class_3218 clouds = reset("zenvalio:venus_clouds", 0, 110);
        CloudShuttle shuttle = spawn(CloudShuttle.CLOUD_SHUTTLE.get(), clouds, 0, 110);
        board(shuttle, 1);
        keys(false, false, true);
        tick(1);
        // z is read after the first tick, so only the second tick's motion is compared.
        double z = shuttle.method_23321();
        tick(1);
        // Looking along +z, the right-hand side is -x.
        assertTrue(shuttle.method_23317() < 4000.5 - 0.04, "x " + shuttle.method_23317());
        // The right key moves the shuttle only along x; z stays within 1e-6.
        assertEquals(z, shuttle.method_23321(), 1e-6);
        shuttle.method_31472();
    }

    @Test
    void dimensionTeleportPutsThePlayerAtThePlaceInThatWorld() {
        reset("minecraft:overworld", 0, 120);
        // The player lands in the block (4003, 7, 121) of Mercury; the two false flags are left as
        // they are.
        RocketShip.DimensionTeleport("zenvalio:mercury", P, 4003, 7, 121, false, false);
        assertSame(world("zenvalio:mercury"), P.method_37908());
        assertEquals(new class_2338(4003, 7, 121), P.method_24515());
        reset("minecraft:overworld", 0, 120);
    }

    @Test
    void theCloudShuttleModelLayerIsItsOwn() {
        // The registered layer for LAYER_LOCATION must have as many "frame" cuboids as a fresh
        // cloud_shuttle body layer.
        assertEquals(cloud_shuttle.createBodyLayer().method_32109().method_32086("frame").cuboidCount(),
                EntityModelLayerRegistry.LAYERS.get(cloud_shuttle.LAYER_LOCATION).get().method_32109().method_32086("frame").cuboidCount());
    }
}
