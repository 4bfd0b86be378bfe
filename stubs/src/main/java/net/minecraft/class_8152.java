package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.Targeter (class_8152). */
public interface class_8152 {
    class_1309 method_5968(); // getTarget
}
