package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.20.1 server.command.ServerCommandSource (class_2168): who runs a command, with what permission level, and where its feedback goes. */
public class class_2168 {
    private final class_2165 output;
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    public class_2168(class_2165 output, MinecraftServer server, class_3222 player) {
        this.output = output;
        this.server = server;
        this.player = player;
        this.level = player == null ? 4 : player.method_5691(); // the server's own source has level 4, a player's its permission level
    }

    public class_3222 method_44023() { return player; } // getPlayer
    public boolean method_9259(int level) { return this.level >= level; } // hasPermissionLevel

    /**
     * broadcastToOps is ignored; Minecraft also relays feedback to operators.
     */
    public void method_9226(Supplier<class_2561> text, boolean broadcastToOps) { output.method_43496(text.get()); } // sendFeedback
    public void method_9213(class_2561 text) { output.method_43496(text); } // sendError
}
