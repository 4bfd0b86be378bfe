package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.math.MathHelper (class_3532). */
public class class_3532 {
    /** packRgb: three 0..1 channels into 0xRRGGBB. */
    public static int method_15353(float r, float g, float b) {
        return ((int) (r * 255) << 16) | ((int) (g * 255) << 8) | (int) (b * 255);
    }

    /**
     * Exact here; the game reads a 65536-entry sine table, so results differ slightly.
     */
    public static float method_15374(float v) { return (float) Math.sin(v); } // sin
}
