package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.ItemScatterer (class_1264). */
public class class_1264 {
    /** spawn: drops the stack as an item entity at the point. */
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        // Minecraft's splits the stack into randomly flung pieces.
        if (!stack.method_7960()) world.method_8649(new class_1542(world, x, y, z, stack.method_7972()));
    }
}
