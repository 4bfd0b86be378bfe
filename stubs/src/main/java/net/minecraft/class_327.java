package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.font.TextRenderer (class_327): six pixels a character. */
public class class_327 {
    public final int field_2000 = 9; // fontHeight

    public int method_1727(String text) { return text == null ? 0 : text.length() * 6; } // getWidth
}
