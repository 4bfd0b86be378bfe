/*
 * Tests the fluid blocks in the overworld around x=2000: tanks filled and emptied by held items,
 * pipes joining to their neighbours, a pump drawing water through an extractor, the catalyzer, the
 * fueling station and tanks balancing across a network. The helpers overworld, pos, place, player,
 * use, tick, open, shiftOut, render and lastMessage come from Site. Each test builds its layout in
 * its own z band, advances the world a fixed number of ticks and checks the amounts in mb.
 */
package net.zenvalio.machines;

import static net.zenvalio.fluids.FluidContainer.LAVA_ID;
import static net.zenvalio.fluids.FluidContainer.METHANE_ID;
import static net.zenvalio.fluids.FluidContainer.TITAN_SLUDGE_ID;
import static net.zenvalio.fluids.FluidContainer.WATER_ID;
import static net.zenvalio.machines.Site.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_746;
import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.fluids.Catalyzer;
import net.zenvalio.fluids.FluidPipe;
import net.zenvalio.fluids.FluidPump;
import net.zenvalio.fluids.FluidTankBlock;
import net.zenvalio.vehicles.Hoverbike;

/** Fluids, the catalyzer and the fueling station, in the overworld at x 2000. */
class FluidsTest {
    /**
     * The x column shared by every layout here, so separate tests differ only in z.
     */
    static final int X = 2000;

    @Test
    void tankTakesAndGivesBucketsAndFuelCansFiltersOnSneakAndReportsItsContents() {
        class_3218 w = overworld();
        class_2338 at = pos(X, 0, 0);
        FluidTankBlock.ThisBlockEntity tank = place(w, X, 0, 0, FluidTankBlock.THIS_BLOCK.get());
        class_746 p = player(X + 0.5, -3);
        // Using a water bucket on the tank leaves field_8550 in the hand and puts 1000 mb of water
        // in the tank.
        use(w, at, new class_1799(class_1802.field_8705));
        assertEquals(class_1802.field_8550, p.method_5998(class_1268.field_5808).method_7909());
        assertEquals(1000, tank.GetAmount(WATER_ID));
        // Using the held field_8550 back on the tank takes the 1000 mb out again and returns a
        // water bucket.
        use(w, at, p.method_5998(class_1268.field_5808));
        assertEquals(class_1802.field_8705, p.method_5998(class_1268.field_5808).method_7909());
        assertEquals(0, tank.GetAmount(WATER_ID));
        // Ten fuel cans give 1000 mb of methane, so each can holds 100 mb.
        for (int i = 0; i < 10; i++) use(w, at, new class_1799(SpaceDimensions.FUEL_CAN.get()));
        assertEquals(1000, tank.GetAmount(METHANE_ID));
        // A field_8550 turns back into one fuel can, leaving 1000 - 100 = 900 mb.
        use(w, at, new class_1799(class_1802.field_8550));
        assertEquals(SpaceDimensions.FUEL_CAN.get(), p.method_5998(class_1268.field_5808).method_7909());
        assertEquals(900, tank.GetAmount(METHANE_ID));
        use(w, at, class_1799.field_8037);
        // An empty-handed use reports the fluid's translation key and its amount.
        assertEquals("item.zenvalio.fluid_methane: 900mb", lastMessage());
        // A sneaking empty-handed use reports the filter instead. Sneaking is turned off right
        // after, so later uses are unaffected.
        p.method_5660(true);
        use(w, at, class_1799.field_8037);
        p.method_5660(false);
        assertEquals("item.zenvalio.fluid_filteritem.zenvalio.fluid_water", lastMessage());
        // The filter is now water, so methane is refused even though the tank still holds 900 mb
        // of it.
        assertFalse(tank.CanInsert(METHANE_ID));
    }

    @Test
    void tankTakesALavaBucketAndFillsOneBucketOfAHeldStack() {
        class_3218 w = overworld();
        class_2338 at = pos(X, 0, 20);
        FluidTankBlock.ThisBlockEntity tank = place(w, X, 0, 20, FluidTankBlock.THIS_BLOCK.get());
        class_746 p = player(X + 0.5, 17);
        // A lava bucket gives 1000 mb of lava and leaves field_8550 in the hand.
        use(w, at, new class_1799(class_1802.field_8187));
        assertEquals(class_1802.field_8550, p.method_5998(class_1268.field_5808).method_7909());
        assertEquals(1000, tank.GetAmount(LAVA_ID));
        // With three field_8550 in hand, only one is filled: two stay in hand, and the filled lava
        // bucket goes to inventory slot 1.
        use(w, at, new class_1799(class_1802.field_8550, 3));
        assertEquals(2, p.method_5998(class_1268.field_5808).method_7947());
        assertEquals(class_1802.field_8187, p.method_31548().method_5438(1).method_7909());
        assertEquals(0, tank.GetAmount(LAVA_ID));
    }

    @Test
    void placedPipesConnectToTanksPumpsAndEachOther() {
        class_3218 w = overworld();
        int z = 40;
        place(w, X, 0, z, FluidTankBlock.THIS_BLOCK.get());
        place(w, X + 2, 0, z, FluidPump.THIS_BLOCK.get());
        player(X + 0.5, z - 3);
        // The pipe item is used on the block below the gap, so the pipe lands at (X+1, 0, z),
        // between the tank to the west and the pump to the east.
        use(w, pos(X + 1, -1, z), new class_1799(FluidPipe.tBLOCKITEM.get()));
        class_2680 pipe = w.method_8320(pos(X + 1, 0, z));
        assertTrue(pipe.method_11654(FluidPipe.WEST) && pipe.method_11654(FluidPipe.EAST));
        // Sides with no tank, pump or pipe next to them stay unconnected.
        assertFalse(pipe.method_11654(FluidPipe.UP) || pipe.method_11654(FluidPipe.NORTH) || pipe.method_11654(FluidPipe.DOWN));
        // Using a second pipe on top of the first joins the two vertically, each showing the
        // other's side.
        use(w, pos(X + 1, 0, z), new class_1799(FluidPipe.tBLOCKITEM.get()));
        assertTrue(w.method_8320(pos(X + 1, 0, z)).method_11654(FluidPipe.UP));
        assertTrue(w.method_8320(pos(X + 1, 1, z)).method_11654(FluidPipe.DOWN));
    }

    @Test
    void pumpSendsWaterFromTheExtractorsPoolThroughPipesIntoATank() {
        class_3218 w = overworld();
        int z = 80;
        for (int x = X; x < X + 3; x++)
            for (int dz = 0; dz < 3; dz++) w.method_8501(pos(x, -1, z + dz), class_2246.field_10382.method_9564());
        w.method_8501(pos(X + 1, 0, z + 1), ModBlocks.FLUID_EXTRACTOR.get().method_9564());
        w.method_8501(pos(X + 1, 0, z + 2), FluidPipe.THIS_BLOCK.get().method_9564());
        // The order along z is extractor, pipe, pump, then tank.
        place(w, X + 1, 0, z + 3, FluidPump.THIS_BLOCK.get());
        FluidTankBlock.ThisBlockEntity tank = place(w, X + 1, 0, z + 4, FluidTankBlock.THIS_BLOCK.get());
        tick(22);
        // one plus two for each of the nine water sources under and around the extractor
        assertEquals(19, tank.GetAmount(WATER_ID));
    }

    @Test
    void catalyzerMakesMethaneFromSludgePushesItOutAndShowsItIsShortOfPower() {
        class_3218 w = overworld();
        int z = 120;
        Catalyzer.ThisBlockEntity cat = place(w, X, 0, z, Catalyzer.THIS_BLOCK.get());
        FluidTankBlock.ThisBlockEntity tank = place(w, X + 1, 0, z, FluidTankBlock.THIS_BLOCK.get());
        // The catalyzer starts with 80 mb of sludge and 100 energy, with the tank next to it to
        // the east.
        cat.Insert(TITAN_SLUDGE_ID, 80);
        cat.AddEnergy(100);
        tick(12);
        // After 12 ticks, 4 mb of methane has been pushed into the tank at 8 mb of sludge each: 80
        // - 32 = 48.
        assertEquals(4, tank.GetAmount(METHANE_ID));
        assertEquals(80 - 4 * 8, cat.GetAmount(TITAN_SLUDGE_ID));
        // 100 - 20 = 80 energy has gone into those 4 mb, so the 20 left is below what the next
        // unit needs.
        assertEquals(20, cat.getEnergyStored());
        // The stack of two opened into the menu lands in the catalyzer's slot 0, and shiftOut
        // returns both items.
        class_1703 h = open(pos(X, 0, z), 1, new class_1799(class_1802.field_8620, 2));
        assertEquals(2, cat.method_5438(0).method_7947());
        assertEquals(2, shiftOut(h, 0).method_7947());
        tick(1);
        List<String> texts = render(0, 0).texts();
        // Its methane shows 0 mb because all of it has been pushed to the tank.
        assertEquals(List.of("Sludge: 48 mb", "Methane: 0 mb", "Not enough power."), texts.subList(0, 3));
    }

    @Test
    void fuelingStationFuelsVehiclesWithinEightBlocksFromMethaneATankPulsesIn() {
        class_3218 w = overworld();
        int z = 160;
        FuelingStation.ThisBlockEntity station = place(w, X, 0, z, FuelingStation.THIS_BLOCK.get());
        w.method_8501(pos(X + 1, 0, z), FluidPipe.THIS_BLOCK.get().method_9564());
        FluidTankBlock.ThisBlockEntity tank = place(w, X + 2, 0, z, FluidTankBlock.THIS_BLOCK.get());
        // The tank starts with 300 mb and feeds the station through the pipe between them.
        tank.Insert(METHANE_ID, 300);
        Hoverbike near = Hoverbike.HOVERBIKE.get().method_5883(w), far = Hoverbike.HOVERBIKE.get().method_5883(w);
        near.method_5814(X + 0.5, 0, z + 4.5);
        // The near bike is 4 blocks from the station and the far one 14.
        far.method_5814(X + 0.5, 0, z + 14.5);
        w.method_8649(near);
        w.method_8649(far);
        tick(22);
        // at most 100 a pulse
        assertEquals(200, tank.GetAmount(METHANE_ID));
        // After 22 ticks, 100 mb has moved from the tank to the station.
        assertEquals(100, station.GetAmount(METHANE_ID));
        tick(8);
        // Over 8 more ticks the station gives 5 to the near bike, leaving 95, while the far bike
        // is out of range and gets nothing.
        assertEquals(5, near.GetRemainingFuel());
        assertEquals(0, far.GetRemainingFuel());
        assertEquals(95, station.GetAmount(METHANE_ID));
        // Fueling also gives the near bike the class_1294.field_5924 effect.
        assertTrue(near.method_6059(class_1294.field_5924));
    }

    @Test
    void tanksOnOneNetworkBalanceTheirFluidAndKeepWhatTheOtherRefuses() {
        class_3218 w = overworld();
        int z = 200;
        FluidTankBlock.ThisBlockEntity full = place(w, X, 0, z, FluidTankBlock.THIS_BLOCK.get());
        w.method_8501(pos(X + 1, 0, z), FluidPipe.THIS_BLOCK.get().method_9564());
        FluidTankBlock.ThisBlockEntity empty = place(w, X + 2, 0, z, FluidTankBlock.THIS_BLOCK.get());
        // The first pair shares water: 2000 mb is expected to settle at 1000 in each tank.
        full.Insert(WATER_ID, 2000);
        FluidTankBlock.ThisBlockEntity water = place(w, X, 0, z + 4, FluidTankBlock.THIS_BLOCK.get());
        w.method_8501(pos(X + 1, 0, z + 4), FluidPipe.THIS_BLOCK.get().method_9564());
        FluidTankBlock.ThisBlockEntity methane = place(w, X + 2, 0, z + 4, FluidTankBlock.THIS_BLOCK.get());
        water.Insert(WATER_ID, 2000);
        // In the second pair, each tank holds a different fluid, so neither takes the other's.
        methane.Insert(METHANE_ID, 1000);
        tick(22);
        assertEquals(1000, full.GetAmount(WATER_ID));
        assertEquals(1000, empty.GetAmount(WATER_ID));
        assertEquals(2000, water.GetAmount(WATER_ID));
        assertEquals(1000, methane.GetAmount(METHANE_ID));
    }
}
