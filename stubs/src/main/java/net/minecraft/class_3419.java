package net.minecraft;

/** Stand-in for Minecraft 1.20.1 sound.SoundCategory (class_3419). */
public enum class_3419 {
    /**
     * Ordinals differ from the game's, which also has records, weather and voice.
     */
    field_15250, // MASTER
    field_15253, // MUSIC
    field_15245, // BLOCKS
    field_15251, // HOSTILE
    field_15254, // NEUTRAL
    field_15248, // PLAYERS
    field_15256; // AMBIENT
}
