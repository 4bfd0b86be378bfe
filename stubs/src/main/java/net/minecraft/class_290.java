package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.VertexFormats (class_290). */
public class class_290 {
    public static final class_293 field_1576 = new class_293(); // POSITION_COLOR
    public static final class_293 field_1585 = new class_293(); // POSITION_TEXTURE
    public static final class_293 field_20887 = new class_293(); // POSITION_COLOR_TEXTURE
    public static final class_293 field_1592 = new class_293(); // POSITION
}
