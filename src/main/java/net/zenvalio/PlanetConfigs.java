/*
 * Loads planet and dimension definitions from a text config into static collections that other
 * code reads directly. Load builds the file path from its argument and ver, and calls Save to
 * write the built-in defaults when that file is missing. It then scans the file line by line. Each
 * id= line starts a fresh PlanetDef, which is put into planet_id_map and planet_id_list at once;
 * later key=value lines fill in that most recent def. The same pass adds dimension keys to
 * dims_with_gravity and dims_with_fog and mob ids to environmental_immune_mobs. Nothing clears
 * these collections, so each call to Load adds to what earlier calls left.
 */
package net.zenvalio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class PlanetConfigs {
    /**
     * One planet entry. Its fields keep their initializer defaults unless the config has a
     * matching key, so an entry with no gravity line keeps gravity 1 and one with no text line
     * keeps an empty translatable.
     */
    public static class PlanetDef {
        public class_2960 texture_name;
        public class_5321<class_1937> dim_id;
        public String dim_id_path;
        public class_2960 dim_type;
        public String translatable = "";
        public String dim_name = "";
        public boolean suffocate = false;
        public int temperature = 0;
        public int pressure = 0;
        public double gravity = 1;
        public String system_name;
        public double sprite_size;
        public double system_r, system_t;
        /**
         * Set to true only by a disable=true line; both disable=false and an absent line leave it
         * false.
         */
        public boolean disabled = false;
        public String subsurface_dim = "";
        public double current_distance = 0;
        public int solar_factor = 4;

        /**
         * Turns orbit radius system_r and angle system_t, in radians as Math.cos takes them, into
         * a flat point with y 0; the int cast truncates each coordinate toward zero. For the
         * default starship entry r is 90 and t is 1.57: cos gives about 0.07, which becomes 0, and
         * sin gives about 89.99997, which becomes 89, so the result is (0, 0, 89).
         */
        public class_243 location() {
            int x = (int)(Math.cos(system_t) * system_r), z = (int)(Math.sin(system_t) * system_r);
            return new class_243(x, 0, z);
        }
    }

    /**
     * Planet keys in the order their id= lines appear; a repeated id is appended a second time.
     */
    public static LinkedList<class_5321<class_1937>> planet_id_list = new LinkedList<>();
    /**
     * A repeated id replaces the earlier def here, while planet_id_list keeps both entries.
     */
    public static HashMap<class_5321<class_1937>, PlanetDef> planet_id_map = new HashMap();

    /**
     * Mob id strings. gravity_immune_mobs gets only the entries Load adds in code, while
     * environmental_immune_mobs also takes every space-mob= line from the file.
     */
    public static HashSet<String> gravity_immune_mobs = new HashSet<>();
    public static HashSet<String> environmental_immune_mobs = new HashSet<>();

    /**
     * Builds a dimension key from a "namespace:path" string under class_7924.field_41223; Load
     * uses it for every id= value.
     */
    public static class_5321<class_1937> DimKey(String id) { return class_5321.method_29179(class_7924.field_41223, new class_2960(id)); }

    public static class_5321<class_1937> the_starship_dim = DimKey("zenvalio:starship_1");

    /**
     * Forms part of the file name, planets_v13.cfg, so changing it makes Load look for a different
     * file and write the defaults again when that file is absent.
     */
    static final String ver = "13";
    /**
     * Writes the built-in defaults to the same path Load reads. Load calls it only when the file
     * is absent, so an existing file is never overwritten.
     */
    private static void Save(String path) {
        File file = new File(path + "/agape/planets_v" + ver + ".cfg");
        // Each block starts with id= and runs until the next id=. Lines starting with # are
        // skipped by Load, and blank lines hold no = so Load ignores them. The word null is parsed
        // like any other value, so texture=null yields a textures/environment/null.png id.
        String out = "# >> Planet Definitions <<\n" +
                "# ===========================================\n" +
                "# --- Mobs immune to space damage ---\n" +
                "space-mob=minecraft:enderman\n" +
                "space-mob=minecraft:endermite\n" +
                "space-mob=minecraft:iron_golem\n" +
                "# -----------------------------------\n\n" +

                "\n" +
                "id=zenvalio:starship_1\n" +
                "texture=null\n" +
                "text=item.zenvalio.starship\n" +
                "location=Sol;2.0;90.0;1.57\n" +
                "dimtype=null\n" +
                "dimname=null\n" +
                "oxygen=0\n" +
                "gravity=0.1\n" +
                "temperature=2\n" +
                "pressure=0\n" +

                "\n" +
                "id=minecraft:overworld\n" +
                "texture=earth\n" +
                "text=item.zenvalio.planet_earth\n" +
                "location=Sol;2.0;90.0;0.0\n" +
                "dimtype=earth_type\n" +
                "dimname=minecraft:overworld\n" +
                "oxygen=1\n" +
                "temperature=2\n" +
                "pressure=2\n" +

                "\n" +
                "id=zenvalio:sun\n" +
                "disable=true\n" +
                "texture=sun_big16\n" +
                "text=item.zenvalio.planet_sun\n" +
                "location=Sol;10.0;0.0;0.0\n" +
                "dimtype=null\n" +
                "dimname=null\n" +
                "oxygen=0\n" +
                "gravity=2.0\n" +
                "temperature=4\n" +
                "pressure=4\n" +

                "\n" +
                "id=zenvalio:moon_surface\n" +
                "texture=moon\n" +
                "text=item.zenvalio.planet_moon\n" +
                "location=Sol;1.0;95.0;0.0\n" +
                "dimtype=m_type\n" +
                "dimname=zenvalio:moon_surface\n" +
                "oxygen=0\n" +
                "gravity=0.2\n" +
                "temperature=2\n" +
                "pressure=0\n" +

                "\n" +
                "id=zenvalio:red_planet\n" +
                "texture=mars\n" +
                "text=item.zenvalio.planet_mars\n" +
                "location=Sol;1.4;120.0;0.58\n" +
                "dimtype=red_type\n" +
                "dimname=zenvalio:red_planet\n" +
                "oxygen=0\n" +
                "gravity=0.4\n" +
                "temperature=1\n" +
                "pressure=1\n" +

                "\n" +
                "id=zenvalio:ganymede\n" +
                "texture=ganymede\n" +
                "text=item.zenvalio.planet_ganymede\n" +
                "location=Sol;1.0;187.0;-0.51\n" +
                "dimtype=ganymede_type\n" +
                "dimname=zenvalio:ganymede\n" +
                "oxygen=0\n" +
                "gravity=0.4\n" +
                "temperature=1\n" +
                "pressure=0\n" +

                "\n" +
                "id=zenvalio:mercury\n" +
                "texture=mercury\n" +
                "text=item.zenvalio.planet_mercury\n" +
                "location=Sol;1.0;30.0;0.22\n" +
                "dimtype=mercury_type\n" +
                "dimname=zenvalio:mercury\n" +
                "oxygen=0\n" +
                "gravity=0.2\n" +
                "temperature=3\n" +
                "pressure=0\n" +

                "\n" +
                "id=zenvalio:jupiter\n" +
                "disable=true\n" +
                "texture=jupiter\n" +
                "text=item.zenvalio.planet_jupiter\n" +
                "location=Sol;4.0;180.0;-0.52\n" +
                "dimtype=null\n" +
                "dimname=null\n" +
                "oxygen=0\n" +
                "gravity=2.0\n" +
                "temperature=0\n" +
                "pressure=4\n" +

                "\n" +
                "id=zenvalio:venus_surface\n" +
                "disable=true\n" +
                "texture=venus\n" +
                "text=item.zenvalio.planet_venus\n" +
                "location=Sol;2.0;60.0;-1.25\n" +
                "dimtype=null\n" +
                "dimname=zenvalio:venus_surface\n" +
                "oxygen=0\n" +
                "gravity=1.0\n" +
                "temperature=4\n" +
                "pressure=4\n" +
                "fog=heavy\n" +

                "\n" +
                "id=zenvalio:venus_clouds\n" +
                "disable=false\n" +
                "texture=venus\n" +
                "text=item.zenvalio.planet_venus\n" +
                "location=Sol;2.0;888860.0;-1.25\n" +
                "dimtype=null\n" +
                "dimname=zenvalio:venus_clouds\n" +
                "oxygen=0\n" +
                "gravity=1.0\n" +
                "temperature=2\n" +
                "pressure=2\n" +

                "\n" +
                "id=zenvalio:europa_surface\n" +
                "texture=europa\n" +
                "text=item.zenvalio.planet_europa\n" +
                "location=Sol;1.0;185.0;-0.523\n" +
                "dimtype=zenvalio:frozen_type\n" +
                "dimname=zenvalio:europa_surface\n" +
                "oxygen=0\n" +
                "gravity=0.15\n" +
                "temperature=1\n" +
                "pressure=0\n" +
                "subsurface=zenvalio:europa_ocean\n" +

                "\n" +
                "id=zenvalio:io\n" +
                "disable=false\n" +
                "texture=io\n" +
                "text=item.zenvalio.planet_io\n" +
                "location=Sol;1.0;175.0;-0.53\n" +
                "dimtype=zenvalio:io_type\n" +
                "dimname=zenvalio:io\n" +
                "oxygen=0\n" +
                "gravity=0.15\n" +
                "temperature=1\n" +
                "pressure=0\n" +

                "\n" +
                "id=zenvalio:saturn\n" +
                "disable=true\n" +
                "texture=saturn\n" +
                "text=item.zenvalio.planet_saturn\n" +
                "location=Sol;4.0;220.0;1.75\n" +
                "dimtype=null\n" +
                "dimname=null\n" +
                "oxygen=0\n" +
                "gravity=2.0\n" +
                "temperature=0\n" +
                "pressure=4\n" +

                "\n" +
                "id=zenvalio:uranus\n" +
                "disable=true\n" +
                "texture=uranus\n" +
                "text=item.zenvalio.planet_uranus\n" +
                "location=Sol;3.0;280.0;1.95\n" +
                "dimtype=null\n" +
                "dimname=null\n" +
                "oxygen=0\n" +
                "gravity=1.5\n" +
                "temperature=0\n" +
                "pressure=3\n" +

                "\n" +
                "id=zenvalio:neptune\n" +
                "disable=true\n" +
                "texture=neptune\n" +
                "text=item.zenvalio.planet_neptune\n" +
                "location=Sol;3.0;340.0;-1.0\n" +
                "dimtype=null\n" +
                "dimname=null\n" +
                "oxygen=0\n" +
                "gravity=1.5\n" +
                "temperature=0\n" +
                "pressure=3\n" +

                "\n" +
                "id=zenvalio:pluto\n" +
                "disable=true\n" +
                "texture=pluto\n" +
                "text=item.zenvalio.planet_pluto\n" +
                "location=Sol;0.75;360.0;0.15\n" +
                "dimtype=null\n" +
                "dimname=null\n" +
                "oxygen=0\n" +
                "gravity=0.1\n" +
                "temperature=0\n" +
                "pressure=0\n" +

                "\n" +
                "id=zenvalio:charon\n" +
                "disable=true\n" +
                "texture=charon\n" +
                "text=item.zenvalio.planet_charon\n" +
                "location=Sol;1.4;360.0;0.16\n" +
                "dimtype=null\n" +
                "dimname=null\n" +
                "oxygen=0\n" +
                "gravity=0.05\n" +
                "temperature=0\n" +
                "pressure=0\n" +

                "\n" +
                "id=zenvalio:titan\n" +
                "texture=titan\n" +
                "text=item.zenvalio.planet_titan\n" +
                "location=Sol;1.4;215.0;1.79\n" +
                "dimtype=titan_type\n" +
                "dimname=zenvalio:titan\n" +
                "oxygen=0\n" +
                "gravity=0.2\n" +
                "temperature=0\n" +
                "pressure=2\n" +
                "fog=heavy\n" +

                "\n" +
                "id=zenvalio:anomaly\n" +
                "disable=true\n" +
                "texture=notamoon\n" +
                "text=item.zenvalio.planet_anomaly\n" +
                "location=Sol;-1.4;512.0;-2.23\n" +
                "dimtype=cyber_type\n" +
                "dimname=zenvalio:anomaly\n" +
                "oxygen=0\n" +
                "gravity=0.1\n" +
                "temperature=0\n" +
                "pressure=0\n";

            try {
                // On failure the stack trace is printed and Save returns normally; the read in
                // Load then fails with its own IOException, which Load reports.
                Files.write(Paths.get(file.getPath()), out.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    /**
     * Holds each dimension that has any gravity= line, whatever its value. In the defaults,
     * minecraft:overworld has no gravity line, so it is left out and keeps gravity 1.
     */
    public static HashSet<class_5321<class_1937>> dims_with_gravity = new HashSet<>();
    /**
     * Only the presence of a fog= line counts; its value is never read.
     */
    public static HashSet<class_5321<class_1937>> dims_with_fog = new HashSet<>();

    public static void Load(String path) {
        File file = new File(path + "/agape/planets_v" + ver + ".cfg");

        // These code-added ids go in on every call; HashSet ignores repeats, so calling Load again
        // does not grow these sets.
        gravity_immune_mobs.add("zenvalio:pirate_shuttle");
        gravity_immune_mobs.add("zenvalio:ano_eye");

        environmental_immune_mobs.add("zenvalio:rocket_ship");
        environmental_immune_mobs.add("zenvalio:rocket_ship_v2");
        environmental_immune_mobs.add("zenvalio:rocket_ship_v3");
        environmental_immune_mobs.add("zenvalio:rocket_ship_cargo");
        environmental_immune_mobs.add("zenvalio:hoverbike");
        environmental_immune_mobs.add("zenvalio:mmu");
        environmental_immune_mobs.add("zenvalio:shuttle_a");
        environmental_immune_mobs.add("zenvalio:space_pirate");
        environmental_immune_mobs.add("zenvalio:space_pirate_commander");
        environmental_immune_mobs.add("zenvalio:pirate_shuttle");
        environmental_immune_mobs.add("zenvalio:space_cat");
        environmental_immune_mobs.add("zenvalio:space_mite");
        environmental_immune_mobs.add("zenvalio:titan_slime");
        environmental_immune_mobs.add("zenvalio:sentry");
        environmental_immune_mobs.add("zenvalio:sentry_owned");
        environmental_immune_mobs.add("zenvalio:venus_worm");
        environmental_immune_mobs.add("zenvalio:venus_fly");
        environmental_immune_mobs.add("zenvalio:venus_larva");
        environmental_immune_mobs.add("zenvalio:cyber_spider");
        environmental_immune_mobs.add("zenvalio:cyber_vex");
        environmental_immune_mobs.add("zenvalio:balloon_fish");
        environmental_immune_mobs.add("zenvalio:cloud_shuttle");
        environmental_immune_mobs.add("zenvalio:mech_worker");
        environmental_immune_mobs.add("zenvalio:holo_ender");
        environmental_immune_mobs.add("zenvalio:ano_eye");
        environmental_immune_mobs.add("zenvalio:groundling");
        environmental_immune_mobs.add("minecraft:villager");

        try {
            // Creates the agape directory before the existence check so Save can write into it; an
            // already existing directory is not an error here.
            file.getParentFile().mkdirs();
            if (!file.exists())
                Save(path);

            // Reads the whole file at once; Files.readAllLines decodes it as UTF-8 and reports bad
            // input as an IOException.
            List<String> lines = Files.readAllLines(Paths.get(file.getPath()));

            class_5321<class_1937> cur_id = null;
            // Placeholder for lines before the first id=. Its values are never stored in the map,
            // but a gravity= or fog= line there still adds cur_id, which is still null, to the
            // sets.
            PlanetDef p = new PlanetDef();
            for (int i = 0; i < lines.size(); i++) {
                String l = lines.get(i);
                if (l.startsWith("#"))
                    continue;

                // Checked before the generic key=value branch, so a space-mob line never reaches
                // the switch; the text between the first and second = becomes the mob id.
                if (l.startsWith("space-mob=")) {
                    String[] line = l.split("=");
                    environmental_immune_mobs.add(line[1]);
                }
                else if (l.startsWith("id=")) {
                    // split("=") keeps only the text between the first and second =, so id=a=b
                    // gives a. The value must be non-empty, because split drops trailing empty
                    // strings and id= leaves no element 1.
                    String[] v = l.split("=");
                    cur_id = PlanetConfigs.DimKey(v[1]);
                    p = new PlanetDef();
                    p.dim_id = cur_id;
                    p.dim_id_path = v[1];
                    // The def is registered before its other keys are read, so later lines change
                    // the object already in the map.
                    planet_id_map.put(cur_id, p);
                    planet_id_list.add(cur_id);
                }
                else if (l.contains("=")) {
                    // The same split rules apply to every key. A key not listed in the switch
                    // falls through with no effect.
                    String[] line = l.split("=");
                    switch (line[0]) {
                        case "texture":
                            // For example, texture=earth becomes
                            // zenvalio:textures/environment/earth.png.
                            p.texture_name = new class_2960("zenvalio", "textures/environment/" + line[1] + ".png");
                            break;
                        case "text":
                            p.translatable = line[1];
                            break;
                        case "location":
                            // system;sprite size;orbit radius;orbit angle
                            String[] vals = line[1].split(";");
                            p.system_name = vals[0];
                            // The value must have four ;-separated parts, the last three parseable
                            // as doubles; for Sol;2.0;90.0;1.57 the sprite size is 2.0, the radius
                            // is 90.0 and the angle is 1.57.
                            p.sprite_size = Double.parseDouble(vals[1]);
                            p.system_r = Double.parseDouble(vals[2]);
                            p.system_t = Double.parseDouble(vals[3]);
                            break;
                        case "dimtype":
                            p.dim_type = new class_2960(line[1]);
                            break;
                        case "dimname":
                            p.dim_name = line[1];
                            break;
                        case "oxygen":
                            // Any value below 1 marks the planet as suffocating: oxygen=0 and
                            // oxygen=0.5 give true, and oxygen=1 gives false.
                            p.suffocate = Double.parseDouble(line[1]) < 1.0f;
                            break;
                        case "gravity":
                            p.gravity = Double.parseDouble(line[1]);
                            // The dimension is added on any gravity line, so gravity=1.0 entries
                            // such as zenvalio:venus_clouds are in the set too.
                            dims_with_gravity.add(cur_id);
                            break;
                        case "temperature":
                            // Temperature and pressure must be whole numbers, because
                            // Integer.parseInt rejects text such as 2.0.
                            p.temperature = Integer.parseInt(line[1]);
                            break;
                        case "pressure":
                            p.pressure = Integer.parseInt(line[1]);
                            break;
                        case "fog":
                            dims_with_fog.add(cur_id);
                            break;
                        case "disable":
                            // Exact, case-sensitive match; True or yes leave the planet enabled.
                            if (line[1].equals("true"))
                                p.disabled = true;
                            break;
                        case "subsurface":
                            p.subsurface_dim = line[1];
                            break;
                    }
                }
            }

            System.out.println("Planet configs loaded.");
        } catch (IOException e) {
            // Read errors are only printed. The collections keep whatever was added before the
            // failure, including the mob ids added in code.
            System.out.println("Problem loading Planets config: " + e.getMessage());
        }
    }
}
