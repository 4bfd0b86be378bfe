package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.chunk.light.LightingProvider (class_3568): sky light where the sky is visible, block light from luminous blocks. */
public class class_3568 {
    private final class_1937 world;

    public class_3568(class_1937 world) {
        this.world = world;
    }

    /** getLight: the larger of sky light less the ambient darkness and block light. */
    public int method_22363(class_2338 pos, int ambientDarkness) {
        // Light does not spread here: sky light is 15 or 0.
        int sky = world.method_8311(pos) ? 15 : 0;
        return Math.max(sky - ambientDarkness, world.blockLight(pos));
    }
}
