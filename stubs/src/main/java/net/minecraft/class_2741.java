package net.minecraft;

/** Stand-in for Minecraft 1.20.1 state.property.Properties (class_2741). */
public class class_2741 {
    public static final class_2753 field_12481 = class_2753.method_11845("facing", // HORIZONTAL_FACING
            class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039);
    public static final class_2753 field_12525 = class_2753.method_11845("facing", class_2350.values()); // FACING
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged"); // WATERLOGGED
    public static final class_2746 field_28716 = class_2746.method_11825("berries"); // BERRIES
    public static final class_2754<class_2738> field_12555 = class_2754.method_11850("face", class_2738.class); // WALL_MOUNT_LOCATION
    public static final class_2758 field_12517 = class_2758.method_11867("age", 0, 25); // AGE_25
}
