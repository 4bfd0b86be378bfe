package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Brigadier's CommandDispatcher: a tree of literal and argument nodes that parses a line and runs its command. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, null, null, s -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    /** Parses the words of the input down the tree, through the nodes the source may use, and runs the command of the last node. */
    public int execute(String input, S source) throws CommandSyntaxException {
        // A leading slash is dropped here, but Brigadier's own dispatcher does not strip it.
        StringReader reader = new StringReader(input.startsWith("/") ? input.substring(1) : input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            reader.skipWhitespace();
            if (!reader.canRead()) break;
            CommandNode<S> next = null;
            // The first usable child that parses wins, in insertion order; Brigadier prefers a
            // matching literal over argument nodes.
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                int start = reader.getCursor();
                try {
                    Object value = child.parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace");
                    if (value != null) arguments.put(child.getName(), value);
                    next = child;
                    break;
                } catch (CommandSyntaxException e) {
                    reader.setCursor(start);
                }
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command at position " + reader.getCursor() + ": " + input);
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }
}
