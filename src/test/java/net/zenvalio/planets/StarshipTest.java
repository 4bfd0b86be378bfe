/*
 * Drives the starship through the game host: a portal beamer builds the ship from an assembly,
 * beams the player up and down, the helm lists planets and sets a target, the Venus platform is
 * deployed, and balloon fish gather near a beamer. The ship and its worlds live on the shared
 * server, so ship() builds it only once and the later tests reuse it in any order. flyTo and
 * travel need a built ship, and every step that presses a button needs the screen that a preceding
 * use() opened.
 */
package net.zenvalio.planets;

import static net.zenvalio.planets.Planets.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_339;
import net.minecraft.class_746;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.PortalBeamBlock;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.StarshipControl;
import net.zenvalio.StarshipDimension;
import net.zenvalio.mobs.BalloonFish;
import net.zenvalio.screens.PortalBeamBlockMenu;
import net.zenvalio.screens.StarshipControlScreen;

import org.junit.jupiter.api.Test;

class StarshipTest {
    /**
     * The fixed spot of the beamer on board the ship; beamer(ship, SHIP_BEAMER) reaches its
     * inventory.
     */
    static final class_2338 SHIP_BEAMER = StarshipDimension.starship_dimension_portal_pos;

    /**
     * Returns the beamer entity at pos, first placing a fresh beamer block when anything else
     * stands there, so the cast below relies on that block creating this entity.
     */
    static PortalBeamBlock.ThisBlockEntity beamer(class_3218 w, class_2338 pos) {
        if (!(w.method_8321(pos) instanceof PortalBeamBlock.ThisBlockEntity))
            w.method_8501(pos, PortalBeamBlock.THIS_BLOCK.get().method_9564());
        return (PortalBeamBlock.ThisBlockEntity) w.method_8321(pos);
    }

    /** Opens the beamer's screen, presses Activate, and lets the beamer act on the next tick. */
    static void activate(class_2338 pos) {
        use(pos);
        // press throws an AssertionError when no open screen has an "Activate" button, so use()
        // must have opened the beamer's screen first.
        press("Activate");
        tick(1);
    }

    /** Builds the ship from an assembly in an overworld beamer, if it is not built yet. */
    static class_3218 ship() {
        // The build runs only while the server reports no enabled starship, so repeated calls
        // return the same world.
        if (!StarshipDimension.CheckStarshipEnabled(HOST.server)) {
            class_2338 pos = new class_2338(X, 0, 8);
            placePlayer("minecraft:overworld", X + 0.5, 0, 6.5);
            // Slot 1 takes the assembly, the same slot the beamer's fuel and key go in.
            beamer(world("minecraft:overworld"), pos).method_5447(1, new class_1799(SpaceDimensions.STARSHIP_ASSEMBLY.get()));
            activate(pos);
        }
        return world("zenvalio:starship_1");
    }

    /** From the helm, the destination packet its screen sends; then the ship travels. */
    static void flyTo(String dim) {
        // The packet goes out while the player stands at the helm; its body is the helm position
        // followed by the target dimension id.
        placePlayer("zenvalio:starship_1", 0.5, 64, -2.5);
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10807(StarshipDimension.control_pos);
        buf.method_10812(new class_2960(dim));
        NetworkManager.sendToServer(StarshipControl.STARSHIP_TARGET_PACKET_ID, buf);
        travel();
    }

    /** Ticks until the ship arrives, the player waiting at home (the ship has no air). */
    static void travel() {
        // Putting the player back in the overworld before ticking means the whole trip runs with
        // nobody aboard.
        placePlayer("minecraft:overworld", X + 0.5, 0, 0.5);
        StarshipControl.ThisBlockEntity helm = (StarshipControl.ThisBlockEntity) world("zenvalio:starship_1").method_8321(StarshipDimension.control_pos);
        // An empty target means the helm has arrived; the loop gives up after 2000 ticks, and the
        // assertion below then fails with the target still set.
        for (int i = 0; i < 2000 && !helm.target.isEmpty(); i++) tick(1);
        assertEquals("", helm.target);
    }

    static class_1937 at() {
        return player().method_37908();
    }

    /**
     * Builds the ship from scratch, then beams up and down, with the fuel item doubling as a
     * location key.
     */
    @Test
    void portalBeamBuildsTheStarshipBeamsUpAndDown() {
        class_3218 ship = world("zenvalio:starship_1"), ow = world("minecraft:overworld");
        ship.method_8501(StarshipDimension.control_pos, class_2246.field_10124.method_9564()); // no ship yet
        class_2338 pos = new class_2338(X, 0, 0);
        PortalBeamBlock.ThisBlockEntity be = beamer(ow, pos);
        class_746 p = placePlayer("minecraft:overworld", X + 0.5, 1, 0.5);

        // the portal beam fuel is a beamer key: used while sneaking it stores where it was used
        p.method_5859(-1.5, 1, -2.7);
        p.method_31548().method_5447(0, new class_1799(SpaceDimensions.PORTAL_BEAM_FUEL.get()));
        p.method_5660(true);
        useItem();
        p.method_5660(false);
        // The key is kept aside before the inventory is emptied, then goes into the ship beamer's
        // slot later on.
        class_1799 key = p.method_6047().method_7972();
        assertEquals("Target: -1,1,-2", key.method_7964().getString());
        p.method_31548().method_5448();
        p.method_5859(X + 0.5, 1, 0.5);

        use(pos);
        PortalBeamBlockMenu menu = (PortalBeamBlockMenu) class_310.method_1551().clientHandler;
        // The beamer menu shows its own two slots plus the player's 36 inventory slots.
        assertEquals(2 + 36, menu.field_7761.size());
        be.method_5447(1, new class_1799(SpaceDimensions.PORTAL_BEAM_FUEL.get()));
        tick(1);
        assertTrue(ow.method_8320(pos).method_11654(PortalBeamBlock.ENGAGED), "fuel engages the beam");
        press("Activate");
        tick(1);
        // Fuel alone cannot build anything, so activating without an assembly only reports that
        // there is no starship.
        assertEquals("tooltip.zenvalio.nostarship", lastMessage());

        be.method_5447(1, new class_1799(SpaceDimensions.STARSHIP_ASSEMBLY.get(), 2));
        press("Activate");
        tick(1);
        assertEquals("tooltip.zenvalio.starshipcreated", lastMessage());
        // Of the stack of two assemblies, building uses exactly one.
        assertEquals(1, be.method_5438(1).method_7947());
        assertSame(StarshipControl.THIS_BLOCK.get(), ship.method_8320(StarshipDimension.control_pos).method_26204());
        // The new ship's own beamer starts with a fuel item in slot 1.
        assertSame(SpaceDimensions.PORTAL_BEAM_FUEL.get(), beamer(ship, SHIP_BEAMER).method_5438(1).method_7909());

        be.method_5447(1, new class_1799(SpaceDimensions.PORTAL_BEAM_FUEL.get()));
        tick(40); // the beamer rests 40 ticks after building
        press("Activate");
        tick(1);
        assertSame(StarshipDimension.STARSHIP_DIM_ID, at().method_27983(), "beamed up to the ship");
        assertEquals(new class_2338(0, 64, -3), p.method_24515());

        // on board, standing on the ship's beamer with the key in its slot: down to the closest planet
        p.method_5859(SHIP_BEAMER.method_10263() + 0.5, SHIP_BEAMER.method_10264() + 1, SHIP_BEAMER.method_10260() + 0.5);
        beamer(ship, SHIP_BEAMER).method_5447(1, key);
        // With the ship not yet flown, Mercury is the closest planet, so the key beams the player
        // down there.
        assertEquals(PlanetConfigs.DimKey("zenvalio:mercury"), StarshipDimension.GetClosestPlanet(ship).dim_id);
        activate(SHIP_BEAMER);
        assertSame(world("zenvalio:mercury"), at(), "beamed down to the closest planet");
        assertEquals(new class_2338(-2, 64, -3), p.method_24515(), "on the ground at the key's x and z");
    }

    @Test
    void theHelmListsThePlanetsAndFliesTheShipToTheChosenOne() {
        // Reuses the ship when an earlier test built it.
        class_3218 ship = ship();
        placePlayer("zenvalio:starship_1", 0.5, 64, -2.5);
        use(StarshipDimension.control_pos);
        List<String> buttons = new ArrayList<>();
        // Every child of the helm screen is cast to a widget, so any child that is not one would
        // make this throw instead of failing the assertion.
        for (Object c : ((StarshipControlScreen) class_310.method_1551().field_1755).method_25396()) buttons.add(((class_339) c).method_25369().getString());
        // Nine planet buttons in a fixed order, labelled with untranslated item keys.
        assertEquals(List.of("item.zenvalio.planet_earth", "item.zenvalio.planet_moon", "item.zenvalio.planet_mars", "item.zenvalio.planet_ganymede",
                "item.zenvalio.planet_mercury", "item.zenvalio.planet_venus", "item.zenvalio.planet_europa", "item.zenvalio.planet_io",
                "item.zenvalio.planet_titan"), buttons);
        press("item.zenvalio.planet_mars");
        travel();
        // The Mars button takes the ship to the dimension zenvalio:red_planet.
        assertEquals(PlanetConfigs.DimKey("zenvalio:red_planet"), StarshipDimension.GetClosestPlanet(ship).dim_id);
    }

    @Test
    void inVenusOrbitTheBeamerDeploysThePlatformAndBeamsOntoIt() {
        class_3218 ship = ship(), clouds = world("zenvalio:venus_clouds");
        flyTo("zenvalio:venus_surface");
        placePlayer("zenvalio:starship_1", SHIP_BEAMER.method_10263() + 0.5, SHIP_BEAMER.method_10264() + 1, SHIP_BEAMER.method_10260() + 0.5);
        assertEquals(PlanetConfigs.DimKey("zenvalio:venus_surface"), StarshipDimension.GetClosestPlanet(ship).dim_id);

        PortalBeamBlock.ThisBlockEntity be = beamer(ship, SHIP_BEAMER);
        be.method_5447(1, new class_1799(SpaceDimensions.VENUS_PLATFORM.get()));
        // One tick more than the 40-tick rest waited in the first test, so the beamer can act
        // again.
        tick(41);
        // Records whether a platform already stood at (0, 69, 0), for example from an earlier run,
        // since the item count checked below depends on it.
        boolean built = !clouds.method_8320(new class_2338(0, 69, 0)).method_26215();
        activate(SHIP_BEAMER);
        assertFalse(clouds.method_8320(new class_2338(0, 69, 0)).method_26215(), "the platform stands in the clouds");
        // If a platform was already there, the item stays (count 1); if this run built it, the
        // single item is used (count 0).
        assertEquals(built ? 1 : 0, be.method_5438(1).method_7947(), "one platform item is used, and only when there was room");

        be.method_5447(1, new class_1799(SpaceDimensions.PORTAL_BEAM_FUEL.get()));
        tick(41);
        activate(SHIP_BEAMER);
        assertSame(clouds, at(), "Venus' surface is swapped for its clouds");
        // The player lands at y 70, one block above the platform block at y 69.
        assertEquals(new class_2338(0, 70, 0), player().method_24515());
    }

    @Test
    void balloonFishGatherNearABeamerInVenusClouds() {
        class_3218 clouds = world("zenvalio:venus_clouds");
        placePlayer("minecraft:overworld", X + 0.5, 0, 0.5);
        class_2338 pos = new class_2338(X, 0, 0);
        beamer(clouds, pos);
        // The box spans 2000 by 2000 blocks across x and z and all of y from -64 to 320, so fish
        // counted before and after come from the same region.
        class_238 sky = new class_238(-1000, -64, -1000, 1000, 320, 1000);
        int before = clouds.method_8390(BalloonFish.class, sky, e -> true).size();
        // Ticks until the fish count changes, for at most 2000 ticks; the next assertion then
        // wants exactly one new fish.
        for (int i = 0; i < 2000 && clouds.method_8390(BalloonFish.class, sky, e -> true).size() == before; i++) tick(1);
        List<BalloonFish> fish = clouds.method_8390(BalloonFish.class, sky, e -> true);
        assertEquals(before + 1, fish.size());
        // Removing the beamer and the fish keeps them from affecting later tests in this world.
        clouds.method_8501(pos, class_2246.field_10124.method_9564());
        fish.forEach(BalloonFish::method_31472);
    }
}
