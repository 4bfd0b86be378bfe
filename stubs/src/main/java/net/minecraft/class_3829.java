package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.Clearable (class_3829). */
public interface class_3829 {
    void method_5448(); // clear
}
