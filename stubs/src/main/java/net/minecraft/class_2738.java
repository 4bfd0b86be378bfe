package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.enums.WallMountLocation (class_2738). */
public enum class_2738 {
    field_12475, // FLOOR
    field_12471, // WALL
    field_12473; // CEILING
}
