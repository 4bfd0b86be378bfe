package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.entity.model.ModelWithHead (class_3882). */
public interface class_3882 {
    class_630 method_2838(); // getHead
}
