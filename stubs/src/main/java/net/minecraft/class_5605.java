package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.model.Dilation (class_5605). */
public class class_5605 {
    public static final class_5605 field_27715 = new class_5605(0.0f); // NONE
    private final float radius;

    public class_5605(float radius) {
        this.radius = radius;
    }
}
