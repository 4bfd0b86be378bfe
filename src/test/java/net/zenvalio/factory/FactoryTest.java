/*
 * Builds factory setups in one world of the host and drives them as a player would: blocks placed
 * or used, the server ticked, the control screen clicked and the recipe packet sent. Every setup
 * sits at x 3000 and up, each test in its own z band, so tests sharing the world do not meet.
 * resetPlayer runs before and after each test so the player starts at a fixed spot with an empty
 * inventory, not sneaking and with no messages. The last tests each check a single rule that the
 * larger ones depend on.
 */
package net.zenvalio.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dev.architectury.networking.NetworkManager;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1733;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2595;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.zenvalio.Host;
import net.zenvalio.ItemDisplay;
import net.zenvalio.ModBlocks;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.TransportDuct;
import net.zenvalio.items.CableItem;
import net.zenvalio.machines.SolarPanel;
import net.zenvalio.machines.factory.ControlBlock;
import net.zenvalio.machines.factory.ControlBlock.ControlBlockEntity;
import net.zenvalio.machines.factory.ControlBlockScreen;
import net.zenvalio.machines.factory.Conveyor;
import net.zenvalio.machines.factory.DimensionalDepot;
import net.zenvalio.machines.factory.FactoryBlock;
import net.zenvalio.machines.factory.PowerPole;
import net.zenvalio.machines.factory.RecipeHelper;
import net.zenvalio.machines.factory.RecipeHelper.RecipeEntry;
import net.zenvalio.machines.factory.RecipeHelper.RecipeMode;
import net.zenvalio.machines.factory.SourceOreDepositBlock;
import net.zenvalio.machines.factory.SourceOreGenerationBlock;

/** The factory, driven as the host does: placed, used, ticked, menus opened and packets sent. */
class FactoryTest {
    static final class_746 P = Host.HOST.player;
    /**
     * Every setup is built in this world of the host server.
     */
    static final class_3218 W = Host.HOST.server.method_30002();
    static final class_1268 HAND = class_1268.field_5808;
    /**
     * Base x for all setups, far from the blocks StartTest places near x 0.
     */
    static final int X = 3000;

    @BeforeEach
    @AfterEach
    void resetPlayer() {
        P.method_5848();
        // z -20.5 lies outside every test's band, which starts at z 0.
        P.method_14251(W, X + 0.5, 0, -20.5, 0, 0);
        P.method_31548().method_5448();
        P.method_5660(false);
        // Cleared so that chat() returns only the messages of the running test.
        P.receivedMessages.clear();
    }

    /**
     * Only x is offset; y and z are absolute, so at(2, 0, 20) is (3002, 0, 20).
     */
    static class_2338 at(int dx, int y, int z) {
        return new class_2338(X + dx, y, z);
    }

    static void set(class_2338 pos, class_2248 block) {
        W.method_8501(pos, block.method_9564());
    }

    static void set(class_2338 pos, class_2248 block, class_2350 facing) {
        // Same as above, with the state's field_12481 property set to facing; used for ports and
        // belts.
        W.method_8501(pos, block.method_9564().method_11657(class_2741.field_12481, facing));
    }

    static void tick(int n) {
        // Each step is one host tick; all timings below count these.
        for (int i = 0; i < n; i++) Host.HOST.tick();
    }

    static void hold(class_1799 stack) {
        P.method_6122(HAND, stack);
    }

    /** Right-click on the top face of a block, as the game does. */
    static void use(class_2338 pos) {
        use(W, pos, class_2350.field_11036);
    }

    static void use(class_1937 world, class_2338 pos, class_2350 side) {
        // The hit point is the centre of the block, and side is the face reported as clicked; the
        // world is a parameter so the Europa test can use other worlds.
        P.field_13974.method_14262(P, world, P.method_6047(), HAND, new class_3965(class_243.method_24953(pos), side, pos, false));
    }

    static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(new class_2960(id));
    }

    static ControlBlockEntity control(class_2338 pos) {
        set(pos, ControlBlock.THIS_BLOCK.get());
        // Setting the block creates its entity, which is read back for the test.
        return (ControlBlockEntity) W.method_8321(pos);
    }

    /** The select packet exactly as the control screen writes it. */
    static void select(class_2338 pos, String recipe) {
        // Puts the player at the block's x centre, two blocks from its centre on the lower-z side,
        // before the packet goes out.
        P.method_14251(W, pos.method_10263() + 0.5, 0, pos.method_10260() - 1.5, 0, 0);
        class_2540 buf = new class_2540(Unpooled.buffer());
        // The fields go in the control screen's order: two ints, the recipe id, then the block
        // position.
        buf.writeInt(1985);
        buf.writeInt(0);
        buf.method_10812(new class_2960(recipe));
        buf.method_10807(pos);
        NetworkManager.sendToServer(ControlBlockEntity.SELECT_RECIPE_PACKET, buf);
    }

    static class_2595 chest(class_2338 pos, class_1799... stacks) {
        set(pos, class_2246.field_10034);
        class_2595 chest = (class_2595) W.method_8321(pos);
        // Stacks fill slots 0, 1, 2 and on in order; with none given, the chest stays empty.
        for (int i = 0; i < stacks.length; i++) chest.method_5447(i, stacks[i]);
        return chest;
    }

    static int count(net.minecraft.class_1263 inv, class_1792 item) {
        int n = 0;
        // Adds the counts of every slot holding the item, so stacks of 64, 64, 64 and 8 give 200.
        for (int i = 0; i < inv.method_5439(); i++) if (inv.method_5438(i).method_31574(item)) n += inv.method_5438(i).method_7947();
        return n;
    }

    static class_2248 belt() {
        return class_7923.field_41175.method_10223(new class_2960("zenvalio:conveyor"));
    }

    static Conveyor.ConveyorEntity belt(class_2338 pos) {
        return (Conveyor.ConveyorEntity) W.method_8321(pos);
    }

    static List<class_1542> drops(class_2338 pos) {
        // Item entities in the block's box grown by 1.5 on each side, that is, whatever a break, a
        // drop or mining left there.
        return W.method_8390(class_1542.class, new class_238(pos).method_1014(1.5), e -> true);
    }

    static List<String> chat() {
        return P.receivedMessages.stream().map(t -> t.getString()).toList();
    }

    @Test
    void controlScreenSelectsAndClearsTheRecipe() {
        class_2338 pos = at(0, 0, 0);
        ControlBlockEntity be = control(pos);
        // The player stands two blocks from the block's centre on the higher-z side, and 20 ticks
        // run before the use.
        P.method_14251(W, X + 0.5, 0, 2.5, 0, 0);
        tick(20);
        use(pos);
        ControlBlockScreen screen = assertInstanceOf(ControlBlockScreen.class, class_310.method_1551().field_1755);
        // The screen's title is the block's position.
        assertEquals("(3000, 0, 0)", screen.method_25440().getString());

        // A 176 by 166 panel centred in a 427 by 240 screen: left = 251 / 2 = 125, top = 74 / 2 =
        // 37.
        int left = (427 - 176) / 2, top = (240 - 166) / 2;
        screen.method_25402(left + 100, top + 50, 0); // the Crafting mode icon
        // The bucket's cell follows its index in search_entries: 8 cells a row, 18 pixels apart,
        // starting at left + 18 and top + 36, plus 4 to land inside the cell; index 10 gives
        // column 2, row 1, so mx = 183 and my = 95.
        int index = RecipeHelper.search_entries.indexOf(RecipeHelper.entry_map.get(new class_2960("minecraft:bucket")));
        int mx = left + 18 + 18 * (index % 8) + 4, my = top + 36 + 18 * (index / 8) + 4;
        // A render at the mouse point comes before each click that should hit a cell.
        screen.method_25394(new class_332(), mx, my, 0);
        screen.method_25402(mx, my, 0);
        assertEquals(new class_2960("minecraft:bucket"), be.current_recipe);

        screen.method_25394(new class_332(), left + 150, top + 20, 0); // the selected recipe's clear icon
        screen.method_25402(left + 150, top + 20, 0);
        // Clearing sets NULL_RECIPE, not null.
        assertEquals(ControlBlock.NULL_RECIPE, be.current_recipe);

        // a double click on the Mining icon lands on an empty cell of the results grid
        screen.method_25402(left + 60, top + 80, 0);
        screen.method_25394(new class_332(), left + 60, top + 80, 0);
        screen.method_25402(left + 60, top + 80, 0);
        assertEquals(ControlBlock.NULL_RECIPE, be.current_recipe);
    }

    static RecipeEntry recipe(String id) {
        // Looks the id up in RecipeHelper's table for W; an id the table lacks gives null, as for
        // the last check below.
        return RecipeHelper.get(W, new class_2960(id));
    }

    @Test
    void recipeTableHoldsBuiltInAndGameRecipes() {
        control(at(0, 0, 10));
        tick(20);
        RecipeEntry coal = recipe("zenvalio:energy_coal");
        assertEquals(RecipeMode.Energy, coal.mode);
        // Energy recipes carry a negative energy_cost (-20 for coal), against the positive cost of
        // crafting recipes such as the bucket's 10.
        assertEquals(-20, coal.energy_cost);
        assertEquals(2, coal.energy_duration);
        assertEquals(RecipeMode.Energy, recipe("space_industry:energy_solar").mode);
        RecipeEntry press = recipe("zenvalio:a_iron_plates");
        assertEquals(RecipeMode.Press, press.mode);
        assertSame(item("zenvalio:iron_plate"), press.prod_items.get(0).method_7909());
        assertEquals(4, press.required_structure);
        assertEquals(RecipeMode.Mining, recipe("zenvalio:mining_local").mode);
        assertTrue(recipe("zenvalio:mining_remote").flagRemote);
        assertEquals(RecipeMode.Export, recipe("zenvalio:exp_iron_gears").mode);

        RecipeEntry bucket = recipe("minecraft:bucket");
        assertEquals(RecipeMode.Crafting, bucket.mode);
        // The bucket's three matching ingredients are merged into one required stack with a count
        // of 3.
        assertEquals(1, bucket.req_items.size());
        assertSame(class_1802.field_8620, bucket.req_items.get(0).method_7909());
        assertEquals(3, bucket.req_items.get(0).method_7947());
        assertSame(class_1802.field_8550, bucket.prod_items.get(0).method_7909());
        assertEquals(2, bucket.required_structure);
        assertEquals(10, bucket.energy_cost);
        assertEquals(4, bucket.time_to_craft);
        RecipeEntry glass = recipe("minecraft:glass");
        // Furnace recipes become Smelting and need one smelter.
        assertEquals(RecipeMode.Smelting, glass.mode);
        assertEquals(1, glass.required_smelters);
        assertEquals(5, glass.time_to_craft);
        assertEquals(null, recipe("zenvalio:machinist_iron_plate"));
    }

    @Test
    void factoryGroupCraftsFromTheInputBeltOntoTheOutputBelt() {
        // A crafting group at z 20: the chest at z 23 feeds the belt at z 22, which feeds the
        // input port at z 21 beside the control block; a capacitor sits at x 1, and the output
        // port at x 2 passes items to the belt at (2, 0, 21).
        ControlBlockEntity be = control(at(0, 0, 20));
        set(at(1, 0, 20), FactoryBlock.CAPACITOR_MODULE.get());
        set(at(0, 0, 21), FactoryBlock.ITEM_PORT_IN.get(), class_2350.field_11043);
        set(at(0, 0, 22), belt(), class_2350.field_11043);
        class_2595 in = chest(at(0, 0, 23), new class_1799(class_1802.field_8620, 3));
        set(at(2, 0, 20), FactoryBlock.ITEM_PORT_OUT.get(), class_2350.field_11043);
        set(at(2, 0, 21), belt(), class_2350.field_11035);
        select(at(0, 0, 20), "minecraft:bucket");
        solarPower(at(1, 0, 20));
        tick(300);
        // After 300 ticks the three inputs have left the chest and the input belt, input buffer 0
        // is back to 0, and a bucket lies on the output belt.
        assertTrue(in.method_5442());
        assertTrue(belt(at(0, 0, 22)).method_5442());
        assertSame(class_1802.field_8550, belt(at(2, 0, 21)).method_5438(0).method_7909());
        assertEquals(0, be.INPUT_BUFFERS[0]);
    }

    @Test
    void exportPaysItsTokens() {
        // This group gets no capacitor and no power link.
        control(at(0, 0, 300));
        set(at(0, 0, 301), FactoryBlock.ITEM_PORT_IN.get(), class_2350.field_11043);
        set(at(0, 0, 302), belt(), class_2350.field_11043);
        class_1799 gears = new class_1799(item("zenvalio:iron_gear"), 64);
        // Three full stacks plus 8 make 200 gears to export.
        chest(at(0, 0, 303), gears.method_7972(), gears.method_7972(), gears.method_7972(), new class_1799(gears.method_7909(), 8));
        set(at(1, 0, 300), FactoryBlock.ITEM_PORT_OUT.get(), class_2350.field_11043);
        set(at(1, 0, 301), belt(), class_2350.field_11035);
        class_2595 out = chest(at(1, 0, 302));
        select(at(0, 0, 300), "zenvalio:exp_iron_gears");
        tick(8400); // one gear in every other period
        assertEquals(3, count(out, item("zenvalio:token_green")));
    }

    /** Two clicks with a cable, first on a then on b. */
    static void link(class_2338 a, class_2338 b) {
        // The first click stores a on the held cable and the second completes the link, so a cable
        // must already be in the hand.
        use(a);
        use(b);
    }

    /** Powers a group from a solar group 20 blocks east: a pole on each one's capacitor, linked with a cable. */
    static void solarPower(class_2338 capacitor) {
        // Placing the generator 20 blocks along x keeps its panels, at +1 to +10 from it, clear of
        // the group being powered.
        class_2338 gen = capacitor.method_10069(20, 0, 0);
        control(gen);
        for (int i = 1; i <= 10; i++) set(gen.method_10069(i, 0, 0), SolarPanel.SOLAR_PANEL.get());
        set(gen.method_10069(0, 0, 1), FactoryBlock.CAPACITOR_MODULE.get());
        set(gen.method_10069(0, 1, 1), PowerPole.BLOCK.get());
        set(capacitor.method_10084(), PowerPole.BLOCK.get());
        // A single cable joins the generator's pole to the pole on top of the capacitor.
        hold(new class_1799(CableItem.CABLE.get()));
        link(gen.method_10069(0, 1, 1), capacitor.method_10084());
        // The hand is emptied so that later uses in the test act on blocks rather than as cable
        // clicks.
        hold(class_1799.field_8037);
        select(gen, "space_industry:energy_solar");
    }

    @Test
    void fuelAndSolarMakeEnergyAndPolesDeliverIt() {
        // Three groups in the z 40 row: a generator with smelter and capacitor at x 0 to 2, fed
        // one item by belt; a user with only a capacitor at x 10 and 11; and a solar group at x 20
        // to 23 with two panels. Poles join only the first two.
        ControlBlockEntity gen = control(at(0, 0, 40));
        set(at(1, 0, 40), FactoryBlock.SMELTER_MODULE.get());
        set(at(2, 0, 40), FactoryBlock.CAPACITOR_MODULE.get());
        set(at(0, 0, 41), FactoryBlock.ITEM_PORT_IN.get(), class_2350.field_11043);
        set(at(0, 0, 42), belt(), class_2350.field_11043);
        chest(at(0, 0, 43), new class_1799(class_1802.field_8665));
        set(at(2, 1, 40), PowerPole.BLOCK.get());
        ControlBlockEntity user = control(at(10, 0, 40));
        set(at(11, 0, 40), FactoryBlock.CAPACITOR_MODULE.get());
        set(at(11, 1, 40), PowerPole.BLOCK.get());
        ControlBlockEntity solar = control(at(20, 0, 40));
        set(at(21, 0, 40), SolarPanel.SOLAR_PANEL.get());
        set(at(22, 0, 40), SolarPanel.SOLAR_PANEL.get());
        set(at(23, 0, 40), FactoryBlock.CAPACITOR_MODULE.get());
        hold(new class_1799(CableItem.CABLE.get()));
        link(at(2, 1, 40), at(11, 1, 40));
        select(at(0, 0, 40), "zenvalio:energy_charcoal");
        select(at(20, 0, 40), "space_industry:energy_solar");
        tick(300);
        // one charcoal: GENERATOR_TICKS (10) periods of 20, all pulsed through the poles
        assertEquals(0, gen.stored_energy);
        // 10 × 20 = 200; all of it ends in the user and none stays in the generator.
        assertEquals(200, user.stored_energy);
        // two panels, 2 each per period, from the second of 15 periods on
        assertEquals(2 * 2 * 14, solar.stored_energy);
    }

    @Test
    void cableLinksUpToFourPolesResetsAndBreakingDropsTheCables() {
        // Pole a sits at x 0, and five more at x 2, 4, 6, 8 and 10.
        class_2338 a = at(0, 0, 60);
        set(a, PowerPole.BLOCK.get());
        for (int i = 1; i <= 5; i++) set(at(2 * i, 0, 60), PowerPole.BLOCK.get());
        hold(new class_1799(CableItem.CABLE.get(), 8));
        link(a, at(2, 0, 60));
        // One link prints two messages and is stored on both poles.
        assertEquals(List.of("Connecting wire...", "Connecting complete."), chat());
        assertEquals(List.of(at(2, 0, 60)), ((PowerPole.PowerPoleEntity) W.method_8321(a)).connections);
        assertEquals(List.of(a), ((PowerPole.PowerPoleEntity) W.method_8321(at(2, 0, 60))).connections);
        // Each link uses one cable: 8 become 7.
        assertEquals(7, P.method_6047().method_7947());
        // Four more links from a: those to x 4, 6 and 8 succeed and bring a to four, the one to x
        // 10 is refused, so 7 - 3 = 4 cables remain and the refused start stays in cable_from.
        for (int i = 2; i <= 5; i++) link(a, at(2 * i, 0, 60));
        assertEquals(4, ((PowerPole.PowerPoleEntity) W.method_8321(a)).connections.size());
        assertEquals(4, P.method_6047().method_7947()); // the fifth link was refused
        assertTrue(P.method_6047().method_7948().method_10545("cable_from"));

        P.method_5660(true);
        // Sneaking and using the cable without a block clears the stored start.
        P.field_13974.method_14256(P, W, P.method_6047(), HAND);
        assertEquals("Wire reset.", chat().get(chat().size() - 1));
        assertFalse(P.method_6047().method_7948().method_10545("cable_from"));

        // Breaking pole a removes it from all four partners and drops one cable per link, 4 in
        // all.
        P.field_13974.method_14266(a);
        for (int i = 1; i <= 4; i++)
            assertTrue(((PowerPole.PowerPoleEntity) W.method_8321(at(2 * i, 0, 60))).connections.isEmpty());
        int cables = drops(a).stream().filter(e -> e.method_6983().method_31574(CableItem.CABLE.get())).mapToInt(e -> e.method_6983().method_7947()).sum();
        assertEquals(4, cables);
    }

    @Test
    void localMiningPutsTheDepositsOreOnTheOutputBelt() {
        set(at(0, -1, 81), SourceOreDepositBlock.THIS_BLOCK.get());
        set(at(0, 0, 81), FactoryBlock.MINER_DRILL.get());
        // The deposit at y -1 lies under the drill at x 0; the control block at x 1 has a
        // capacitor and a machine structure beyond it along x, and an output port at z 82 that
        // leads to the belt at z 83.
        control(at(1, 0, 81));
        set(at(2, 0, 81), FactoryBlock.CAPACITOR_MODULE.get());
        set(at(3, 0, 81), FactoryBlock.MACHINE_STRUCTURE.get());
        set(at(1, 0, 82), FactoryBlock.ITEM_PORT_OUT.get(), class_2350.field_11043);
        set(at(1, 0, 83), belt(), class_2350.field_11035);
        select(at(1, 0, 81), "zenvalio:mining_local");
        solarPower(at(2, 0, 81));
        tick(400);
        // the overworld table at this deposit gives raw iron
        assertSame(class_1802.field_33400, belt(at(1, 0, 83)).method_5438(0).method_7909());
    }

    @Test
    void depotLinkedWithTheLocatorGetsRemoteOreAndPullsFromAContainer() {
        set(at(0, -1, 100), SourceOreDepositBlock.THIS_BLOCK.get());
        set(at(0, 0, 100), FactoryBlock.MINER_DRILL.get());
        class_2338 remote = at(1, 0, 100);
        // The remote group has a drill on a deposit and a dimensional sender, but no output port
        // and no capacitor.
        control(remote);
        set(at(2, 0, 100), FactoryBlock.DIMENSIONAL_SENDER.get());
        // i % 10 gives x 3 to 12 and i / 10 gives z 100 to 104, a 10 by 5 field of panels.
        for (int i = 0; i < 50; i++) set(at(3 + i % 10, 0, 100 + i / 10), SolarPanel.SOLAR_PANEL.get()); // 2 each: 100 remote power
        tick(20);
        class_2338 depotPos = at(0, 0, 110);
        set(depotPos, DimensionalDepot.BLOCK.get());
        DimensionalDepot.DimensionalDepotEntity depot = (DimensionalDepot.DimensionalDepotEntity) W.method_8321(depotPos);
        class_2595 box = chest(at(4, 0, 110), new class_1799(class_1802.field_8106, 3));
        hold(new class_1799(item("zenvalio:dimensional_locator")));
        // Sneak-using the locator first on the remote control block and then on the depot maps the
        // depot to that group; one ore item arrives within 40 ticks.
        P.method_5660(true);
        use(remote);
        use(depotPos);
        assertEquals(List.of("Depot mapped to locator."), chat());
        tick(40);
        assertEquals(1, count(depot, class_1802.field_33401));

        // The same sneak-use on the chest and then on the depot makes the depot pull from that
        // chest: all 3 items move within 30 ticks.
        use(at(4, 0, 110));
        use(depotPos);
        tick(30);
        assertTrue(box.method_5442());
        assertEquals(3, count(depot, class_1802.field_8106));
        // Not sneaking and with an empty hand, using the depot opens its own menu.
        P.method_5660(false);
        hold(class_1799.field_8037);
        use(depotPos);
        assertInstanceOf(class_1733.class, P.field_7512);
    }

    @Test
    void beltsCarryFromAChestBehindAndAGroundItemIntoTheChestAhead() {
        // Three belts at x 1 to 3 stand between the source chest at x 0 and the target chest at x
        // 4.
        for (int i = 1; i <= 3; i++) set(at(i, 0, 140), belt(), class_2350.field_11034);
        class_2595 from = chest(at(0, 0, 140), new class_1799(class_1802.field_20412, 2));
        class_2595 to = chest(at(4, 0, 140));
        // A loose item dropped above the middle belt at x 2.5 is carried along as well.
        W.method_8649(new class_1542(W, X + 2.5, 0.4, 140.5, new class_1799(class_1802.field_8106)));
        tick(300);
        assertTrue(from.method_5442());
        assertEquals(2, count(to, class_1802.field_20412));
        assertEquals(1, count(to, class_1802.field_8106));
        // Nothing is left on the ground by the belt.
        assertTrue(drops(at(2, 0, 140)).isEmpty());
    }

    @Test
    void oreGenerationSpreadsIntoADepositThatAPickaxeMines() {
        class_2338 pos = at(0, 0, 160);
        set(pos, SourceOreGenerationBlock.BLOCK.get());
        // One tick turns the block into a deposit and spreads the counted block below it.
        tick(1);
        assertSame(SourceOreDepositBlock.THIS_BLOCK.get(), W.method_8320(pos).method_26204());
        // Searches 65 by 33 by 65 cells under the deposit; the count must be between 1 and 32.
        int tuff = 0;
        for (int dx = -32; dx <= 32; dx++)
            for (int dy = -33; dy <= -1; dy++)
                for (int dz = -32; dz <= 32; dz++)
                    if (W.method_8320(pos.method_10069(dx, dy, dz)).method_27852(class_2246.field_27165)) tuff++;
        assertTrue(tuff >= 1 && tuff <= 32, "spread " + tuff);

        P.method_14251(W, X + 0.5, 0, 162.5, 0, 0);
        hold(new class_1799(class_1802.field_8403));
        // Using the pickaxe gives one drop and leaves the tool's damage at 5; the second use comes
        // too soon and adds nothing.
        use(pos);
        use(pos); // within 5 s: nothing more
        List<class_1542> drops = drops(pos);
        assertEquals(1, drops.size());
        assertSame(class_1802.field_20412, drops.get(0).method_6983().method_7909());
        assertEquals(5, P.method_6047().method_7919());

        hold(class_1799.field_8037);
        // With an empty hand, using the deposit describes it in chat instead.
        use(pos);
        assertEquals(List.of("A §bblock.minecraft.cobblestone§b deposit.", "§7Right click with Pickaxe to mine manually."), chat());
    }

    static int seg(class_2338 pos) {
        return W.method_8320(pos).method_11654(TransportDuct.SEGMENT);
    }

    @Test
    void transportDuctShapesCarriesAlongAndTakesTheCoreColumnDownAndUp() {
        hold(new class_1799(TransportDuct.tBLOCKITEM.get(), 4));
        // Each use places a duct on top of the block at y -1, so ducts stand at x 0 to 2, y 0;
        // sneaking then places a fourth above the third.
        for (int i = 0; i < 3; i++) use(at(i, -1, 180));
        P.method_5660(true); // sneaking places against a duct instead of using it
        use(at(2, 0, 180));
        P.method_5660(false);
        // Segments follow the neighbours: the two ends read 4, the middle 1 and the bend 3.
        assertEquals(List.of(4, 1, 3, 4), List.of(seg(at(0, 0, 180)), seg(at(1, 0, 180)), seg(at(2, 0, 180)), seg(at(2, 1, 180))));
        // Using the first duct carries the player to the far end.
        use(at(0, 0, 180));
        assertEquals(new class_243(X + 3.5, 1, 180.5), P.method_19538()); // beside the far end cap

        class_3218 surface = Host.HOST.server.method_3847(PlanetConfigs.DimKey("zenvalio:europa_surface"));
        class_3218 ocean = Host.HOST.server.method_3847(PlanetConfigs.DimKey("zenvalio:europa_ocean"));
        // a shaft dug through the ice down to the frozen bedrock (y 0 to 15), lined with the core column, a duct on top
        P.method_14251(surface, X + 0.5, 64, 201.5, 0, 0);
        // Breaks y 63 down to 16, leaving the bedrock at 15.
        for (int y = 63; y > 15; y--) P.field_13974.method_14266(at(0, y, 200));
        assertSame(ModBlocks.FROZEN_BEDROCK.get(), surface.method_8320(at(0, 15, 200)).method_26204());
        hold(new class_1799(TransportDuct.TRANSPORT_CORE_COLUMN.get().method_8389(), 47));
        // Uses on y 15 to 61 place the 47 column blocks at y 16 to 62.
        for (int y = 15; y < 62; y++) use(surface, at(0, y, 200), class_2350.field_11036);
        hold(new class_1799(TransportDuct.tBLOCKITEM.get()));
        // The duct goes on top at y 63, and using it takes the player down to the ocean.
        use(surface, at(0, 62, 200), class_2350.field_11036);
        use(surface, at(0, 63, 200), class_2350.field_11036);
        assertSame(ocean, P.method_37908());
        // Arrival is at y 115, under a duct at 117 and a core column at 126 on the ocean side.
        assertEquals(new class_243(X + 0.5, 115, 200.5), P.method_19538());
        assertSame(TransportDuct.THIS_BLOCK.get(), ocean.method_8320(at(0, 117, 200)).method_26204());
        assertSame(TransportDuct.TRANSPORT_CORE_COLUMN.get(), ocean.method_8320(at(0, 126, 200)).method_26204());

        use(ocean, at(0, 117, 200), class_2350.field_11036); // up to the ocean's frozen bedrock ceiling
        assertSame(surface, P.method_37908());
        assertEquals(new class_243(X + 0.5, 64, 200.5), P.method_19538()); // on top of the duct
    }

    @Test
    void itemDisplaySwapsWithTheHandAndDropsItsItemWhenBroken() {
        class_2338 pos = at(0, 0, 220);
        set(pos, ItemDisplay.THIS_BLOCK.get());
        ItemDisplay.ItemDisplayEntity display = (ItemDisplay.ItemDisplayEntity) W.method_8321(pos);
        hold(new class_1799(class_1802.field_8620));
        // A held item goes into the empty display and the hand empties.
        use(pos);
        assertSame(class_1802.field_8620, display.getItem().method_7909());
        assertTrue(P.method_6047().method_7960());
        hold(new class_1799(class_1802.field_8106, 16));
        // From 16 held only one goes in, leaving 15, and the item shown before goes to the
        // inventory.
        use(pos);
        assertSame(class_1802.field_8106, display.getItem().method_7909());
        assertEquals(1, display.getItem().method_7947());
        assertEquals(15, P.method_6047().method_7947());
        assertEquals(1, count(P.method_31548(), class_1802.field_8620));
        hold(new class_1799(class_1802.field_8620));
        // Holding a single item, the use swaps it with the one shown.
        use(pos);
        assertSame(class_1802.field_8620, display.getItem().method_7909());
        assertSame(class_1802.field_8106, P.method_6047().method_7909());
        assertEquals(1, P.method_6047().method_7947());

        // Breaking the display drops the item it shows.
        P.field_13974.method_14266(pos);
        assertTrue(drops(pos).stream().anyMatch(e -> e.method_6983().method_31574(class_1802.field_8620)));
    }

    // ---- the rules these rest on ----

    @Test
    void beltsWorkWithChestsUnderABlock() {
        set(at(1, 0, 240), belt(), class_2350.field_11034);
        // Both chests have a solid block on top; the belt still takes from one and gives to the
        // other.
        class_2595 from = chest(at(0, 0, 240), new class_1799(class_1802.field_8106));
        class_2595 to = chest(at(2, 0, 240));
        set(at(0, 1, 240), class_2246.field_10340);
        set(at(2, 1, 240), class_2246.field_10340);
        tick(60);
        assertTrue(from.method_5442());
        assertEquals(1, count(to, class_1802.field_8106));
    }

    @Test
    void beltTakesNothingFromABendThatFeedsElsewhere() {
        set(at(1, 0, 250), belt(), class_2350.field_11034);
        // The bend sits behind the belt, at x 0.
        class_2248 bend = class_7923.field_41175.method_10223(new class_2960("zenvalio:conveyor_bend"));
        set(at(0, 0, 250), bend, class_2350.field_11035); // turns west, away from the belt
        W.method_8649(new class_1542(W, X + 0.5, 0.4, 250.5, new class_1799(class_1802.field_8106)));
        tick(60);
        // The dropped item stays on the bend, and the belt gets nothing.
        assertSame(class_1802.field_8106, belt(at(0, 0, 250)).method_5438(0).method_7909());
        assertTrue(belt(at(1, 0, 250)).method_5442());
    }

    @Test
    void beltKeepsTheNameOfWhatItPicksUpAndCarriesIntoAChest() {
        set(at(1, 0, 255), belt(), class_2350.field_11034);
        // The chest already holds one plain item in slot 0; the named pair does not join it and
        // goes into slot 1 with its name.
        class_2595 to = chest(at(2, 0, 255), new class_1799(class_1802.field_8620));
        class_1799 named = new class_1799(class_1802.field_8620, 2);
        named.method_7977(net.minecraft.class_2561.method_43470("Wand"));
        W.method_8649(new class_1542(W, X + 1.5, 0.4, 255.5, named));
        tick(60);
        assertEquals(1, to.method_5438(0).method_7947());
        assertEquals("Wand", to.method_5438(1).method_7964().getString());
    }

    @Test
    void depotKeepsTheTagOfWhatItPulls() {
        // Linked with the locator as in the depot test, the depot pulls both named items into slot
        // 0 and keeps the name.
        class_2338 depotPos = at(0, 0, 260);
        set(depotPos, DimensionalDepot.BLOCK.get());
        class_1799 named = new class_1799(class_1802.field_8106, 2);
        named.method_7977(net.minecraft.class_2561.method_43470("Wand"));
        chest(at(2, 0, 260), named);
        hold(new class_1799(item("zenvalio:dimensional_locator")));
        P.method_5660(true);
        use(at(2, 0, 260));
        use(depotPos);
        tick(20);
        class_1799 got = ((DimensionalDepot.DimensionalDepotEntity) W.method_8321(depotPos)).method_5438(0);
        assertEquals(2, got.method_7947());
        assertEquals("Wand", got.method_7964().getString());
    }

    @Test
    void miningGroupWithAnInputPortStillMines() {
        set(at(0, -1, 280), SourceOreDepositBlock.THIS_BLOCK.get());
        set(at(0, 0, 280), FactoryBlock.MINER_DRILL.get());
        // An input port at z 279 beside the control block does not stop the group from mining onto
        // the belt.
        control(at(1, 0, 280));
        set(at(2, 0, 280), FactoryBlock.CAPACITOR_MODULE.get());
        set(at(1, 0, 279), FactoryBlock.ITEM_PORT_IN.get(), class_2350.field_11035);
        set(at(1, 0, 281), FactoryBlock.ITEM_PORT_OUT.get(), class_2350.field_11043);
        set(at(1, 0, 282), belt(), class_2350.field_11035);
        select(at(1, 0, 280), "zenvalio:mining_local");
        solarPower(at(2, 0, 280));
        tick(400);
        assertFalse(belt(at(1, 0, 282)).method_5442());
    }
}
