package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.Waterloggable (class_3737). */
public interface class_3737 {
}
