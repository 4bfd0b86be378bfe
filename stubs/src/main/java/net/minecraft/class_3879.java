package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.model.Model (class_3879). */
public abstract class class_3879 {
    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a); // render
}
