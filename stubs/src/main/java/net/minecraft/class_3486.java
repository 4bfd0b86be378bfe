package net.minecraft;

/** Stand-in for Minecraft 1.20.1 registry.tag.FluidTags (class_3486). */
public class class_3486 {
    public static final class_6862<class_3611> field_15517 = new class_6862<>(new class_2960("water")); // WATER
    public static final class_6862<class_3611> field_15518 = new class_6862<>(new class_2960("lava")); // LAVA
}
