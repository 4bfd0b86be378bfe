package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.entity.model.SinglePartEntityModel (class_5597). */
public abstract class class_5597<E extends class_1297> extends class_583<E> {
    public abstract class_630 method_32008(); // getPart

    @Override public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
        method_32008().method_22699(matrices, vertices, light, overlay, r, g, b, a);
    }
}
