package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.ai.pathing.NavigationType (class_10). */
public enum class_10 {
    field_50, // LAND
    field_48, // WATER
    field_51; // AIR
}
