package net.minecraft;

/** Stand-in for Minecraft 1.20.1 sound.BlockSoundGroup (class_2498): the named values the mod uses. */
public class class_2498 {
    /**
     * Bare markers; the game's groups carry volume, pitch and sounds.
     */
    public static final class_2498 field_11526 = new class_2498(); // SAND
    public static final class_2498 field_11533 = new class_2498(); // METAL
    public static final class_2498 field_11534 = new class_2498(); // WET_GRASS
    public static final class_2498 field_11535 = new class_2498(); // GRASS
    public static final class_2498 field_11537 = new class_2498(); // GLASS
    public static final class_2498 field_11543 = new class_2498(); // WOOL
    public static final class_2498 field_11544 = new class_2498(); // STONE
    public static final class_2498 field_11545 = new class_2498(); // SLIME
    public static final class_2498 field_22143 = new class_2498(); // BASALT
    public static final class_2498 field_22153 = new class_2498(); // NYLIUM
    public static final class_2498 field_27198 = new class_2498(); // AMETHYST_CLUSTER
    public static final class_2498 field_27204 = new class_2498(); // COPPER
    public static final class_2498 field_27884 = new class_2498(); // POWDER_SNOW
}
