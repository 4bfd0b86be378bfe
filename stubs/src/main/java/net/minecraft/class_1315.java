package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.EntityData (class_1315). */
public interface class_1315 {
}
