/*
 * Fabric implementations of platform hooks: the loader's config directory, a platform check that
 * always reports not Forge, and villager profession setup in two phases. create_profession
 * registers a point-of-interest type at once and records it with its sound under the profession
 * name; register_professions later turns each recorded pair into a profession.
 */
package net.zenvalio.fabric;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.function.Supplier;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.villagers.Professions;
import net.fabricmc.fabric.api.object.builder.v1.world.poi.PointOfInterestHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_4158;

public class ExampleExpectPlatformImpl {

    public static Path getConfigDirectory() {
        return FabricLoader.getInstance().getConfigDir();
    }

    public static void open_test() {

    }

    public static boolean is_forge() {
        return false;
    }

    /**
     * Both maps use profession names as keys; a repeated name replaces the earlier entries in
     * both.
     */
    static HashMap<String, class_4158> poi_map = new HashMap<>();

    static HashMap<String, class_3414> sound_map = new HashMap<>();

    public static void create_profession(String name, Supplier<class_2248> poi_block, class_3414 sound) {
        poi_map.put(name, reg_poi(SpaceDimensions.ID(name + "_poi"), poi_block));
        sound_map.put(name, sound);
    }

    public static void register_professions() {
        for (String key : poi_map.keySet()) {
            Professions.createVillagerProfession(key, sound_map.get(key), poi_map.get(key));
        }
    }

    public static class_4158 reg_poi(class_2960 id, Supplier<class_2248> block) {
         return PointOfInterestHelper.register(id, 1, 10, block.get());
    }

    public static void finish_poi() {

    }
}
