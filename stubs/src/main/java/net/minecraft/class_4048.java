package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.EntityDimensions (class_4048). */
public class class_4048 {
    public final float field_18067, field_18068; // width, height

    public class_4048(float width, float height) {
        this.field_18067 = width;
        this.field_18068 = height;
    }
}
