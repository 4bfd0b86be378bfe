/*
 * Builds one shared catalogue of machine recipes and keeps it in static lists and a map keyed by
 * id. The first call to getCraftingRecipes adds fixed fuel, solar, press, mining and export
 * entries. That call comes either directly or through get. It then converts each recipe from the
 * level's class_1863 whose type is one of two class_3956 values, fills in display names and sorts
 * the list. Every builder appends to entries and entry_map, and the fuel and solar entries also go
 * into energy_recipes. apply_search_string later copies the entries that match one mode and a text
 * into search_entries.
 */
package net.zenvalio.machines.factory;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.TechConfig;
import net.zenvalio.items.ModItems;
import net.zenvalio.screens.Helper;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_3956;

public class RecipeHelper {

    /**
     * needsEnergy returns true only for Crafting, Mining, Smelting and Press. Energy marks
     * generator entries, and the fuel ones among them carry a negative energy_cost.
     */
    public enum RecipeMode {
        Empty, Crafting, Smelting, Energy, Export, Mining, Press, Assembler, Manufacturer,
    }

    /**
     * Mutable record for one recipe. The builders below set its fields directly, and any field
     * they leave alone keeps its default here, such as an energy_duration and time_to_craft of 1.
     */
    public static class RecipeEntry {
        public RecipeMode mode = RecipeMode.Crafting;
        public class_2960 id;
        public LinkedList<class_1799> req_items = new LinkedList<>();
        /**
         * Holds one inner list per ingredient slot with every accepted item. req_items instead
         * merges counts by item, so the two lists need not line up one to one.
         */
        public LinkedList<LinkedList<class_1792>> req_alternates = new LinkedList<>();
        /**
         * The first element is the main output, used for names and search. Converted recipes may
         * add more stacks after it for rem items.
         */
        public LinkedList<class_1799> prod_items = new LinkedList<>();

        public int required_assemblers = 0;
        public int required_manufacturers = 0;
        public int required_smelters = 0;
        public int required_blasters = 0;
        public int required_mixers = 0;
        public int required_fusers = 0;
        public int required_capacitors = 0;
        public int required_tanks = 0;
        public int required_structure = 0;

        public int required_drill = 0;
        public int required_dimensional_sender = 0;

        /**
         * Fuel entries store minus GENERATOR_POWER here. Converted crafting recipes scale it by
         * the number of distinct required items.
         */
        public int energy_cost = 0;
        public int energy_duration = 1;

        public int time_to_craft = 1;

        public int required_solar_panels = 0;

        public boolean flagRemote = false;

        public class_2960 item_icon;
        public String caption = "";
        public int faction = 0;

        /**
         * Export, Energy, Assembler, Manufacturer and Empty return false. Entries from
         * add_secondary_assembly_recipe therefore do not count as energy users, even though they
         * carry an energy_cost.
         */
        public boolean needsEnergy() {
            return this.mode == RecipeMode.Crafting || this.mode == RecipeMode.Mining
                    || this.mode == RecipeMode.Smelting
                    || this.mode == RecipeMode.Press;
        }

        public String display_name = "";

        /**
         * Falls back from the first product to the first requirement, so fuel entries, which have
         * no products, are named after their fuel item. The solar entry has neither and gets the
         * fixed air key.
         */
        public String get_translation_key() {
            if (!this.prod_items.isEmpty())
                return this.prod_items.get(0).method_7909().method_7876();
            if (!this.req_items.isEmpty())
                return this.req_items.get(0).method_7909().method_7876();
            return "minecraft:air";
        }

        public String get_name() {
            return this.display_name;
        }

        /**
         * Supplies the key for the single sort at the end of getCraftingRecipes. Press entries use
         * id.method_12836(), and every other mode uses display_name, which is filled in just
         * before that sort.
         */
        public String get_sorter() {

            switch (this.mode) {
                case Press:
                    return this.id.method_12836();
                default:
                    return this.display_name;
            }
        }
    }

    /**
     * Static state shared by every caller and never cleared, filled once by getCraftingRecipes.
     * energy_recipes receives the fuel and solar entries, and search_entries is rebuilt by
     * apply_search_string.
     */
    public static LinkedList<RecipeEntry> entries = new LinkedList<>();
    public static LinkedList<RecipeEntry> energy_recipes = new LinkedList<>();
    public static LinkedList<RecipeEntry> search_entries = new LinkedList<>();
    public static Map<class_2960, RecipeEntry> entry_map = new HashMap<>();

    /**
     * Runs the one-time load with the given level if it has not happened yet, then looks the id
     * up. An unknown id returns null.
     */
    public static RecipeEntry get(class_1937 level, class_2960 currentRecipe) {
        if (!loaded) {
            getCraftingRecipes(level);
        }
        if (entry_map.containsKey(currentRecipe))
            return entry_map.get(currentRecipe);
        return null;
    }

    /**
     * Set before any work is done, so a second call returns at once even if the first stopped
     * partway. The catalogue is never rebuilt for a different level.
     */
    static boolean loaded = false;

    public static void getCraftingRecipes(class_1937 level) {
        if (loaded)
            return;
        loaded = true;

        add_fuel_generator_recipe("energy_charcoal", class_1802.field_8665, 1);
        add_fuel_generator_recipe("energy_coal", class_1802.field_8713, 2);
        add_fuel_generator_recipe("energy_blaze", class_1802.field_8894, 8);

        RecipeHelper.RecipeEntry solar_entry = new RecipeHelper.RecipeEntry();
        solar_entry.mode = RecipeMode.Energy;
        solar_entry.id = new class_2960("space_industry:energy_solar");
        solar_entry.required_structure = 1;
        solar_entry.required_solar_panels = 1;
        energy_recipes.add(solar_entry);
        entries.add(solar_entry);
        entry_map.put(solar_entry.id, solar_entry);

        add_default_assembly_recipe(
                "a_iron_plates", class_1802.field_8620, ModItems.GetItemByID("zenvalio:iron_plate"));
        add_default_assembly_recipe("b_copper_plates", class_1802.field_27022,
                ModItems.GetItemByID("zenvalio:copper_plate"));
        add_default_assembly_recipe(
                "c_gold_plates", class_1802.field_8695, ModItems.GetItemByID("zenvalio:gold_plate"));
        add_default_assembly_recipe("d_aluminum_plates", ModItems.GetItemByID("zenvalio:aluminum_ingot"),
                ModItems.GetItemByID("zenvalio:aluminum_plate"));

        add_default_assembly_recipe(
                "e_iron_gears", class_1802.field_8620, ModItems.GetItemByID("zenvalio:iron_gear"));
        add_default_assembly_recipe(
                "f_copper_wires", ModItems.GetItemByID("zenvalio:copper_plate"), ModItems.GetItemByID("zenvalio:copper_wire"));
        add_default_assembly_recipe(
                "g_gold_wires", ModItems.GetItemByID("zenvalio:gold_plate"), ModItems.GetItemByID("zenvalio:gold_wire"));

        add_default_assembly_recipe("h0_gravel", class_1802.field_20412, class_1802.field_8110);
        add_default_assembly_recipe("h1_sand", class_1802.field_8110, class_1802.field_8858);

        add_default_mining_recipe("Local Mining", "mining_local", "source_ore_deposit", false);
        add_default_mining_recipe("Remote Mining", "mining_remote", "source_ore_gen", true);

        // Each export trades a fixed count of one item for a token reward. For example, 200 copper
        // wires give 2 green tokens, and every call here uses faction 0.
        add_export_recipe("exp_copper_wires", 0, ModItems.GetItemByID("zenvalio:copper_wire"), 200, "zenvalio:token_green", 2);
        add_export_recipe("exp_iron_gears", 0, ModItems.GetItemByID("zenvalio:iron_gear"), 200, "zenvalio:token_green", 3);
        add_export_recipe("exp_machine_structures", 0, FactoryBlock.MACHINE_STRUCTURE.get().method_8389(), 128, "zenvalio:token_gold",
                1);

        // Every recipe this class_1863 returns is examined, but only the two class_3956 types
        // checked below are kept.
        class_1863 recipeManager = level.method_8433();
        Collection<class_1860<?>> recipes = recipeManager.method_8126();

        for (class_1860<?> r : recipes) {
            RecipeEntry e = new RecipeEntry();
            e.id = r.method_8114();

            class_2371<class_1856> inglist = r.method_8117();
            // Counts how many slots take each item as their first valid alternative. HashMap
            // iteration leaves the order of req_items unspecified.
            Map<class_1792, Integer> ingmap = new HashMap();

            for (class_1856 ing : inglist) {
                e.required_structure += 1;
                // Each slot gets an alternates list, so a slot whose options are all skipped
                // leaves an empty inner list.
                e.req_alternates.add(new LinkedList<>());

                // only the first valid alternative of each ingredient counts towards the required items
                boolean first = true;
                for (class_1799 sub : ing.method_8105()) {
                    // Alternatives equal to class_1802.field_8162 are skipped, both for the
                    // alternates and when choosing the first valid one.
                    if (sub.method_7909() != class_1802.field_8162) {
                        e.req_alternates.getLast().add(sub.method_7909());
                        if (first) {
                            if (ingmap.containsKey(sub.method_7909()))
                                ingmap.put(sub.method_7909(), ingmap.get(sub.method_7909()) + 1);
                            else
                                ingmap.put(sub.method_7909(), 1);
                        }
                        first = false;
                    }
                }

            }

            // The recipe output goes first in prod_items, ahead of any rem stacks added below.
            e.prod_items.add(r.method_8110(level.method_30349()));

            // Example: slots whose first valid items are A, A and B give req_items A×2 and B×1. If
            // A's method_7857 is true and method_7858 returns a non-null R, prod_items also gains
            // R×2.
            for (class_1792 item : ingmap.keySet()) {

                e.req_items.add(new class_1799(item, ingmap.get(item)));

                if (item.method_7857()) {
                    class_1792 rem = item.method_7858();
                    if (rem != null) {
                        e.prod_items.add(new class_1799(rem, ingmap.get(item)));
                    }
                }
            }

            // From here required_structure starts at 1 and gains one for the matching machine
            // type, so both kept kinds end at 2.
            e.required_structure = 1;
            boolean allowed = false;
            if (r.method_17716() == class_3956.field_17545) {
                e.required_assemblers = 1;
                e.required_structure++;
                allowed = true;
                e.time_to_craft = TechConfig.DEFAULT_ASSEMBLE_PERIOD;
                // Cost grows with distinct items, not total count: A×2 plus B×1 costs 2 ×
                // DEFAULT_ASSEMBLE_CONSUME.
                e.energy_cost = e.req_items.size() * TechConfig.DEFAULT_ASSEMBLE_CONSUME;
                e.mode = RecipeMode.Crafting;
            }
            if (r.method_17716() == class_3956.field_17546) {
                e.required_smelters = 1;
                e.required_structure++;
                allowed = true;
                e.time_to_craft = TechConfig.DEFAULT_SMELT_PERIOD;
                e.energy_cost = TechConfig.DEFAULT_SMELT_CONSUME;
                e.mode = RecipeMode.Smelting;
            }
            // A recipe is dropped if its type matched neither check or req_items is empty.
            // req_items is empty when every slot had only skipped alternatives.
            if (!allowed || e.prod_items.isEmpty() || e.req_items.isEmpty())
                continue;
            entries.add(e);
            // A converted recipe whose id equals an earlier entry's replaces it in entry_map,
            // while both stay in entries.
            entry_map.put(e.id, e);
        }

        // Names are resolved through Helper.Translate for every entry, including the hand-built
        // ones added above.
        for (RecipeEntry entry : entries) {
            entry.display_name = get_display_name_from_key(entry.get_translation_key());
        }

        // Collections.sort is stable, so entries with equal keys keep their insertion order.
        Collections.sort(entries, Comparator.comparing(RecipeEntry::get_sorter));
    }

    /**
     * Both mining entries require one stack of the SourceOreGenerationBlock item and a structure
     * of 4, and the remote one also needs one dimensional sender. They have no prod_items, so
     * their display name comes from that required item.
     */
    public static void add_default_mining_recipe(String caption, String rec_id, String item_icon, boolean remote) {
        RecipeEntry newrec = new RecipeEntry();
        newrec.caption = caption;
        newrec.mode = RecipeMode.Mining;
        newrec.flagRemote = remote;
        newrec.required_structure = 4;
        newrec.required_drill = 1;
        if (remote)
            newrec.required_dimensional_sender = 1;
        newrec.energy_cost = TechConfig.DEFAULT_MINING_CONSUME;
        // The same stack serves as the requirement, and its item is the only alternate.
        var bitem = SourceOreGenerationBlock.BLOCK.get().method_8389().method_7854();
        newrec.req_items.add(bitem);

        newrec.req_alternates.add(new LinkedList<>());
        newrec.req_alternates.get(0).add(bitem.method_7909());
        newrec.id = SpaceDimensions.ID(rec_id);
        newrec.item_icon = SpaceDimensions.ID(item_icon);

        entries.add(newrec);
        entry_map.put(newrec.id, newrec);
    }

    /**
     * Two-input variant in which each input is its own slot with a single alternate. Compared with
     * a default press it costs four times the energy and doubles the assemblers and structure.
     */
    public static void add_secondary_assembly_recipe(String rec_id, class_1792 itemIn1, class_1792 itemIn2,
            class_1792 itemOut) {
        RecipeEntry newrec = new RecipeEntry();
        newrec.mode = RecipeMode.Assembler;
        newrec.required_assemblers = 2;
        newrec.required_structure = 8;
        newrec.item_icon = itemOut.arch$registryName();
        newrec.energy_cost = TechConfig.DEFAULT_ASSEMBLE_CONSUME * 4;

        newrec.req_items.add(itemIn1.method_7854());
        newrec.req_items.add(itemIn2.method_7854());

        newrec.req_alternates.add(new LinkedList<>());
        newrec.req_alternates.get(0).add(itemIn1);
        newrec.req_alternates.add(new LinkedList<>());
        newrec.req_alternates.get(1).add(itemIn2);

        newrec.id = SpaceDimensions.ID(rec_id);
        newrec.prod_items.add(itemOut.method_7854());

        entries.add(newrec);
        entry_map.put(newrec.id, newrec);
    }

    /**
     * Builds a single-slot Press entry with one alternate and one output. item_icon is the
     * output's registry name.
     */
    public static void add_default_assembly_recipe(String rec_id, class_1792 itemIn, class_1792 itemOut) {
        RecipeEntry newrec = new RecipeEntry();
        newrec.mode = RecipeMode.Press;
        newrec.required_assemblers = 1;
        newrec.required_structure = 4;
        newrec.item_icon = itemOut.arch$registryName();
        newrec.energy_cost = TechConfig.DEFAULT_ASSEMBLE_CONSUME;
        newrec.req_items.add(itemIn.method_7854());

        newrec.req_alternates.add(new LinkedList<>());
        newrec.req_alternates.get(0).add(itemIn);

        newrec.id = SpaceDimensions.ID(rec_id);
        newrec.prod_items.add(itemOut.method_7854());

        entries.add(newrec);
        entry_map.put(newrec.id, newrec);
    }

    /**
     * duration is stored in energy_duration, which the calls above set to 1, 2 and 8. energy_cost
     * is minus GENERATOR_POWER, and no products are set.
     */
    public static void add_fuel_generator_recipe(String rec_id, class_1792 itemIn, int duration) {
        RecipeEntry simple_fuel = new RecipeEntry();
        simple_fuel.mode = RecipeMode.Energy;
        simple_fuel.required_smelters = 1;
        simple_fuel.energy_cost = -TechConfig.GENERATOR_POWER;
        simple_fuel.energy_duration = duration;
        simple_fuel.req_items.add(itemIn.method_7854());

        simple_fuel.req_alternates.add(new LinkedList<>());
        simple_fuel.req_alternates.get(0).add(itemIn);

        simple_fuel.id = SpaceDimensions.ID(rec_id);

        energy_recipes.add(simple_fuel);
        entries.add(simple_fuel);
        entry_map.put(simple_fuel.id, simple_fuel);
    }

    /**
     * reward_item is resolved through ModItems.GetItemByID. No req_alternates or item_icon are
     * set, and the entry does not go into energy_recipes.
     */
    public static void add_export_recipe(String rec_id, int faction, class_1792 itemIn, int count, String reward_item,
            int reward_amount) {
        RecipeEntry e = new RecipeEntry();
        e.mode = RecipeMode.Export;
        e.id = SpaceDimensions.ID(rec_id);
        e.req_items.add(new class_1799(itemIn, count));
        e.faction = faction;
        e.prod_items.add(new class_1799(ModItems.GetItemByID(reward_item), reward_amount));
        entries.add(e);
        entry_map.put(e.id, e);
    }

    private static String get_display_name_from_key(String translation_key) {
        return Helper.Translate(translation_key).getString();
    }

    static String last_search = "";

    /**
     * Rebuilds search_entries from entries in their sorted order, keeping only the given mode. An
     * entry matches when txt appears, ignoring case, as a substring of the first product's name,
     * or of the first requirement's name when there is no product.
     */
    public static void apply_search_string(String txt, RecipeHelper.RecipeMode mode) {
        last_search = txt;
        search_entries.clear();
        int total_count = 0;
        int selected_count = 0;
        for (RecipeHelper.RecipeEntry e : RecipeHelper.entries) {
            total_count++;
            if (e.mode != mode)
                continue;

            String search_comp = "";

            if (!e.prod_items.isEmpty()) {
                search_comp = e.prod_items.get(0).method_7954().getString().toLowerCase();
            } else if (!e.req_items.isEmpty()) {
                search_comp = e.req_items.get(0).method_7954().getString().toLowerCase();
            }

            // For example, txt "Gear" keeps an entry whose lowercased first product name contains
            // "gear".
            if (search_comp.contains(txt.toLowerCase())) {
                RecipeHelper.search_entries.add(e);
                selected_count++;
            }
        }
    }

}
