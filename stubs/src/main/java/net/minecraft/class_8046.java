package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.Ownable (class_8046). */
public interface class_8046 {
    class_1297 method_24921(); // getOwner
}
