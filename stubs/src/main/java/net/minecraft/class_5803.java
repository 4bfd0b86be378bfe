package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.CaveVines (class_5803). */
public interface class_5803 {
    class_2746 field_28688 = class_2741.field_28716; // BERRIES
}
