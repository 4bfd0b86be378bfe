package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.gen.chunk.NoiseChunkGenerator (class_3754): the game's terrain is not generated here; surface building is the hook mods add to. */
public class class_3754 {
    /** buildSurface */
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) { }
}
