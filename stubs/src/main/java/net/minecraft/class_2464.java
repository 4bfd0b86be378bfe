package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.BlockRenderType (class_2464). */
public enum class_2464 {
    field_11455, // INVISIBLE
    field_11456, // ENTITYBLOCK_ANIMATED
    field_11458; // MODEL
}
