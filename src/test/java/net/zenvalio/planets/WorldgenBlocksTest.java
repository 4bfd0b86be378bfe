/*
 * Drives the mod's world-generation blocks one at a time: trigger blocks, fire weed, sulfur vents,
 * squid jelly, infested soil, moonpearl vines and space crystals. Each test places its block in
 * its own spot near x = X, pushes it along with game ticks or with direct random ticks through
 * randomTick, checks the outcome with block reads or with entities found by near, and then clears
 * what it placed.
 */
package net.zenvalio.planets;

import static net.zenvalio.planets.Planets.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5776;
import net.minecraft.class_5803;
import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.mobs.Groundling;
import net.zenvalio.worldgen.EuropaKelp;
import net.zenvalio.worldgen.EuropaKelpStem;
import net.zenvalio.worldgen.EuropaLife;
import net.zenvalio.worldgen.EuropaSquidJellyBlock;
import net.zenvalio.worldgen.InfestedSoil;
import net.zenvalio.worldgen.MoonPearlVine;
import net.zenvalio.worldgen.SpaceCrystal;
import net.zenvalio.worldgen.SulfurVentBlock;
import net.zenvalio.worldgen.TriggerBlock;

import org.junit.jupiter.api.Test;

class WorldgenBlocksTest {
    /**
     * Calls the block's random-tick handler straight away with the world's random source, instead
     * of waiting for the game to pick the block, so a loop can bound how many tries a growth gets.
     */
    static void randomTick(class_3218 w, class_2338 pos) {
        class_2680 s = w.method_8320(pos);
        s.method_26204().method_9514(s, w, pos, w.field_9229);
    }

    static <T extends class_1297> List<T> near(class_3218 w, Class<T> type, class_2338 pos) {
        // The box is the one block at pos grown by 4 on every side, a 9 by 9 by 9 cube centred on
        // it.
        return w.method_8390(type, new class_238(pos).method_1014(4), e -> true);
    }

    @Test
    void triggerBlockGrowsOneEuropaOceanFeatureOnlyInTheOcean() {
        placePlayer("minecraft:overworld", X + 0.5, 0, 0.5);
        class_3218 ocean = world("zenvalio:europa_ocean"), ow = world("minecraft:overworld");
        // The ocean trigger sits at y 41 of europa_ocean; the dry one sits at (X, 0, 12) of the
        // overworld, which is outside any ocean.
        class_2338 pos = new class_2338(X, 41, 0), dry = new class_2338(X, 0, 12);
        ocean.method_8501(pos, TriggerBlock.THIS_BLOCK.get().method_9564());
        ow.method_8501(dry, TriggerBlock.THIS_BLOCK.get().method_9564());
        tick(1);
        // Any one of these blocks counts as a grown feature, including the vanilla block
        // class_2246.field_10382 next to the four Europa ones.
        Set<class_2248> grown = Set.of(EuropaLife.EUROPA_STALK.get(), EuropaKelp.FIRE_WEED.get(), EuropaLife.EUROPA_GEMCORAL.get(), EuropaLife.EUROPA_CORAL.get(), class_2246.field_10382);
        assertTrue(grown.contains(ocean.method_8320(pos).method_26204()), "grew " + ocean.method_8320(pos));
        assertSame(TriggerBlock.THIS_BLOCK.get(), ow.method_8320(dry).method_26204(), "nothing grows outside the ocean");
        ow.method_8501(dry, class_2246.field_10124.method_9564());
    }

    @Test
    void fireWeedGrowsItsOwnBodyNotVanillaKelp() {
        placePlayer("minecraft:overworld", X + 0.5, 0, 0.5);
        class_3218 ocean = world("zenvalio:europa_ocean");
        class_2338 pos = new class_2338(X + 8, 41, 0);
        ocean.method_8501(pos, EuropaKelpStem.FIRE_WEED_STEM.get().method_9564());
        // Random-ticks the stem until the block above stops being the class_2246.field_10382 it
        // started as, giving up after 500 tries.
        for (int i = 0; i < 500 && ocean.method_8320(pos.method_10084()).method_27852(class_2246.field_10382); i++) randomTick(ocean, pos);
        assertSame(EuropaKelpStem.FIRE_WEED_STEM.get(), ocean.method_8320(pos.method_10084()).method_26204(), "the tip grew on");
        // Once the tip has grown on, the old stem has become the fire weed body rather than a
        // vanilla block.
        assertSame(EuropaKelp.FIRE_WEED.get(), ocean.method_8320(pos).method_26204());
    }

    @Test
    void sulfurVentLiftsWhatIsAboveIt() {
        placePlayer("minecraft:overworld", X + 0.5, 0, 0.5);
        class_3218 io = world("zenvalio:io");
        class_2338 vent = new class_2338(X, 0, 0);
        io.method_8501(vent, SulfurVentBlock.THIS_BLOCK.get().method_9564());
        // The item starts 4 blocks above the vent at y 0.
        class_1542 item = new class_1542(io, X + 0.5, 4, 0.5, new class_1799(SpaceDimensions.MOONPEARL.get()));
        item.method_5875(true);
        io.method_8649(item);
        tick(1);
        // The lift falls off with height over 16 blocks and is then scaled by 0.98 in the same
        // tick: 0.1 × (1 − 4/16) × 0.98 = 0.1 × 0.75 × 0.98 = 0.0735.
        assertEquals(0.1 * (1 - 4 / 16.0) * 0.98, item.method_18798().field_1351, 1e-6);
        item.method_31472();
        io.method_8501(vent, class_2246.field_10124.method_9564());
    }

    @Test
    void squidJellySpawnsOneGlowSquidInTheWaterBelow() {
        placePlayer("minecraft:overworld", X + 0.5, 0, 0.5);
        class_3218 ocean = world("zenvalio:europa_ocean");
        class_2338 pos = new class_2338(X + 4, 60, 0);
        ocean.method_8501(pos, EuropaSquidJellyBlock.THIS_BLOCK.get().method_9564());
        randomTick(ocean, pos);
        // The second random tick must not add a second squid, since exactly one is expected within
        // the box.
        randomTick(ocean, pos);
        List<class_5776> squid = near(ocean, class_5776.class, pos);
        assertEquals(1, squid.size());
        // The squid appears in the block directly below the jelly.
        assertEquals(pos.method_10074(), squid.get(0).method_24515());
        squid.get(0).method_31472();
    }

    @Test
    void infestedSoilReleasesAGroundlingUnderAPlayer() {
        class_3218 ow = world("minecraft:overworld");
        class_2338 pos = new class_2338(X + 4, 0, 4);
        ow.method_8501(pos, InfestedSoil.INFESTED_SOIL.get().method_9564());
        // The player stands on top of the soil, one block above (X + 4, 0, 4).
        placePlayer("minecraft:overworld", X + 4.5, 1, 4.5);
        tick(1);
        assertTrue(ow.method_8320(pos).method_26215(), "the soil breaks");
        List<Groundling> g = near(ow, Groundling.class, pos);
        assertEquals(1, g.size());
        g.get(0).method_31472();
    }

    @Test
    void moonpearlVineGivesItsPearl() {
        placePlayer("minecraft:overworld", X + 0.5, 0, 0.5);
        class_3218 ow = world("minecraft:overworld");
        class_2338 pos = new class_2338(X + 6, 3, 0);
        // The vine hangs from a metal block placed directly above it.
        ow.method_8501(pos.method_10084(), ModBlocks.METAL_BLOCK.get().method_9564());
        ow.method_8501(pos, MoonPearlVine.MOONPEARL_VINES.get().method_9564().method_11657(class_5803.field_28688, true));
        // Right-clicking the vine drops exactly one moonpearl item nearby.
        use(pos);
        List<class_1542> drops = near(ow, class_1542.class, pos);
        assertEquals(1, drops.size());
        assertSame(SpaceDimensions.MOONPEARL.get(), drops.get(0).method_6983().method_7909());
        drops.get(0).method_31472();
        ow.method_8501(pos, class_2246.field_10124.method_9564());
        ow.method_8501(pos.method_10084(), class_2246.field_10124.method_9564());
    }

    @Test
    void spaceCrystalGrowsToTwoAndFallsWithoutSupport() {
        placePlayer("minecraft:overworld", X + 0.5, 0, 0.5);
        class_3218 ow = world("minecraft:overworld");
        class_2338 pos = new class_2338(X + 8, 0, 0);
        ow.method_8501(pos.method_10074(), ModBlocks.METAL_BLOCK.get().method_9564());
        ow.method_8501(pos, SpaceCrystal.THIS_BLOCK.get().method_9564());
        // After 300 random ticks the growth is exactly 2, so it stops there and goes no higher.
        for (int i = 0; i < 300; i++) randomTick(ow, pos);
        assertEquals(2, ow.method_8320(pos).method_11654(SpaceCrystal.GROWTH));
        ow.method_8501(pos.method_10074(), class_2246.field_10124.method_9564());
        // Removing the metal block below breaks the crystal at once, without any tick in between.
        assertTrue(ow.method_8320(pos).method_26215(), "no support, no crystal");
    }
}
