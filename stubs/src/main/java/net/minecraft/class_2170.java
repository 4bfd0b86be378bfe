package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Minecraft 1.20.1 server.command.CommandManager (class_2170): the server's dispatcher. */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) { return LiteralArgumentBuilder.literal(name); } // literal
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); } // argument

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; } // getDispatcher

    /** executeWithPrefix: runs the line; a syntax error goes back to the source. */
    public int method_44252(class_2168 source, String command) {
        try {
            // No leading slash is stripped, unlike Minecraft, so "/say" fails to parse.
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    /** Stand-in for Minecraft 1.20.1 server.command.CommandManager.RegistrationEnvironment (class_5364). */
    public enum class_5364 {
        ALL, DEDICATED, INTEGRATED
    }
}
