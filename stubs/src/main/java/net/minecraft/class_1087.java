package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.model.BakedModel (class_1087). */
public interface class_1087 {
}
