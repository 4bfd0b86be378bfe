package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.VertexFormat (class_293). */
public class class_293 {
    /** Stand-in for Minecraft 1.20.1 client.render.VertexFormat.DrawMode (class_5596). */
    public enum class_5596 {
        field_27377, // LINES
        field_27379, // TRIANGLES
        field_27380, // TRIANGLE_STRIP
        field_27381, // TRIANGLE_FAN
        field_27382; // QUADS
    }
}
