package net.minecraft;

/** Stand-in for Minecraft 1.20.1 item.ItemConvertible (class_1935). */
public interface class_1935 {
    class_1792 method_8389(); // asItem
}
