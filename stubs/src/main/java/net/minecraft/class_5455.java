package net.minecraft;

/** Stand-in for Minecraft 1.20.1 registry.DynamicRegistryManager (class_5455): the game's registries. */
public interface class_5455 {
    class_5455 INSTANCE = new class_5455() { };
}
