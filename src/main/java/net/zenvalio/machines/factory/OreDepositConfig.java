/*
 * Maps each dimension to a small table of ore entries and picks one of them for a block position.
 * The pick is random but seeded from the position, so the same position in the same dimension gets
 * the same entry each time. Each entry holds three item id strings, a height range and a level. A
 * dimension that matches no table gets null.
 */
package net.zenvalio.machines.factory;

import java.util.LinkedList;
import java.util.Objects;
import java.util.Random;

import net.zenvalio.PlanetConfigs;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

public class OreDepositConfig {

    /**
     * Every preset below is built through the constructor with 1, 1, 1 for the height bounds and
     * level, so the field defaults are always replaced.
     */
    public static class OreEntry {
        // ore type - material
        public String ore;
        public String ore_dense = "";
        public String junk = "";

        // range of acceptable heights
        public int min_height = -64;
        public int max_height = 64*8;

        public int level = 0;

        /**
         * The arguments map in order onto ore, ore_dense, junk, min_height, max_height and level.
         */
        public OreEntry(String ore, String dense, String junk, int min, int max, int lvl) {
            this.ore = ore;
            this.ore_dense = dense;
            this.junk = junk;
            min_height = min;
            max_height = max;
            level = lvl;
        }
    }
    public static OreEntry ORE_COBBLESTONE = new OreEntry("minecraft:cobblestone", "minecraft:cobblestone", "minecraft:cobblestone", 1, 1, 1);

    public static OreEntry ORE_PURE_COAL = new OreEntry("minecraft:coal", "minecraft:coal", "minecraft:coal", 1, 1, 1);
    /**
     * The one preset whose junk id differs from its ore.
     */
    public static OreEntry ORE_IMPURE_IRON = new OreEntry("minecraft:raw_iron", "minecraft:raw_iron", "minecraft:tuff", 1, 1, 1);


    public static OreEntry ORE_PURE_IRON = new OreEntry("minecraft:raw_iron", "minecraft:raw_iron", "minecraft:raw_iron", 1, 1, 1);
    public static OreEntry ORE_PURE_COPPER = new OreEntry("minecraft:raw_copper", "minecraft:raw_copper", "minecraft:raw_copper", 1, 1, 1);
    public static OreEntry ORE_PURE_ALUMINUM = new OreEntry("zenvalio:raw_aluminum", "zenvalio:raw_aluminum", "zenvalio:raw_aluminum", 1, 1, 1);
    public static OreEntry ORE_PURE_GOLD = new OreEntry("minecraft:raw_gold", "minecraft:raw_gold", "minecraft:raw_gold", 1, 1, 1);
    public static OreEntry ORE_PURE_REDSTONE = new OreEntry("minecraft:redstone", "minecraft:redstone", "minecraft:redstone", 1, 1, 1);
    public static OreEntry ORE_PURE_TITANIUM = new OreEntry("zenvalio:raw_titanium", "zenvalio:raw_titanium", "zenvalio:raw_titanium", 1, 1, 1);

    // return position-specific ore deposit, picked randomly with the position as seed
    public static OreEntry retrieveAt(class_1937 level, class_2338 pos) {
        class_5321<class_1937> dim = level.method_27983();
        // The dimension key must be in planet_id_map, because def.dim_name is read with no null
        // check.
        PlanetConfigs.PlanetDef def = PlanetConfigs.planet_id_map.get( dim);
        // The same seed gives the same choice only while the option list stays the same;
        // reordering or adding options below changes the ore at positions that already exist.
        Random rnd = new Random(pos.hashCode());

        LinkedList<OreEntry> options = new LinkedList<OreEntry>();
        // config ore deposit tables here
        if (Objects.equals(def.dim_name, "zenvalio:moon_surface")) {
            options.add(ORE_PURE_IRON);
            options.add(ORE_PURE_ALUMINUM);
        }
        else if (Objects.equals(def.dim_name, "minecraft:overworld")) {
            options.add(ORE_COBBLESTONE);
            options.add(ORE_IMPURE_IRON);
            options.add(ORE_PURE_COPPER);
            options.add(ORE_PURE_COAL);
        }
        else if (def.dim_name.contains("red_planet")) {
            options.add(ORE_PURE_IRON);
            options.add(ORE_PURE_GOLD);
            options.add(ORE_PURE_REDSTONE);
        }
        else if (def.dim_name.contains("venus")) {
            options.add(ORE_PURE_TITANIUM);
        }
        else if (def.dim_name.contains("zenvalio")) {
            // any other mod dimension
            options.add(ORE_PURE_ALUMINUM);
            options.add(ORE_PURE_IRON);
            options.add(ORE_PURE_COPPER);
            options.add(ORE_PURE_GOLD);
            options.add(ORE_PURE_REDSTONE);
        }



        if (options.size() > 0) {
            // nextInt(size) gives an index from 0 to size minus 1; for the four overworld options
            // that is 0 to 3.
            return options.get(rnd.nextInt(options.size()));
        }
        // Reached only when no branch above added an option.
        return null;
    }
}
