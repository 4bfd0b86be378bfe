package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.SpawnReason (class_3730). */
public enum class_3730 {
    field_16459, // NATURAL
    field_16469, // SPAWNER
    field_16465, // SPAWN_EGG
    field_16462, // MOB_SUMMONED
    field_16463, // COMMAND
    field_16472; // TRIGGERED
}
