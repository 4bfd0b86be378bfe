/*
 * Client-side tests that seat the host's player P on a freshly spawned hoverbike before each test
 * and remove the bike after it. One test holds the vehicle-menu key across a single host tick and
 * expects both the client's screen and P's handler to be vehicle-screen types. The other fills an
 * enviro helmet from an oxygen tank, fuels the bike, and reads the HUD text lines. Both share the
 * static host, so anything left on P or the client screen carries into the next test.
 */
package net.zenvalio.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_746;
import net.zenvalio.AgapeSpaceClient;
import net.zenvalio.Host;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.screens.VehicleEntityScreen;
import net.zenvalio.vehicles.Hoverbike;
import net.fabricmc.loader.impl.launch.ExampleHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The client side: the vehicle-menu key and the HUD. Region x=6000, z 400..499. */
class ClientTest {
    static final ExampleHost HOST = Host.HOST;
    static final class_746 P = HOST.player;
    static final class_3218 W = HOST.server.method_30002();
    Hoverbike bike;

    @BeforeEach
    void rideAHoverbike() {
        P.method_5848();
        P.method_5660(false);
        P.method_6021();
        P.setCreative(false);
        P.method_31548().method_5448();
        P.method_14251(W, 6000.5, 0, 400.5, 0, 0);
        // The bike is spawned on the block P was just moved to.
        bike = Hoverbike.HOVERBIKE.get().method_5899(W, new class_2338(6000, 0, 400), class_3730.field_16465);
        P.method_5804(bike);
    }

    @AfterEach
    void leave() {
        P.method_5848();
        bike.method_31472();
        P.method_7346();
        P.method_31548().method_5448();
        // Passes null to method_1507 on the same client whose field_1755 the key test checks, so
        // the screen that test opened is not left for the next one.
        class_310.method_1551().method_1507(null);
    }

    @Test
    void vehicleMenuKeyOpensTheRiddenVehiclesMenu() {
        // The key stays pressed for exactly one HOST.tick() before it is released.
        AgapeSpaceClient.keyBindingVehicleMenu.method_23481(true);
        HOST.tick();
        AgapeSpaceClient.keyBindingVehicleMenu.method_23481(false);
        assertInstanceOf(VehicleEntityScreen.class, class_310.method_1551().field_1755);
        assertInstanceOf(VehicleEntityScreen.VehicleEntityScreenHandler.class, P.field_7512);
    }

    @Test
    void hudShowsHelmetOxygenAndVehicleFuel() {
        class_1799 helmet = new class_1799(EnviroArmor.ENVIRO_HELMET.get());
        P.method_5673(class_1304.field_6169, helmet);
        class_1799 tank = new class_1799(SpaceDimensions.OXYGEN_TANK.get());
        tank.method_7911("oxygen").method_10569("level", 1500);
        P.method_6122(class_1268.field_5808, tank);
        P.field_13974.method_14256(P, W, tank, class_1268.field_5808);
        List<class_2561> lines = new ArrayList<>();
        tank.method_7909().method_7851(tank, W, lines, class_1836.field_41070);
        assertEquals("Oxygen: 500", lines.get(0).getString());

        P.method_6122(class_1268.field_5808, new class_1799(SpaceDimensions.FUEL_CAN.get()));
        // After one fuel can and one tick the HUD shows 99, one unit below 100.
        P.method_7287(bike, class_1268.field_5808);
        HOST.tick(); // the ridden bike burns its first unit and syncs the fuel left
        assertEquals(List.of("Oxygen: 1000", "Fuel: 99 / 500"), HOST.hud.texts());
    }
}
