package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.gui.Drawable (class_4068). */
public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta); // render
}
