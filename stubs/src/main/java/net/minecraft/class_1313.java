package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.MovementType (class_1313). */
public enum class_1313 {
    /**
     * Minecraft also has SHULKER_BOX and SHULKER types.
     */
    field_6308, // SELF
    field_6305, // PLAYER
    field_6310; // PISTON
}
