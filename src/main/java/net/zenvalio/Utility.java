/*
 * Registers chat commands when the command registration event fires. "ping" replies "pong".
 * "debug_place_all" needs permission level 2 and places the default state of every registered
 * block from one namespace in a grid next to the calling player.
 */
package net.zenvalio;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import dev.architectury.event.events.common.CommandRegistrationEvent;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class Utility {
    public static void register() {
        // Register commands
        CommandRegistrationEvent.EVENT.register((dispatcher, context, selection) -> {
            // Use the Brigadier dispatcher to register commands
            dispatcher.register(class_2170.method_9247("ping")
                    .executes(ctx -> {
                        ctx.getSource().method_9226(() -> class_2561.method_43470("pong"), false);
                        return 1;
                    }));
            reg_debug(dispatcher);
        });
    }

    static void reg_debug(CommandDispatcher<class_2168> dispatcher) {
         dispatcher.register(class_2170.method_9247("debug_place_all")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("namespace", StringArgumentType.string())
                .executes(ctx -> {
                    String namespace = StringArgumentType.getString(ctx, "namespace");
                    return placeAll(ctx.getSource(), namespace);
                })));
    }

    private static int placeAll(class_2168 source, String namespace) {
        class_3222 player = source.method_44023();
        // Returns 0 when the command source is not a player, because the grid is placed relative
        // to the player's position.
        if (player == null) return 0;

        // The grid starts three blocks out along the direction the player faces, level with the
        // player's feet.
        class_2338 start = player.method_24515().method_10069(player.method_5735().method_10148() * 3, 0, player.method_5735().method_10165() * 3);
        int size = 16; // row width of the placed grid
        int index = 0;

        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            if (id == null) continue;
            // Only blocks whose identifier namespace exactly matches the argument are placed, and
            // each match takes the next grid cell.
            if (!id.method_12836().equals(namespace)) continue;

            // Cells fill rows of 16 along x, then move along z. For example, index 17 gives x=1,
            // z=1.
            int x = index % size;
            int z = index / size;
            class_2338 pos = start.method_10069(x, 0, z);

            // set block (server-side)
            player.method_37908().method_8501(pos, block.method_9564());
            index++;
        }
        int placed=index;

        // The message reports the count of blocks placed. The command still returns 1 when that
        // count is zero.
        source.method_9226(() -> class_2561.method_43470("Placed " + placed + " blocks from namespace '" + namespace + "'"), true);
        return 1;
    }
}
