package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.data.TrackedDataHandlerRegistry (class_2943). */
public class class_2943 {
    public static final class_2941<Integer> field_13327 = new class_2941<>() { }; // INTEGER
    public static final class_2941<Boolean> field_13323 = new class_2941<>() { }; // BOOLEAN
    public static final class_2941<Float> field_13320 = new class_2941<>() { }; // FLOAT
}
