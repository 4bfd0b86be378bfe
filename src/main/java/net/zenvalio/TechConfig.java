/*
 * Holds the tech settings as mutable static fields with in-code defaults, along with the assembler
 * formulas and the villager craft lists. Load reads path/agape/tech_v1.cfg. When the file is
 * missing it first calls Save, which writes the current field values and seven default formulas.
 * It then sets the field whose name matches each key and builds a formula from each "blueprint="
 * block. init_crafts is separate and only fills the four craft lists with ids; since all of this
 * is shared static state, code that reads a setting before Load runs sees the default.
 */
package net.zenvalio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_2960;

/**
 * Only static members; nothing creates an instance.
 */
public class TechConfig {
    // --- Machines (values per cycle of each machine's own tick counter) ---
    /** Furnace generator: added twice per 7-tick burn cycle, cap 1000. */
    public static int furnace_gen_power_per_cycle = 5;
    /** Cosmic generator: added every tick under open sky, cap 1000. */
    public static int cosmic_gen_power_per_cycle = 1;
    /** Cloning chamber: energy per point of the parent's max health. */
    public static int cloning_usage_per_cycle = 20;
    /** Oxygen generator: added every 7 ticks while lit, cap 100. */
    public static int oxygen_gen_per_cycle = 2;

    // --- Life support (one upkeep pass every 51 ticks) ---
    public static int sealed_room_max = 1500;
    /**
     * Each int setting is read by Load under a key spelled exactly like its field and parsed with
     * Integer.parseInt, so a value such as 2.5 throws.
     */
    public static int lifesupport_power_usage = 20;
    public static int lifesupport_oxygen_usage = 10;
    /** Above 0, rooms are sealed and oxygen used in every dimension, not only suffocating ones. */
    public static int seal_rooms_in_all_dimensions = 0;
    public static int lifesupport_boxradius = 16;

    // --- Vehicles: ticks one unit of liquid fuel lasts ---
    public static int hoverbike_fuel_per_liquid = 100;
    public static int miningunit_fuel_per_liquid = 50;

    // --- Factory ---
    /** Ticks per control block step. */
    public static int MACHINE_PERIOD = 20;
    /**
     * Load accepts any setting key on any line, including lines inside a blueprint block, not only
     * in its written section.
     */
    public static int DEFAULT_MINING_CONSUME = 100;
    /** Generator steps per unit of a fuel recipe's duration. */
    public static int GENERATOR_TICKS = 10;
    public static int GENERATOR_POWER = 20;
    /** Ticks between conveyor pulls. */
    public static int CONVEYOR_PERIOD = 8;
    /** Belt progress per move; must stay under 0.03 so a belt end passes the 0.97 hand-over. */
    public static float CONVEYOR_SPEED = 0.02f;
    /**
     * Each DEFAULT_ value below is an int key of the same name; CONVEYOR_SPEED above is the only
     * float.
     */
    public static int DEFAULT_ASSEMBLE_PERIOD = 4;
    public static int DEFAULT_ASSEMBLE_CONSUME = 10;
    public static int DEFAULT_SMELT_PERIOD = 5;
    public static int DEFAULT_SMELT_CONSUME = 10;

    /**
     * One assembler formula: input i is needed counts[i] times in input slot i; the result is
     * one output item.
     */
    public static class BlueprintFormula {
        /**
         * Equals the key this formula is stored under in blueprints.
         */
        public String output;
        /**
         * Kept in step with inputs: each input line adds to both lists, so index i of each
         * describes slot i.
         */
        public List<Integer> counts = new LinkedList<>();
        public List<class_2960> inputs = new LinkedList<>();
        /**
         * Stays "" when the block has no text line.
         */
        public String translationKey = "";
    }

    /** Keyed by the output id a blueprint item carries in its "contents" tag. */
    public static HashMap<String, BlueprintFormula> blueprints = new HashMap<>();

    /** A workstation craft: two inputs give count of output, optionally a blueprint for an id. */
    public static class VillagerRecipe {
        public class_2960 inputA;
        public class_2960 inputB;
        public class_2960 output;
        public int count;
        /**
         * An empty string means the craft gives no blueprint; otherwise it holds an output id.
         */
        public String blueprint;

        /**
         * Each id string is parsed as namespace:path, and a string with characters an id does not
         * allow throws here.
         */
        public VillagerRecipe(String inputA, String inputB, String output, int count, String blueprint) {
            this.inputA = new class_2960(inputA);
            this.inputB = new class_2960(inputB);
            this.output = new class_2960(output);
            this.count = count;
            this.blueprint = blueprint;
        }
    }

    /**
     * Filled only by init_crafts, in insertion order.
     */
    public static LinkedList<VillagerRecipe> machinist_crafts = new LinkedList<>();
    public static LinkedList<VillagerRecipe> rocketscientist_crafts = new LinkedList<>();
    public static LinkedList<VillagerRecipe> researcher_crafts = new LinkedList<>();
    public static LinkedList<VillagerRecipe> salvager_crafts = new LinkedList<>();

    /**
     * Fills the four craft lists. Only ids are stored, so it does not need the items to be
     * registered yet.
     */
    public static void init_crafts() {
        // Each call appends, so calling init_crafts twice lists every craft twice.
        machinist_crafts.add(new VillagerRecipe("minecraft:iron_ingot", "minecraft:iron_ingot", "zenvalio:iron_plate", 1, ""));
        machinist_crafts.add(new VillagerRecipe("minecraft:copper_ingot", "minecraft:copper_ingot", "zenvalio:copper_plate", 1, ""));
        machinist_crafts.add(new VillagerRecipe("minecraft:gold_ingot", "minecraft:gold_ingot", "zenvalio:gold_plate", 1, ""));
        machinist_crafts.add(new VillagerRecipe("zenvalio:aluminum_ingot", "zenvalio:aluminum_ingot", "zenvalio:aluminum_plate", 1, ""));
        machinist_crafts.add(new VillagerRecipe("zenvalio:titanium_ingot", "zenvalio:titanium_ingot", "zenvalio:titanium_plate", 1, ""));
        machinist_crafts.add(new VillagerRecipe("zenvalio:iron_plate", "minecraft:iron_nugget", "zenvalio:iron_gear", 1, ""));
        // The two wire crafts give 4 per craft; every other entry gives 1.
        machinist_crafts.add(new VillagerRecipe("zenvalio:copper_plate", "minecraft:copper_ingot", "zenvalio:copper_wire", 4, ""));
        machinist_crafts.add(new VillagerRecipe("zenvalio:gold_plate", "minecraft:gold_ingot", "zenvalio:gold_wire", 4, ""));

        rocketscientist_crafts.add(new VillagerRecipe("minecraft:compass", "zenvalio:component_display", "zenvalio:navigator_crude", 1, ""));
        rocketscientist_crafts.add(new VillagerRecipe("zenvalio:navigator_crude", "minecraft:grass_block", "zenvalio:launch_solution_earth", 1, ""));
        rocketscientist_crafts.add(new VillagerRecipe("zenvalio:navigator_crude", "zenvalio:moon_soil", "zenvalio:launch_solution_moon", 1, ""));
        rocketscientist_crafts.add(new VillagerRecipe("zenvalio:navigator_crude", "zenvalio:red_soil", "zenvalio:launch_solution_mars", 1, ""));
        rocketscientist_crafts.add(new VillagerRecipe("zenvalio:iron_plate", "minecraft:blaze_powder", "zenvalio:part_engine_crude", 1, ""));
        rocketscientist_crafts.add(new VillagerRecipe("zenvalio:part_engine_crude", "zenvalio:aluminum_plate", "zenvalio:part_engine_basic", 1, ""));
        rocketscientist_crafts.add(new VillagerRecipe("zenvalio:part_engine_basic", "zenvalio:titanium_plate", "zenvalio:part_engine_liquid", 1, ""));
        rocketscientist_crafts.add(new VillagerRecipe("zenvalio:iron_plate", "minecraft:gunpowder", "zenvalio:part_booster", 1, ""));

        salvager_crafts.add(new VillagerRecipe("zenvalio:robot_scrap", "zenvalio:scrap_circuit", "zenvalio:component_display", 1, ""));
        salvager_crafts.add(new VillagerRecipe("zenvalio:scrap_magnet", "zenvalio:copper_wire", "zenvalio:component_coil", 1, ""));
        salvager_crafts.add(new VillagerRecipe("zenvalio:scrap_magnet", "minecraft:redstone", "zenvalio:component_redstone_magnet", 1, ""));
        salvager_crafts.add(new VillagerRecipe("zenvalio:scrap_circuit", "zenvalio:gold_wire", "zenvalio:component_capacitor", 1, ""));
        salvager_crafts.add(new VillagerRecipe("zenvalio:scrap_amplifier", "minecraft:diamond", "zenvalio:component_laser", 1, ""));
        salvager_crafts.add(new VillagerRecipe("zenvalio:scrap_isotope", "zenvalio:copper_plate", "zenvalio:component_isotope_battery", 1, ""));

        // One blueprint per default formula written by Save.
        researcher_crafts.add(new VillagerRecipe("zenvalio:research_data", "zenvalio:part_engine_crude", "zenvalio:blueprint", 1, "zenvalio:rocket_ship_box"));
        researcher_crafts.add(new VillagerRecipe("zenvalio:research_data", "zenvalio:part_engine_basic", "zenvalio:blueprint", 1, "zenvalio:hoverbike_box"));
        researcher_crafts.add(new VillagerRecipe("zenvalio:research_data", "zenvalio:iron_gear", "zenvalio:blueprint", 1, "zenvalio:mmu_box"));
        researcher_crafts.add(new VillagerRecipe("zenvalio:research_data", "zenvalio:part_engine_liquid", "zenvalio:blueprint", 1, "zenvalio:submarine_box"));
        researcher_crafts.add(new VillagerRecipe("zenvalio:research_data", "zenvalio:component_capacitor", "zenvalio:blueprint", 1, "zenvalio:cloud_shuttle_box"));
        researcher_crafts.add(new VillagerRecipe("zenvalio:research_data", "zenvalio:component_laser", "zenvalio:blueprint", 1, "zenvalio:laser_pistol"));
        researcher_crafts.add(new VillagerRecipe("zenvalio:research_data", "zenvalio:netherite_gear", "zenvalio:blueprint", 1, "zenvalio:starship_assembly"));
    }

    /**
     * Part of the file name, tech_v1.cfg; changing it makes Load look for a new file and write
     * fresh defaults.
     */
    static final String ver = "1";
    /**
     * Writes the fields' current values, so whatever they hold when Load finds the file missing
     * becomes the file's defaults.
     */
    private static void Save(String path) {
        // Called only when the file is missing, so an existing file is never overwritten.
        File file = new File(path + "/agape/tech_v" + ver + ".cfg");
        // Load skips lines starting with # and blank lines; each blueprint= line opens a block
        // whose text and input lines follow it.
        String out = "# >> Tech Settings <<\n" +
                "# ===========================================\n" +
                "# --- Machines ---\n" +
                "furnace_gen_power_per_cycle=" + furnace_gen_power_per_cycle + "\n" +
                "cosmic_gen_power_per_cycle=" + cosmic_gen_power_per_cycle + "\n" +
                "cloning_usage_per_cycle=" + cloning_usage_per_cycle + "\n" +
                "oxygen_gen_per_cycle=" + oxygen_gen_per_cycle + "\n" +
                "# --- Life support ---\n" +
                "sealed_room_max=" + sealed_room_max + "\n" +
                "lifesupport_power_usage=" + lifesupport_power_usage + "\n" +
                "lifesupport_oxygen_usage=" + lifesupport_oxygen_usage + "\n" +
                "# 1 seals rooms in every dimension, 0 only where the planet suffocates\n" +
                "seal_rooms_in_all_dimensions=" + seal_rooms_in_all_dimensions + "\n" +
                "lifesupport_boxradius=" + lifesupport_boxradius + "\n" +
                "# --- Vehicles ---\n" +
                "hoverbike_fuel_per_liquid=" + hoverbike_fuel_per_liquid + "\n" +
                "miningunit_fuel_per_liquid=" + miningunit_fuel_per_liquid + "\n" +
                "# --- Factory ---\n" +
                "MACHINE_PERIOD=" + MACHINE_PERIOD + "\n" +
                "DEFAULT_MINING_CONSUME=" + DEFAULT_MINING_CONSUME + "\n" +
                "GENERATOR_TICKS=" + GENERATOR_TICKS + "\n" +
                "GENERATOR_POWER=" + GENERATOR_POWER + "\n" +
                "CONVEYOR_PERIOD=" + CONVEYOR_PERIOD + "\n" +
                "CONVEYOR_SPEED=" + CONVEYOR_SPEED + "\n" +
                "DEFAULT_ASSEMBLE_PERIOD=" + DEFAULT_ASSEMBLE_PERIOD + "\n" +
                "DEFAULT_ASSEMBLE_CONSUME=" + DEFAULT_ASSEMBLE_CONSUME + "\n" +
                "DEFAULT_SMELT_PERIOD=" + DEFAULT_SMELT_PERIOD + "\n" +
                "DEFAULT_SMELT_CONSUME=" + DEFAULT_SMELT_CONSUME + "\n" +
                "# -----------------------------------\n\n" +

                "# --- Assembler blueprints ---\n" +
                "# blueprint=<output item id>, then text=<translation key> and up to five\n" +
                "# input=<item id>;<count> lines, one per assembler input slot in order.\n" +

                "\n" +
                "blueprint=zenvalio:rocket_ship_box\n" +
                "text=item.zenvalio.rocket_ship_box\n" +
                "input=zenvalio:iron_plate;16\n" +
                "input=zenvalio:part_engine_crude;1\n" +
                "input=zenvalio:navigator_crude;1\n" +
                "input=zenvalio:component_display;2\n" +
                "input=zenvalio:copper_wire;8\n" +

                "\n" +
                "blueprint=zenvalio:hoverbike_box\n" +
                "text=item.zenvalio.hoverbike_box\n" +
                "input=zenvalio:aluminum_plate;8\n" +
                "input=zenvalio:part_engine_basic;1\n" +
                "input=zenvalio:iron_gear;4\n" +
                "input=zenvalio:component_coil;2\n" +

                "\n" +
                "blueprint=zenvalio:mmu_box\n" +
                "text=item.zenvalio.mmu_box\n" +
                "input=zenvalio:titanium_plate;8\n" +
                "input=zenvalio:part_engine_basic;1\n" +
                "input=zenvalio:iron_gear;8\n" +
                "input=zenvalio:component_laser;1\n" +

                "\n" +
                "blueprint=zenvalio:submarine_box\n" +
                "text=item.zenvalio.submarine_box\n" +
                "input=zenvalio:titanium_plate;12\n" +
                "input=zenvalio:part_engine_liquid;1\n" +
                "input=zenvalio:aluminum_plate;8\n" +
                "input=zenvalio:component_display;1\n" +

                "\n" +
                "blueprint=zenvalio:cloud_shuttle_box\n" +
                "text=item.zenvalio.cloud_shuttle_box\n" +
                "input=zenvalio:aluminum_plate;16\n" +
                "input=zenvalio:part_engine_liquid;2\n" +
                "input=zenvalio:component_capacitor;2\n" +
                "input=zenvalio:gold_wire;4\n" +

                "\n" +
                "blueprint=zenvalio:laser_pistol\n" +
                "text=item.zenvalio.laser_pistol\n" +
                "input=zenvalio:component_laser;1\n" +
                "input=zenvalio:component_isotope_battery;1\n" +
                "input=zenvalio:iron_plate;4\n" +
                "input=zenvalio:gold_wire;2\n" +

                "\n" +
                "blueprint=zenvalio:starship_assembly\n" +
                "text=item.zenvalio.starship_assembly\n" +
                "input=zenvalio:titanium_plate;32\n" +
                "input=zenvalio:part_engine_liquid;4\n" +
                "input=zenvalio:component_display;4\n" +
                "input=zenvalio:component_capacitor;4\n" +
                "input=zenvalio:netherite_gear;2\n";

            try {
                // The parent folder must already exist; Load creates it before calling this. A
                // write failure is only logged, and the read that follows then fails.
                Files.write(Paths.get(file.getPath()), out.getBytes());
            } catch (IOException e) {
                SpaceDimensions.log("Problem writing Tech config: " + e.getMessage());
            }
    }

    /**
     * blueprints is not cleared here, so formulas from an earlier call stay unless this file names
     * the same output.
     */
    public static void Load(String path) {
        File file = new File(path + "/agape/tech_v" + ver + ".cfg");

        try {
            // The result of mkdirs is ignored; a folder that already exists is fine.
            file.getParentFile().mkdirs();
            if (!file.exists())
                Save(path);

            // readAllLines decodes as UTF-8, and bytes it cannot decode raise an IOException that
            // the catch below takes.
            List<String> lines = Files.readAllLines(Paths.get(file.getPath()));

            // A placeholder, so text and input lines before the first "blueprint=" line land on a
            // formula that is never stored instead of throwing.
            BlueprintFormula bp = new BlueprintFormula();
            for (int i = 0; i < lines.size(); i++) {
                String l = lines.get(i);
                // Only a # in the first column marks a comment; an indented one falls through to
                // the = check.
                if (l.startsWith("#"))
                    continue;

                if (l.startsWith("blueprint=")) {
                    // split cuts at every =, so "blueprint=a=b" gives the output "a". A bare
                    // "blueprint=" has no v[1] and throws ArrayIndexOutOfBoundsException, which is
                    // not an IOException and leaves Load.
                    String[] v = l.split("=");
                    // Each "blueprint=" opens a new formula; a repeated output replaces the
                    // earlier one.
                    bp = new BlueprintFormula();
                    bp.output = v[1];
                    blueprints.put(v[1], bp);
                }
                else if (l.contains("=")) {
                    String[] line = l.split("=");
                    // Unknown keys are ignored. Keys are matched exactly, with no trimming.
                    switch (line[0]) {
                        // text and input lines attach to the formula from the most recent
                        // blueprint= line, even when setting lines come in between.
                        case "text":
                            bp.translationKey = line[1];
                            break;
                        case "input":
                            // item id;count
                            String[] vals = line[1].split(";");
                            // Example: "input=zenvalio:iron_plate;16" adds the id
                            // zenvalio:iron_plate and the count 16; a line without ";count" throws
                            // when vals[1] is read.
                            bp.inputs.add(new class_2960(vals[0]));
                            bp.counts.add(Integer.parseInt(vals[1]));
                            break;
                        case "furnace_gen_power_per_cycle":
                            // parseInt accepts no spaces, so "furnace_gen_power_per_cycle= 5"
                            // throws NumberFormatException, which passes out of Load without the
                            // log line.
                            furnace_gen_power_per_cycle = Integer.parseInt(line[1]);
                            break;
                        case "cosmic_gen_power_per_cycle":
                            cosmic_gen_power_per_cycle = Integer.parseInt(line[1]);
                            break;
                        case "cloning_usage_per_cycle":
                            cloning_usage_per_cycle = Integer.parseInt(line[1]);
                            break;
                        case "oxygen_gen_per_cycle":
                            oxygen_gen_per_cycle = Integer.parseInt(line[1]);
                            break;
                        case "sealed_room_max":
                            sealed_room_max = Integer.parseInt(line[1]);
                            break;
                        case "lifesupport_power_usage":
                            lifesupport_power_usage = Integer.parseInt(line[1]);
                            break;
                        case "lifesupport_oxygen_usage":
                            lifesupport_oxygen_usage = Integer.parseInt(line[1]);
                            break;
                        case "seal_rooms_in_all_dimensions":
                            seal_rooms_in_all_dimensions = Integer.parseInt(line[1]);
                            break;
                        case "lifesupport_boxradius":
                            lifesupport_boxradius = Integer.parseInt(line[1]);
                            break;
                        case "hoverbike_fuel_per_liquid":
                            hoverbike_fuel_per_liquid = Integer.parseInt(line[1]);
                            break;
                        case "miningunit_fuel_per_liquid":
                            miningunit_fuel_per_liquid = Integer.parseInt(line[1]);
                            break;
                        case "MACHINE_PERIOD":
                            MACHINE_PERIOD = Integer.parseInt(line[1]);
                            break;
                        case "DEFAULT_MINING_CONSUME":
                            DEFAULT_MINING_CONSUME = Integer.parseInt(line[1]);
                            break;
                        case "GENERATOR_TICKS":
                            GENERATOR_TICKS = Integer.parseInt(line[1]);
                            break;
                        case "GENERATOR_POWER":
                            GENERATOR_POWER = Integer.parseInt(line[1]);
                            break;
                        case "CONVEYOR_PERIOD":
                            CONVEYOR_PERIOD = Integer.parseInt(line[1]);
                            break;
                        case "CONVEYOR_SPEED":
                            // The only float setting; parseFloat also accepts forms such as 2e-2.
                            CONVEYOR_SPEED = Float.parseFloat(line[1]);
                            break;
                        case "DEFAULT_ASSEMBLE_PERIOD":
                            DEFAULT_ASSEMBLE_PERIOD = Integer.parseInt(line[1]);
                            break;
                        case "DEFAULT_ASSEMBLE_CONSUME":
                            DEFAULT_ASSEMBLE_CONSUME = Integer.parseInt(line[1]);
                            break;
                        case "DEFAULT_SMELT_PERIOD":
                            DEFAULT_SMELT_PERIOD = Integer.parseInt(line[1]);
                            break;
                        case "DEFAULT_SMELT_CONSUME":
                            DEFAULT_SMELT_CONSUME = Integer.parseInt(line[1]);
                            break;
                    }
                }
            }

            // Logged only when every line parsed.
            SpaceDimensions.log("Tech configs loaded.");
        } catch (IOException e) {
            // Only read and write errors end up here. Anything already parsed stays set.
            SpaceDimensions.log("Problem loading Tech config: " + e.getMessage());
        }
    }
}
