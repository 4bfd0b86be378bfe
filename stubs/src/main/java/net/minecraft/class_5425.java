package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.ServerWorldAccess (class_5425). */
public interface class_5425 extends class_1936 {
    class_3218 method_8410(); // toServerWorld
}
