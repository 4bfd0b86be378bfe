package net.minecraft.server;

import dev.architectury.event.events.common.TickEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/** Stand-in for Minecraft 1.20.1 server.MinecraftServer: one world per dimension, the recipe manager, commands, and the tick. */
public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_1863 recipeManager = new class_1863();
    private final class_2170 commandManager = new class_2170();
    private final long seed;
    private int ticks;

    public MinecraftServer(long seed) {
        this.seed = seed;
    }

    public void addWorld(class_3218 world) { worlds.put(world.method_27983(), world); }
    /**
     * Returns a copy, unlike the game, which returns a live view of its world map.
     */
    public Iterable<class_3218> method_3738() { return new ArrayList<>(worlds.values()); } // getWorlds
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); } // getWorld
    public int worldCount() { return worlds.size(); }
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); } // getOverworld
    public int method_3780() { return ticks; } // getTicks
    public class_1863 method_3772() { return recipeManager; } // getRecipeManager
    public class_2170 method_3734() { return commandManager; } // getCommandManager
    public long seed() { return seed; }

    public List<class_3222> players() {
        List<class_3222> players = new ArrayList<>();
        for (class_3218 w : worlds.values()) players.addAll(w.method_18456());
        return players;
    }

    /** tick: every world ticks, then the level-post tick event runs for it. */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        // The game's tick also autosaves, syncs players and runs queued tasks; this stub only
        // counts and ticks worlds.
        ticks++;
        for (class_3218 world : method_3738()) {
            world.method_18765(shouldKeepTicking);
            TickEvent.SERVER_LEVEL_POST.invoker().tick(world);
        }
    }
}
