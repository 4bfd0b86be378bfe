package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.StructureWorldAccess (class_5281). */
public interface class_5281 extends class_5425 {
    long method_8412(); // getSeed
}
