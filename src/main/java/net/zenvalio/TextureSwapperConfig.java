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

/**
 * Holds per-dimension sun and moon texture overrides, read from path/agape/textureswap_1.cfg.
 */
public class TextureSwapperConfig {
    /**
     * Sun and moon textures that replace the default ones in a dimension's sky. A moon texture
     * is a 4x2 sheet of phases, like the vanilla moon_phases.png. Filled by Load and never
     * cleared by it.
     */
    public static HashMap<class_5321<class_1937>, class_2960> sun_by_dim = new HashMap<>();
    public static HashMap<class_5321<class_1937>, class_2960> moon_by_dim = new HashMap<>();

    /**
     * Part of the file name, so a new value reads a different file and writes a new default one.
     */
    static final String ver = "1";           // used for file name

    /**
     * Overwrites the file with the defaults. A write error is only printed, so Load then fails to
     * read the file and logs that instead.
     */
    private static void Save(String path){
        File fil = new File(path + "/agape/textureswap_" + ver + ".cfg");
        String out;

        // Lines starting with '#' are skipped. A DIMENSION line opens a block; the sun and moon
        // lines after it apply to that dimension.
        out = "# >> Generated file, do not alter format <<\n";
        out += "# ===========================================\n";
        out += "# Sun and moon textures by dimension (moon textures are 4x2 phase sheets)\n";
        out += "# ==================================================================================================\n";
        out += "\n";

        out += "DIMENSION=zenvalio:moon_surface\n";
        out += "moon=zenvalio:textures/environment/earth_phases.png\n";
        out += "\n";

        out += "DIMENSION=zenvalio:red_planet\n";
        out += "sun=zenvalio:textures/environment/sun_small.png\n";
        out += "moon=zenvalio:textures/environment/phobos_phases.png\n";
        out += "\n";

        out += "DIMENSION=zenvalio:mercury\n";
        out += "sun=zenvalio:textures/environment/sun_big.png\n";
        out += "\n";

        out += "DIMENSION=zenvalio:venus_clouds\n";
        out += "sun=zenvalio:textures/environment/sun_big.png\n";
        out += "\n";

        out += "DIMENSION=zenvalio:ganymede\n";
        out += "sun=zenvalio:textures/environment/sun_tiny.png\n";
        out += "moon=zenvalio:textures/environment/jupiter_phases.png\n";
        out += "\n";

        out += "DIMENSION=zenvalio:europa_surface\n";
        out += "sun=zenvalio:textures/environment/sun_tiny.png\n";
        out += "moon=zenvalio:textures/environment/jupiter_phases.png\n";
        out += "\n";

        out += "DIMENSION=zenvalio:io\n";
        out += "sun=zenvalio:textures/environment/sun_tiny.png\n";
        out += "moon=zenvalio:textures/environment/jupiter_phases.png\n";
        out += "\n";

        out += "DIMENSION=zenvalio:titan\n";
        out += "sun=zenvalio:textures/environment/sun_tiny.png\n";
        out += "moon=zenvalio:textures/environment/saturn_phases.png\n";

        try {
            // Uses the platform default charset. The text is plain ASCII, so the charset does not
            // change the bytes.
            Files.write(Paths.get(fil.getPath()), out.getBytes());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Any exception is logged and not thrown. Entries read before a failing line stay in the maps.
     * Calling Load again overwrites entries with the same key and removes none.
     */
    public static void Load(String path){

        File fil = new File(path + "/agape/textureswap_" + ver + ".cfg");

        try {
            // Creates the agape folder so Save can write into it. The result is ignored.
            fil.getParentFile().mkdirs();

            // The default file is written only when none exists, so user edits are kept.
            if (!fil.exists()) {
                Save(path);
            }

            List<String> lines = Files.readAllLines(Paths.get(fil.getPath()));

            class_5321<class_1937> currDim = null;
            // A sun or moon line before any DIMENSION line has a null key; it is stored under
            // null and never looked up.
            for (int i = 0; i < lines.size(); i++) {
                String l = lines.get(i);
                if (l.startsWith("#")) continue;
                if (l.trim().length() <= 0) continue;

                // A value is cut at its first '='. "sun=" or a bare "DIMENSION" leaves no vals[1].
                // That throws, and the catch ends the whole load, so later blocks are not read.
                // Keys are case-sensitive and not trimmed, so "sun = x" is ignored.
                String[] vals = l.split("=");
                if (vals[0].equals("DIMENSION")) {
                    currDim = PlanetConfigs.DimKey( vals[1] );
                } else if (vals[0].equals("sun")) {
                    // A repeated sun or moon line for the same dimension replaces the earlier one.
                    sun_by_dim.put(currDim, class_2960.method_12829(vals[1]));
                } else if (vals[0].equals("moon")) {
                    moon_by_dim.put(currDim, class_2960.method_12829(vals[1]));
                }
            }

            SpaceDimensions.log("Texture swapper config loaded.");
        } catch (Exception ex) {
            SpaceDimensions.log("Problem loading Texture swapper config: " + ex.getMessage());
        }

    }


}
