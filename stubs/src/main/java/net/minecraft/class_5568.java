package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.entity.EntityLike (class_5568). */
public interface class_5568 {
    int method_5628(); // getId
    java.util.UUID method_5667(); // getUuid
    class_2338 method_24515(); // getBlockPos
    class_238 method_5829(); // getBoundingBox
}
