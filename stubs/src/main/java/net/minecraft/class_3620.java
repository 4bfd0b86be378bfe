package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.MapColor (class_3620): the named values the mod uses. */
public class class_3620 {
    /**
     * No color or id here, unlike the game; each value is just a distinct blank object.
     */
    public static final class_3620 field_15979 = new class_3620(); // WHITE_GRAY
    public static final class_3620 field_15996 = new class_3620(); // OAK_TAN
    public static final class_3620 field_15999 = new class_3620(); // PALE_GREEN
    public static final class_3620 field_16000 = new class_3620(); // DIRT_BROWN
    public static final class_3620 field_16004 = new class_3620(); // DARK_GREEN
    public static final class_3620 field_16005 = new class_3620(); // IRON_GRAY
    public static final class_3620 field_16010 = new class_3620(); // YELLOW
    public static final class_3620 field_16014 = new class_3620(); // PURPLE
    public static final class_3620 field_16016 = new class_3620(); // PALE_PURPLE
    public static final class_3620 field_16022 = new class_3620(); // WHITE
    public static final class_3620 field_16023 = new class_3620(); // STONE_GRAY
}
