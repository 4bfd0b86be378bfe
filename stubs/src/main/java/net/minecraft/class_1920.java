package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.BlockRenderView (class_1920). */
public interface class_1920 extends class_1922 {
    class_3568 method_22336(); // getLightingProvider
    boolean method_8311(class_2338 pos); // isSkyVisible
}
