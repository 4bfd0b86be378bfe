/*
 * Tests the energy network and the machines on it, in the overworld around x=1000, with life
 * support on the moon: generators filling themselves, pulses carrying energy through conduits,
 * pole links and batteries, and machines that spend energy to craft, build, clone, hold fields,
 * make oxygen or keep a room breathable. The Site helpers place blocks, advance ticks, open menus
 * and render screens. Expected values come from TechConfig rates, so they follow changes to those
 * rates. Menu tests open a machine menu with a stack, move it back with shiftOut and check the
 * texts or meter pixels that render() produces.
 */
package net.zenvalio.machines;

import static net.zenvalio.fluids.FluidContainer.OXYGEN_ID;
import static net.zenvalio.machines.Site.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.zenvalio.FieldBlock;
import net.zenvalio.Host;
import net.zenvalio.OxyGen;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.Storage;
import net.zenvalio.TechConfig;
import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.effects.HappyStatusEffect;
import net.zenvalio.items.BlueprintItem;
import net.zenvalio.items.CableItem;
import net.zenvalio.items.ModItems;
import net.zenvalio.items.PulseEnergyItem;
import net.zenvalio.machines.factory.PowerPole;

/** Energy and machines, in the overworld at x 1000 (life support on the moon at x 1000). */
class MachinesTest {
    /**
     * The x column shared by every layout here, so separate tests differ only in z.
     */
    static final int X = 1000;

    @Test
    void furnaceGeneratorBurnsCoalAndTheO2CanisterIntoEnergy() {
        class_3218 w = overworld();
        FurnaceGenerator.ThisBlockEntity coal = place(w, X, 0, 0, FurnaceGenerator.THIS_BLOCK.get());
        FurnaceGenerator.ThisBlockEntity o2 = place(w, X, 0, 4, FurnaceGenerator.THIS_BLOCK.get());
        // One generator burns two coal and the other burns two O2 canisters, side by side.
        coal.method_5447(0, new class_1799(class_1802.field_8713, 2));
        o2.method_5447(0, new class_1799(SpaceDimensions.LIFE_SUPPORT_O2.get(), 2));
        tick(7);
        // After 7 ticks each has taken one item and shows ENGAGED, but has stored no energy yet.
        assertEquals(1, coal.method_5438(0).method_7947());
        assertEquals(1, o2.method_5438(0).method_7947());
        assertTrue(w.method_8320(pos(X, 0, 0)).method_11654(FurnaceGenerator.ENGAGED));
        assertEquals(0, coal.getEnergyStored());
        tick(7);
        // After 14 ticks each holds two cycles' worth, so coal and the O2 canister count the same
        // per cycle.
        assertEquals(2 * TechConfig.furnace_gen_power_per_cycle, coal.getEnergyStored());
        assertEquals(2 * TechConfig.furnace_gen_power_per_cycle, o2.getEnergyStored());
    }

    @Test
    void energyReachesConsumersThroughPowerConduitsAndPoleLinksButNotModeZero() {
        class_3218 w = overworld();
        int z = 40;
        // Three generators with one coal each, five blocks apart: one feeds power conduits, one
        // feeds a mode-zero conduit and one feeds a pole.
        for (int i = 0; i < 3; i++) {
            FurnaceGenerator.ThisBlockEntity g = place(w, X, 0, z + 5 * i, FurnaceGenerator.THIS_BLOCK.get());
            g.method_5447(0, new class_1799(class_1802.field_8713, 1));
        }
        class_2338 c0 = pos(X + 1, 0, z), c1 = pos(X + 2, 0, z);
        w.method_8501(c0, PowerConduit.THIS_BLOCK.get().method_9564().method_11657(PowerConduit.CONDUIT_MODE, PowerConduit.CONDUIT_MODE_POWER));
        w.method_8501(c1, PowerConduit.THIS_BLOCK.get().method_9564().method_11657(PowerConduit.CONDUIT_MODE, PowerConduit.CONDUIT_MODE_POWER));
        Assembler.ThisBlockEntity viaConduits = place(w, X + 3, 0, z, Assembler.THIS_BLOCK.get());
        // The default-state conduit is the mode-zero case: it carries no energy to the assembler
        // behind it.
        w.method_8501(pos(X + 1, 0, z + 5), PowerConduit.THIS_BLOCK.get().method_9564());
        Assembler.ThisBlockEntity behindModeZero = place(w, X + 2, 0, z + 5, Assembler.THIS_BLOCK.get());
        place(w, X + 1, 0, z + 10, PowerPole.BLOCK.get());
        place(w, X + 8, 0, z + 10, PowerPole.BLOCK.get());
        Assembler.ThisBlockEntity viaPoles = place(w, X + 9, 0, z + 10, Assembler.THIS_BLOCK.get());
        player(X + 4.5, z + 13);
        class_1799 cable = new class_1799(CableItem.CABLE.get(), 2);
        // One cable item links the two poles seven blocks apart, and the second use completes the
        // link.
        use(w, pos(X + 1, 0, z + 10), cable);
        use(w, pos(X + 8, 0, z + 10), cable);
        assertEquals("Connecting complete.", lastMessage());
        tick(14);
        // One coal yields two cycles of energy.
        int made = 2 * TechConfig.furnace_gen_power_per_cycle;
        assertEquals(made, viaConduits.getEnergyStored());
        assertEquals(made, viaPoles.getEnergyStored());
        assertEquals(0, behindModeZero.getEnergyStored());
        // The generator behind the mode-zero conduit keeps all it made.
        assertEquals(made, ((FurnaceGenerator.ThisBlockEntity) w.method_8321(pos(X, 0, z + 5))).getEnergyStored());
    }

    @Test
    void aPulseHandsOnAtMostOneHundredEnergy() {
        class_3218 w = overworld();
        int z = 60;
        FurnaceGenerator.ThisBlockEntity g = place(w, X, 0, z, FurnaceGenerator.THIS_BLOCK.get());
        g.method_5447(0, new class_1799(class_1802.field_8713, 1));
        BatteryBlock.ThisBlockEntity b = place(w, X + 1, 0, z, BatteryBlock.THIS_BLOCK.get());
        // 84 ticks let the battery store more than 100.
        tick(84);
        assertTrue(b.getEnergyStored() > 100);
        Assembler.ThisBlockEntity sink = place(w, X + 2, 0, z, Assembler.THIS_BLOCK.get());
        tick(1);
        // An assembler added next to the battery gets exactly 100 in one tick, the cap for one
        // pulse.
        assertEquals(100, sink.getEnergyStored());
    }

    @Test
    void conduitCyclesItsModeOnUseAndItsTooltipSaysHow() {
        class_3218 w = overworld();
        class_2338 c = pos(X, 0, 80);
        w.method_8501(c, PowerConduit.THIS_BLOCK.get().method_9564());
        player(X + 0.5, 77);
        List<String> said = new ArrayList<>();
        // Four empty-handed uses show the full cycle, Power, Oxygen, both, then None, and a fifth
        // use wraps back to Power.
        for (int i = 0; i < 4; i++) {
            use(w, c, class_1799.field_8037);
            said.add(lastMessage());
        }
        assertEquals(List.of("Mode: Power", "Mode: Oxygen", "Mode: Power and Oxygen", "Mode: None"), said);
        use(w, c, class_1799.field_8037);
        assertEquals(PowerConduit.CONDUIT_MODE_POWER, w.method_8320(c).method_11654(PowerConduit.CONDUIT_MODE));
        List<class_2561> tooltip = new ArrayList<>();
        PowerConduit.tBLOCKITEM.get().method_7851(new class_1799(PowerConduit.tBLOCKITEM.get()), w, tooltip, class_1836.field_41070);
        assertEquals("Right click to change mode.", tooltip.get(0).getString());
    }

    @Test
    void batteryStoresPulsedEnergyPassesItOnAndChargesAnEnergyItem() {
        class_3218 w = overworld();
        int z = 120;
        // Two generators with one coal each: one passes through a battery into an assembler, and
        // one feeds a battery with nothing after it.
        for (int i = 0; i < 2; i++) {
            FurnaceGenerator.ThisBlockEntity g = place(w, X, 0, z + 5 * i, FurnaceGenerator.THIS_BLOCK.get());
            g.method_5447(0, new class_1799(class_1802.field_8713, 1));
        }
        BatteryBlock.ThisBlockEntity passing = place(w, X + 1, 0, z, BatteryBlock.THIS_BLOCK.get());
        Assembler.ThisBlockEntity sink = place(w, X + 2, 0, z, Assembler.THIS_BLOCK.get());
        BatteryBlock.ThisBlockEntity storing = place(w, X + 1, 0, z + 5, BatteryBlock.THIS_BLOCK.get());
        tick(16);
        int made = 2 * TechConfig.furnace_gen_power_per_cycle;
        assertEquals(made, sink.getEnergyStored());
        // The passing battery keeps nothing because it hands its energy on, while the storing one
        // keeps all of it.
        assertEquals(0, passing.getEnergyStored());
        assertEquals(made, storing.getEnergyStored());
        class_1799 item = new class_1799(SpaceDimensions.COMPONENT_ISOTOPE_BATTERY.get());
        storing.method_5447(0, item);
        tick(1);
        // One tick charges the item by 1 at a cost of 10 battery energy.
        assertEquals(1, ((PulseEnergyItem) item.method_7909()).GetEnergy(item));
        assertEquals(made - 10, storing.getEnergyStored());
    }

    @Test
    void cosmicGeneratorMakesEnergyOnlyUnderOpenSky() {
        class_3218 w = overworld();
        CosmicGenerator.ThisBlockEntity open = place(w, X, 0, 160, CosmicGenerator.THIS_BLOCK.get());
        CosmicGenerator.ThisBlockEntity covered = place(w, X + 2, 0, 160, CosmicGenerator.THIS_BLOCK.get());
        // A stone block directly above the second generator blocks its sky.
        w.method_8501(pos(X + 2, 1, 160), class_2246.field_10340.method_9564());
        tick(10);
        // 10 ticks give 10 cycles, one per tick, only under open sky.
        assertEquals(10L * TechConfig.cosmic_gen_power_per_cycle, open.getEnergyStored());
        assertEquals(0, covered.getEnergyStored());
    }

    @Test
    void solarControllerCountsItsJoinedPanelsAndMakesEnergyByDayOnly() {
        class_3218 w = overworld();
        int z = 200;
        long time = w.method_8532();
        SolarController.ThisBlockEntity con = place(w, X, 0, z, SolarController.THIS_BLOCK.get());
        // Four panels touch the controller's top or each other; the one at X+3 is separate and not
        // counted.
        for (class_2338 p : List.of(pos(X, 1, z), pos(X + 1, 1, z), pos(X - 1, 1, z), pos(X, 1, z + 1), pos(X + 3, 1, z)))
            w.method_8501(p, SolarPanel.SOLAR_PANEL.get().method_9564());
        player(X + 0.5, z - 3);
        // The first time setting counts as day, making 8 energy in 6 ticks; the second counts as
        // night, adding nothing.
        w.method_29199(6000);
        tick(6);
        use(w, pos(X, 0, z), class_1799.field_8037);
        assertEquals("Active panels: 4", lastMessage());
        assertEquals(8, con.getEnergyStored());
        w.method_29199(18000);
        tick(6);
        use(w, pos(X, 0, z), class_1799.field_8037);
        assertEquals("Active panels: 0 (Night)", lastMessage());
        assertEquals(8, con.getEnergyStored());
        // Restores the saved time so later tests are unaffected.
        w.method_29199(time);
    }

    @Test
    void assemblerCraftsTheBlueprintOutputFromItsInputsAndEnergy() {
        class_3218 w = overworld();
        Assembler.ThisBlockEntity a = place(w, X, 0, 240, Assembler.THIS_BLOCK.get());
        a.AddEnergy(4000);
        TechConfig.BlueprintFormula bp = TechConfig.blueprints.get("zenvalio:laser_pistol");
        int items = 0;
        // The assembler gets every input of the laser pistol blueprint in its listed counts,
        // starting at slot 0, and items totals those counts.
        for (int i = 0; i < bp.inputs.size(); i++) {
            a.method_5447(i, new class_1799(ModItems.GetItemByResourceID(bp.inputs.get(i)), bp.counts.get(i)));
            items += bp.counts.get(i);
        }
        // The blueprint goes in slot 6, and the result is expected in slot 5.
        a.method_5447(6, blueprint("zenvalio:laser_pistol"));
        tick(3);
        assertEquals(ModItems.GetItemByID("zenvalio:laser_pistol"), a.method_5438(5).method_7909());
        // Each input item used costs 100 energy.
        assertEquals(4000 - 100 * items, a.getEnergyStored());
        for (int i = 0; i < bp.inputs.size(); i++) assertTrue(a.method_5438(i).method_7960());
    }

    static class_1799 blueprint(String output) {
        class_1799 b = new class_1799(BlueprintItem.BLUEPRINT.get());
        // A blueprint stack naming its output under the contents tag, as the assembler reads it.
        b.method_7911("contents").method_10582("output", output);
        return b;
    }

    @Test
    void autoConstructorBuildsItsDomeIntoAirOnlyAtOneItemAndEnergyPerBlock() {
        class_3218 w = overworld();
        int z = 280;
        AutoConstructor.ThisBlockEntity ac = place(w, X, 0, z, AutoConstructor.THIS_BLOCK.get());
        ac.AddEnergy(1000);
        ac.method_5447(0, new class_1799(class_1802.field_20412, 64));
        // Stone placed at one dome spot must survive, showing the constructor builds only into
        // air.
        w.method_8501(pos(X - 10, 0, z - 2), class_2246.field_10340.method_9564());
        tick(3);
        // 64 - 57 = 7 blocks placed in 3 ticks, each costing one item and 128 energy.
        assertEquals(57, ac.method_5438(0).method_7947());
        assertEquals(1000 - 7 * 128, ac.getEnergyStored());
        assertEquals(class_2246.field_10340, w.method_8320(pos(X - 10, 0, z - 2)).method_26204());
        assertEquals(class_2246.field_10445, w.method_8320(pos(X - 10, 0, z - 1)).method_26204());
        // Its two neighbours, which were air, now hold field_10445 blocks.
        assertEquals(class_2246.field_10445, w.method_8320(pos(X - 9, 0, z - 2)).method_26204());
    }

    @Test
    void cloningChamberCopiesTheMobOnItForEnergyByItsMaxHealth() {
        class_3218 w = overworld();
        int z = 320;
        // The chamber sits at y 3 with the parent standing on top at y 4.
        CloningChamber.ThisBlockEntity c = place(w, X, 3, z, CloningChamber.THIS_BLOCK.get());
        c.AddEnergy(1000);
        class_1646 parent = class_1299.field_6077.method_5883(w);
        parent.method_5814(X + 0.5, 4, z + 0.5);
        w.method_8649(parent);
        tick(24);
        List<class_1646> all = w.method_8390(class_1646.class, new class_238(X - 5, -1, z - 5, X + 5, 8, z + 5), e -> true);
        assertEquals(2, all.size());
        class_1646 clone = all.get(0) == parent ? all.get(1) : all.get(0);
        // The clone appears below the chamber's y, with a method_5667 value different from the
        // parent's.
        assertTrue(clone.method_23318() < 3);
        assertNotEquals(parent.method_5667(), clone.method_5667());
        // The cost is the parent's method_6063 value times cloning_usage_per_cycle, cast to long.
        assertEquals(1000 - (long) (parent.method_6063() * TechConfig.cloning_usage_per_cycle), c.getEnergyStored());
    }

    @Test
    void fieldGeneratorKeepsFieldBlocksAboveItWhilePowered() {
        class_3218 w = overworld();
        int z = 360;
        FieldGenerator.ThisBlockEntity f = place(w, X, 0, z, FieldGenerator.THIS_BLOCK.get());
        // With 7 energy, after 24 ticks field blocks stand at y 1 and 2 and 2 energy remains.
        f.AddEnergy(7);
        tick(24);
        assertEquals(FieldBlock.THIS_BLOCK.get(), w.method_8320(pos(X, 1, z)).method_26204());
        assertEquals(FieldBlock.THIS_BLOCK.get(), w.method_8320(pos(X, 2, z)).method_26204());
        assertEquals(2, f.getEnergyStored());
        tick(24);
        // After another 24 ticks both field blocks are gone, leaving air.
        assertTrue(w.method_8320(pos(X, 1, z)).method_26215());
        assertTrue(w.method_8320(pos(X, 2, z)).method_26215());
    }

    @Test
    void oxygenGeneratorMakesO2InLightAndPushesItToLifeSupport() {
        class_3218 w = overworld();
        int z = 400;
        OxyGen.ThisBlockEntity lit = place(w, X, 0, z, OxyGen.THIS_BLOCK.get());
        LifeSupportBlock.ThisBlockEntity ls = place(w, X + 1, 0, z, LifeSupportBlock.THIS_BLOCK.get());
        OxyGen.ThisBlockEntity dark = place(w, X, 0, z + 4, OxyGen.THIS_BLOCK.get());
        // Stone above the second generator keeps it dark.
        w.method_8501(pos(X, 1, z + 4), class_2246.field_10340.method_9564());
        tick(14);
        // The lit generator pushes two cycles of O2 into the life support and keeps none; the dark
        // one makes none.
        assertEquals(2 * TechConfig.oxygen_gen_per_cycle, ls.GetAmount(OXYGEN_ID));
        assertEquals(0, lit.GetAmount(OXYGEN_ID));
        assertEquals(0, dark.GetAmount(OXYGEN_ID));
    }

    @Test
    void lifeSupportSealsARoomRechargesATankAndLetsAVillagerBreatheHappily() {
        class_1937 w = Host.HOST.server.method_3847(PlanetConfigs.DimKey("zenvalio:moon_surface"));
        // A stone shell, x X..X+4, y 0..2, z 0..4, around an air room of x X+1..X+3, y 0..1 and z
        // 1..3.
        for (int x = X; x <= X + 4; x++)
            for (int y = 0; y <= 2; y++)
                for (int z = 0; z <= 4; z++)
                    w.method_8501(pos(x, y, z), (x > X && x < X + 4 && y < 2 && z > 0 && z < 4 ? class_2246.field_10124 : class_2246.field_10340).method_9564());
        LifeSupportBlock.ThisBlockEntity ls = place(w, X + 1, 0, 2, LifeSupportBlock.THIS_BLOCK.get());
        // Storage inside the room holds three kinds of food.
        Storage.ThisBlockEntity food = place(w, X + 3, 0, 1, Storage.THIS_BLOCK.get());
        food.method_5447(0, new class_1799(SpaceDimensions.SPACE_MEAT.get(), 3));
        food.method_5447(1, new class_1799(class_1802.field_8279));
        food.method_5447(2, new class_1799(class_1802.field_8229));
        ls.AddEnergy(100);
        // Two O2 canisters give 2 * 100 of oxygen.
        ls.method_5447(0, new class_1799(SpaceDimensions.LIFE_SUPPORT_O2.get(), 2));
        class_1799 tank = new class_1799(SpaceDimensions.OXYGEN_TANK.get());
        ls.method_5447(1, tank);
        class_1646 villager = class_1299.field_6077.method_5883(w);
        villager.method_5814(X + 2.5, 0, 2.5);
        w.method_8649(villager);
        tick(51);
        assertTrue(ls.method_5438(0).method_7960());
        // The tank takes 110 of the 200, and one round of lifesupport_oxygen_usage plus
        // lifesupport_power_usage is spent.
        assertEquals(110, tank.method_7911("oxygen").method_10550("level"));
        assertEquals(2 * 100 - 110 - TechConfig.lifesupport_oxygen_usage, ls.GetAmount(OXYGEN_ID));
        assertEquals(100 - TechConfig.lifesupport_power_usage, ls.getEnergyStored());
        // The life support reports the room SEALED.
        assertTrue(w.method_8320(pos(X + 1, 0, 2)).method_11654(LifeSupportBlock.SEALED));
        assertTrue(villager.method_6059(BreatheableStatusEffect.EFFECT.get()));
        // The villager inside gets the breathable effect and the happy effect at amplifier 2.
        assertEquals(2, villager.method_6112(HappyStatusEffect.EFFECT.get()).method_5578());
    }

    @Test
    void generatorMenuMovesStacksAndItsScreenShowsTheStoredEnergy() {
        FurnaceGenerator.ThisBlockEntity g = place(overworld(), X, 0, 440, FurnaceGenerator.THIS_BLOCK.get());
        g.AddEnergy(500);
        // The stack of five opened into the menu lands in the generator's slot 0.
        class_1703 h = open(pos(X, 0, 440), 1, new class_1799(class_1802.field_8620, 5));
        assertEquals(5, g.method_5438(0).method_7947());
        tick(1);
        // The screen shows the stored 500.
        assertTrue(render(140, 40).texts().contains("500"));
        assertEquals(5, shiftOut(h, 0).method_7947());
    }

    @Test
    void batteryMenuTakesAnEnergyItemAndItsScreenShowsChargeAndMeter() {
        BatteryBlock.ThisBlockEntity b = place(overworld(), X, 0, 480, BatteryBlock.THIS_BLOCK.get());
        b.AddEnergy(2000);
        class_1703 h = open(pos(X, 0, 480), 1, new class_1799(SpaceDimensions.COMPONENT_ISOTOPE_BATTERY.get()));
        tick(2);
        class_332 ctx = render(0, 0);
        // One tick of charging shows "Charge: 1" for the item.
        assertTrue(ctx.texts().contains("Charge: 1"));
        // 1990 of the battery's 4000: 4 + (int)(0.4975 * 57) pixels
        assertEquals(32, meter(ctx, "meter_line.png"));
        assertEquals(SpaceDimensions.COMPONENT_ISOTOPE_BATTERY.get(), shiftOut(h, 0).method_7909());
    }

    @Test
    void assemblerMenuMovesStacksAndItsScreenShowsWhatTheBlueprintStillNeeds() {
        Assembler.ThisBlockEntity a = place(overworld(), X, 0, 520, Assembler.THIS_BLOCK.get());
        class_1703 h = open(pos(X, 0, 520), 7, new class_1799(class_1802.field_8620, 3));
        assertEquals(3, a.method_5438(0).method_7947());
        // After the stack is moved back out, a blueprint in slot 6 makes the screen list what each
        // input still needs.
        assertEquals(3, shiftOut(h, 0).method_7947());
        a.method_5447(6, blueprint("zenvalio:laser_pistol"));
        tick(1);
        assertEquals(List.of("1", "1", "4", "2"), render(0, 0).texts().subList(0, 4));
    }

    @Test
    void assemblerMenuClosesWhenTheMachineIsBrokenOrThePlayerWalksAway() {
        class_2338 at = pos(X, 0, 540);
        place(overworld(), X, 0, 540, Assembler.THIS_BLOCK.get());
        class_1703 h = open(at, 7, new class_1799(class_1802.field_8620, 3));
        tick(1);
        // One tick after opening, the player's current menu is still h.
        assertSame(h, Host.HOST.player.field_7512);
        // Breaking the assembler replaces h within one tick.
        Host.HOST.player.field_13974.method_14266(at);
        tick(1);
        assertNotSame(h, Host.HOST.player.field_7512);
        place(overworld(), X, 0, 540, Assembler.THIS_BLOCK.get());
        h = open(at, 7, new class_1799(class_1802.field_8620, 3));
        // A second menu, opened after placing a new assembler, is replaced once the player stands
        // 20 blocks away.
        Host.HOST.player.method_5814(X + 0.5, 0, 540 - 20);
        tick(1);
        assertNotSame(h, Host.HOST.player.field_7512);
    }

    @Test
    void autoConstructorMenuMovesStacksAndItsScreenShowsTheEnergyMeter() {
        // The constructor starts with 500 energy, half its 1000, which sets the meter checked
        // below.
        AutoConstructor.ThisBlockEntity ac = place(overworld(), X, 0, 560, AutoConstructor.THIS_BLOCK.get());
        ac.AddEnergy(500);
        // The eight stacked items land in slot 0 and come back out whole.
        class_1703 h = open(pos(X, 0, 560), 1, new class_1799(class_1802.field_20412, 8));
        assertEquals(8, ac.method_5438(0).method_7947());
        assertEquals(8, shiftOut(h, 0).method_7947());
        tick(1);
        // half of the constructor's 1000: 4 + (int)(0.5 * 45) pixels
        assertEquals(26, meter(render(0, 0), "meter_line.png"));
    }

    @Test
    void lifeSupportMenuTakesCanisterAndTankAndItsScreenShowsLevelsAndProblem() {
        LifeSupportBlock.ThisBlockEntity ls = place(overworld(), X, 0, 600, LifeSupportBlock.THIS_BLOCK.get());
        ls.AddEnergy(100);
        class_1703 h = open(pos(X, 0, 600), 2, new class_1799(SpaceDimensions.LIFE_SUPPORT_O2.get(), 2));
        Host.HOST.player.method_31548().method_5447(9, new class_1799(SpaceDimensions.OXYGEN_TANK.get()));
        // A click on menu slot 2 with class_1713.field_7794 is expected to move the tank from
        // player inventory slot 9 into the machine's slot 1.
        h.method_7593(2, 0, net.minecraft.class_1713.field_7794, Host.HOST.player);
        assertEquals(SpaceDimensions.OXYGEN_TANK.get(), ls.method_5438(1).method_7909());
        tick(6);
        List<String> texts = render(15, 40).texts();
        // After 6 ticks the screen shows "10.0", "180" and the translation key for no problem.
        assertTrue(texts.contains("10.0"), texts.toString());
        assertTrue(texts.contains("tooltip.zenvalio.lifesupport_problem_none"), texts.toString());
        assertTrue(texts.contains("180"), texts.toString());
        // shiftOut on menu slot 1 returns the oxygen tank.
        assertEquals(SpaceDimensions.OXYGEN_TANK.get(), shiftOut(h, 1).method_7909());
    }
}
