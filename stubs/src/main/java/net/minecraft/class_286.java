package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.BufferRenderer (class_286): drawing does nothing here. */
public class class_286 {
    public static void method_43433(class_287.class_7433 buffer) { } // drawWithGlobalProgram
    public static void method_43437(class_287.class_7433 buffer) { } // draw
}
