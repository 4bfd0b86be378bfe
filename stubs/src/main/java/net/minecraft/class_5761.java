package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.Bucketable (class_5761). */
public interface class_5761 {
    class_1799 method_6452(); // getBucketItem
}
