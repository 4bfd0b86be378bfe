/*
 * Reads per-dimension skybox textures from a text config into the static skybox_by_dim map. Load
 * builds the file path from the given directory and creates the parent folders. If the file is
 * missing, it has Save write a default one, then reads the file line by line. A DIMENSION line
 * starts a new ConfigItem keyed by that dimension, and each side line after it fills slots in that
 * item's six-entry texture array. The Skybox renderers draw those entries by index in the down,
 * north, up, south, east, west order.
 */
package net.zenvalio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class SimpleSkyboxConfig {
    // Cube sides: down, north, up, south, east, west.

    public static class ConfigItem {
        // Order of sides: down, north, up, south, east, west
        public class_2960[] sides = new class_2960[6];
    }

    /**
     * Load only adds or replaces entries and never clears the map, so a second call keeps items
     * for dimensions no longer in the file. A repeated DIMENSION line replaces the earlier item
     * with a fresh, empty one.
     */
    public static HashMap<class_5321<class_1937>, ConfigItem> skybox_by_dim = new HashMap<>();

    /**
     * Both Save and Load put this tag in the file name, so changing it makes Load miss the old
     * file and write new defaults.
     */
    static final String ver = "z5";           // used for file name

    /**
     * Overwrites any file at this path. Lines starting with # are skipped by Load, so by default
     * only venus_clouds and starship_1 are active. A write error is only printed, and the read in
     * Load then fails and is logged.
     */
    private static void Save(String path){
        File fil = new File(path + "/agape/skybox_" + ver + ".cfg");
        String out;

        out = "# >> Generated file, do not alter format <<\n";
        out += "# ===========================================\n";
        out += "# List of skyboxes by dimension (coordinate scale)\n";
        out += "# ==================================================================================================\n";
        out += "\n";

        out += "#DIMENSION=zenvalio:moon_surface\n";
        out += "#all=zenvalio:textures/environment/stars.png\n";
        out += "#up=zenvalio:textures/environment/stars_with_sun.png\n";
        out += "#north=zenvalio:textures/environment/stars_with_earth.png\n";
        out += "\n";

        // "all" comes first so that the per-side lines after it override it, because Load applies
        // lines in file order.
        out += "DIMENSION=zenvalio:venus_clouds\n";
        out += "all=zenvalio:textures/environment/venus3.png\n";
        out += "up=zenvalio:textures/environment/venus2.png\n";
        out += "north=zenvalio:textures/environment/venus0.png\n";
        out += "east=zenvalio:textures/environment/venus4.png\n";
        out += "south=zenvalio:textures/environment/venus1.png\n";
        out += "west=zenvalio:textures/environment/venus5.png\n";
        out += "\n";

        out += "#DIMENSION=zenvalio:europa_surface\n";
        out += "#all=zenvalio:textures/environment/stars.png\n";
        out += "#north=zenvalio:textures/environment/stars_with_jupiter.png\n";
        out += "\n";
        out += "#DIMENSION=zenvalio:ganymede\n";
        out += "#all=zenvalio:textures/environment/stars.png\n";
        out += "#north=zenvalio:textures/environment/stars_with_jupiter.png\n";
        out += "\n";
        out += "#DIMENSION=zenvalio:io\n";
        out += "#all=zenvalio:textures/environment/stars.png\n";
        out += "#north=zenvalio:textures/environment/stars_with_jupiter.png\n";
        out += "\n";
        out += "#DIMENSION=zenvalio:mercury\n";
        out += "#all=zenvalio:textures/environment/stars.png\n";
        out += "#north=zenvalio:textures/environment/stars_with_sun_big.png\n";
        out += "\n";
        out += "DIMENSION=zenvalio:starship_1\n";
        out += "all=zenvalio:textures/environment/stars.png\n";

        try {
            Files.write(Paths.get(fil.getPath()), out.getBytes());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * path is the directory that holds the agape folder, for example "config" gives
     * config/agape/skybox_z5.cfg.
     */
    public static void Load(String path){

        File fil = new File(path + "/agape/skybox_"+ver+".cfg");

        try {
            // The folders must exist before Save can write the default file into them.
            fil.getParentFile().mkdirs();

            if (!fil.exists()) {
                Save(path);
            }

            List<String> lines = Files.readAllLines(Paths.get(fil.getPath()));

            class_5321<class_1937> currDim = null;
            ConfigItem currCI = null;
            // A side line before any DIMENSION line finds currCI null; the exception ends parsing,
            // and every entry loaded up to that point stays in skybox_by_dim.
            for (int i = 0; i < lines.size(); i++) {
                String l = lines.get(i);
                if (l.startsWith("#")) continue;
                if (l.trim().length() <= 0) continue;

                // A line without "=" gives a one-element array, so vals[1] throws and parsing
                // stops. Text after a second "=" is dropped.
                String[] vals = l.split("=");
                if (vals[0].contains("DIMENSION")) {
                    currDim = PlanetConfigs.DimKey( vals[1] );

                    // Slots not named by a later line stay null, for example north-only input
                    // leaves indices 0 and 2 to 5 null.
                    currCI = new ConfigItem();
                    skybox_by_dim.put(currDim, currCI);

                } else if (vals[0].contains("DIMENSION_TYPE")) {
                    // ignored

                } else {
                    // Order of sides: down, north, up, south, east, west

                    if (vals[0].contains("all")) {
                        class_2960 texture = class_2960.method_12829(vals[1]);
                        // "all" fills every index 0 to 5, and a later side line replaces one slot.
                        for (int j=0; j<6; j++) currCI.sides[j] = texture;
                    } else if (vals[0].contains("north")) {
                        // Keys are matched with contains in the order north, south, up, down,
                        // east, west, so "north" maps to index 1, matching the order comment
                        // above.
                        currCI.sides[1] = class_2960.method_12829(vals[1]);
                    } else if (vals[0].contains("south")) {
                        currCI.sides[3] = class_2960.method_12829(vals[1]);
                    } else if (vals[0].contains("up")) {
                        currCI.sides[2] = class_2960.method_12829(vals[1]);
                    } else if (vals[0].contains("down")) {
                        currCI.sides[0] = class_2960.method_12829(vals[1]);
                    } else if (vals[0].contains("east")) {
                        currCI.sides[4] = class_2960.method_12829(vals[1]);
                    } else if (vals[0].contains("west")) {
                        currCI.sides[5] = class_2960.method_12829(vals[1]);
                    }
                }
            }

        } catch (Exception ex) {
            // Any exception, including a missing or unreadable file, is logged by its message
            // only, and the dimensions read before it are kept.
            SpaceDimensions.log("Problem loading Skybox config: " + ex.getMessage());
        }

    }


}
