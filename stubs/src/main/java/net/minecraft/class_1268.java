package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.Hand (class_1268). */
public enum class_1268 {
    field_5808, // MAIN_HAND
    field_5810; // OFF_HAND
}
