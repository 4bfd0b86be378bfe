package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.function.BooleanBiFunction (class_247). */
public interface class_247 {
    class_247 field_1366 = (a, b) -> a || b; // OR
    class_247 field_16896 = (a, b) -> a && b; // AND

    boolean apply(boolean a, boolean b);
}
