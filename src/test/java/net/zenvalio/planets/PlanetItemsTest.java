/*
 * Tests the planet items: the personal beamer, the dimensional locator, research data and the
 * oxygen tank. Each test places the shared player, puts the item in inventory slot 0 (the main
 * hand), uses it, and checks the NBT it writes or the change it makes. Sneaking decides what the
 * beamer and the locator do: sneak-use records a place, plain use acts on it.
 */
package net.zenvalio.planets;

import static net.zenvalio.planets.Planets.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.EnviroArmor;
import net.zenvalio.items.ResearchDataItem;

import org.junit.jupiter.api.Test;

class PlanetItemsTest {
    /**
     * Looks up a mod item by its id in the item registry, for items the tests reach only by id.
     */
    static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(new class_2960("zenvalio", id));
    }

    @Test
    void personalBeamerSavesAPlaceAndBeamsBackToIt() {
        class_746 p = placePlayer("zenvalio:moon_surface", X + 0.5, 0, 2.5);
        p.method_31548().method_5447(0, new class_1799(item("personal_beamer")));
        p.method_5660(true);
        useItem();
        p.method_5660(false);
        class_1799 beamer = p.method_6047();
        assertEquals("zenvalio:moon_surface", beamer.method_7969().method_10558("dim"));
        // The player stood at x + 0.5, 0, 2.5. Flooring gives z 2, so the name shows block
        // coordinates, not the exact position.
        assertEquals("item.zenvalio.planet_moon: 5000,0,2", beamer.method_7964().getString());

        // placePlayer returns the same player p. The saved beamer goes back into slot 0 in the
        // overworld, and the plain use below sends the player back.
        placePlayer("minecraft:overworld", X + 0.5, 0, 0.5).method_31548().method_5447(0, beamer);
        useItem();
        assertSame(world("zenvalio:moon_surface"), p.method_37908(), "beamed back");
        assertEquals(new class_2338(X, 0, 2), p.method_24515());
        assertTrue(p.method_6047().method_7960(), "the beamer is used up");
    }

    @Test
    void dimensionalLocatorRecordsTheBlockUsedWhileSneaking() {
        class_746 p = placePlayer("zenvalio:moon_surface", X + 0.5, 0, 0.5);
        class_1799 locator = new class_1799(item("dimensional_locator"));
        p.method_31548().method_5447(0, locator);
        p.method_5660(true);
        // Sneak-uses the block under the player. The stored y is -1, the clicked block's y, not
        // the player's y of 0.
        use(new class_2338(X, -1, 0));
        p.method_5660(false);
        class_2487 tag = p.method_6047().method_7969();
        assertEquals("zenvalio:moon_surface", tag.method_10558("dimension"));
        assertEquals(-1, tag.method_10550("y"));
        List<class_2561> tip = new ArrayList<>();
        // The first tooltip line shows the recorded planet and the block's coordinates.
        locator.method_7909().method_7851(p.method_6047(), p.method_37908(), tip, class_1836.field_41070);
        assertEquals("item.zenvalio.planet_moon at [5000,-1,0]", tip.get(0).getString());
    }

    @Test
    void researchDataRecordsItsPlanetAndCappedProgress() {
        placePlayer("zenvalio:moon_surface", X + 0.5, 0, 0.5);
        class_1799 data = new class_1799(ResearchDataItem.RESEARCH_DATA.get());
        ResearchDataItem.AddLocation(data, world("zenvalio:moon_surface"));
        assertEquals("zenvalio:moon_surface", data.method_7969().method_10562("data").method_10558("loc"));
        // Progress is capped: 0.8 + 0.5 = 1.3 is stored as 1.0. The second call still returns true
        // even though it overshot.
        assertTrue(ResearchDataItem.AddResearch(data, "lunar_soil", 0.8f));
        assertTrue(ResearchDataItem.AddResearch(data, "lunar_soil", 0.5f));
        assertEquals(1.0f, ResearchDataItem.GetResearch(data, "lunar_soil"));
        assertFalse(ResearchDataItem.AddResearch(data, "lunar_soil", 0.1f), "a complete subject takes no more");
    }

    @Test
    void oxygenTankTopsUpTheWornHelmet() {
        class_746 p = placePlayer("minecraft:overworld", X + 0.5, 0, 0.5);
        class_1799 helmet = new class_1799(EnviroArmor.ENVIRO_HELMET.get());
        // Helmet at 800, tank at 500. Using the tank moves only the 200 the helmet still has room
        // for: helmet 1000, tank 300.
        helmet.method_7911("oxygen").method_10569("level", 800);
        p.method_5673(class_1304.field_6169, helmet);
        class_1799 tank = new class_1799(SpaceDimensions.OXYGEN_TANK.get());
        tank.method_7911("oxygen").method_10569("level", 500);
        p.method_31548().method_5447(0, tank);
        useItem();
        assertEquals(1000, p.method_6118(class_1304.field_6169).method_7911("oxygen").method_10550("level"));
        assertEquals(300, p.method_6047().method_7911("oxygen").method_10550("level"));
    }
}
