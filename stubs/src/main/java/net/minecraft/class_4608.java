package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.OverlayTexture (class_4608). */
public class class_4608 {
    public static final int field_21444 = 655360; // DEFAULT_UV
}
