/*
 * A single-use item that saves the player's position and later teleports them back to it. Using it
 * while crouching writes the dimension and x, y, z into the held stack's tag and renames the stack
 * to show the place. Using it without crouching, on the server only, reads that tag back, passes
 * it to RocketShip.DimensionTeleport and removes one item. Both halves map between dimension keys
 * and stored paths through PlanetConfigs.planet_id_map.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.PlanetConfigs;
import net.zenvalio.screens.Helper;
import net.zenvalio.vehicles.RocketShip;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_5321;

public class PersonalBeamer extends class_1792{

    public PersonalBeamer(class_1792.class_1793 properties) {
        super(properties);
    }

    static public RegistrySupplier<class_1792> CreatePB(String name, String code)
    {
        // Registers under the bare name with a max stack size of 1, so removing one item in the
        // teleport branch uses up the beamer.
        return ModItems.ITEMS.register(name, () -> new PersonalBeamer(new class_1792.class_1793().method_7889(1).arch$tab(ModItems.ZENVALIO_TAB)));
    }

    static final RegistrySupplier<class_1792> PERSONAL_BEAMER = CreatePB("personal_beamer", "");

    /**
     * Has no body; calling it initialises the class, which runs the PERSONAL_BEAMER initialiser
     * and so its ModItems.ITEMS.register call.
     */
    public static void init() {
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        // The saving branch has no client/server check, so it runs on both sides.
        if(player.method_18276())
        {
            class_5321<class_1937> dimKey = world.method_27983();
            class_2487 tag = new class_2487();
            // A dimension with no entry in planet_id_map is stored by its own id.
            tag.method_10582("dim",PlanetConfigs.planet_id_map.containsKey(dimKey) ? PlanetConfigs.planet_id_map.get(dimKey).dim_id_path : dimKey.method_29177().toString());
            tag.method_10549("x", player.method_23317());
            tag.method_10549("y", player.method_23318());
            tag.method_10549("z", player.method_23321());
            // Sets a new compound as the stack's whole tag, so each save replaces the previous
            // location and any other data on the stack.
            player.method_5998(hand).method_7980(tag);
            String name = "";
            if (PlanetConfigs.planet_id_list.contains(dimKey))
            {
                name = PlanetConfigs.planet_id_map.get(dimKey).translatable;
            }
            // Coordinates are cast to int, truncating toward zero: standing at 10.7, 64.0, -3.9
            // gives the suffix ": 10,64,-3". In a dimension not in planet_id_list the name part
            // stays empty.
            player.method_5998(hand).method_7977(Helper.Translate(name).method_27693(": " + (int) player.method_23317() + "," + (int) player.method_23318() + "," + (int) player.method_23321()));

        }
        else if (!world.field_9236) {
        class_1799 stack = player.method_5998(hand);
        class_2487 tag = stack.method_7969();
        if (!stack.method_7985()) {
            player.method_43496(Helper.Translate("Location not set."));
            // A stack with no tag at all has never been saved, so the player is told and nothing
            // else happens.
            return new class_1271(class_1269.field_5812, player.method_5998(hand));
        }
        if (!tag.method_10545("dim")) {
            return new class_1271(class_1269.field_5812, player.method_5998(hand));
        }
        var dim_id = tag.method_10558("dim");
        class_5321<class_1937> dimKey = PlanetConfigs.DimKey(dim_id);
        double x = tag.method_10574("x");
        double y = tag.method_10574("y");
        double z = tag.method_10574("z");
        // The stored path is mapped back through the dimension key; a path with no entry in
        // planet_id_map is used as it is.
        var targetPath = PlanetConfigs.planet_id_map.containsKey(dimKey) ? PlanetConfigs.planet_id_map.get(dimKey).dim_id_path : dim_id;
        RocketShip.DimensionTeleport(targetPath, player, (int) x, (int) y, (int) z, false, true);

        player.method_5998(hand).method_7934(1);

        return new class_1271(class_1269.field_5812, player.method_5998(hand));
        }
        return new class_1271(class_1269.field_5812, player.method_5998(hand));
    }
}
