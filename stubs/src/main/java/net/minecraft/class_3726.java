package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.ShapeContext (class_3726). */
public interface class_3726 {
}
