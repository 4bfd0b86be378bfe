package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.Heightmap (class_2902). */
public class class_2902 {
    /** Stand-in for Minecraft 1.20.1 world.Heightmap.Type (class_2903). */
    public enum class_2903 {
        field_13194, // WORLD_SURFACE_WG
        field_13202, // WORLD_SURFACE
        field_13197, // MOTION_BLOCKING
        field_13203; // MOTION_BLOCKING_NO_LEAVES
    }
}
