package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.UseAction (class_1839). */
public enum class_1839 {
    /**
     * Minecraft has more use actions, such as EAT and BLOCK.
     */
    field_8952, // NONE
    field_8953; // BOW
}
