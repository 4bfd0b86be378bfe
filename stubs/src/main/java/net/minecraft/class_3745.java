package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.CrossbowUser (class_3745). */
public interface class_3745 extends class_1603 {
}
