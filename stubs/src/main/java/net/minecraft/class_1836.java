package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.item.TooltipContext (class_1836). */
public interface class_1836 {
    class_1836 field_41070 = () -> false; // BASIC
    class_1836 field_41071 = () -> true; // ADVANCED

    boolean method_8035(); // isAdvanced
}
