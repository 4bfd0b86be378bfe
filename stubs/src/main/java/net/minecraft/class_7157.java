package net.minecraft;

/** Stand-in for Minecraft 1.20.1 command.CommandRegistryAccess (class_7157). */
public interface class_7157 {
}
