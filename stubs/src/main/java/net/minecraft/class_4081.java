package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.effect.StatusEffectCategory (class_4081). */
public enum class_4081 {
    field_18271, // BENEFICIAL
    field_18272, // HARMFUL
    field_18273; // NEUTRAL
}
