package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.Tessellator (class_289). */
public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    private final class_287 buffer = new class_287();

    public static class_289 method_1348() { return INSTANCE; } // getInstance
    public class_287 method_1349() { return buffer; } // getBuffer
}
