package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.Formatting (class_124). */
public enum class_124 {
    field_1074, // BLACK
    field_1079, // DARK_RED
    field_1077, // DARK_GREEN
    field_1060, // GREEN
    field_1054, // YELLOW
    field_1075, // AQUA
    field_1078, // BLUE
    field_1061, // RED
    field_1063, // DARK_GRAY
    field_1080, // GRAY
    field_1065, // GOLD
    field_1068, // WHITE
    field_1056, // ITALIC
    field_1067; // BOLD
}
