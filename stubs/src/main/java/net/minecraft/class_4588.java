package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/** Stand-in for Minecraft 1.20.1 client.render.VertexConsumer (class_4588): vertices go nowhere in the stand-in. */
public interface class_4588 {
    class_4588 IGNORE = new class_4588() { };

    default class_4588 method_22918(Matrix4f m, float x, float y, float z) { return this; } // vertex
    default class_4588 method_1336(int r, int g, int b, int a) { return this; } // color
    default class_4588 method_22915(float r, float g, float b, float a) { return this; } // color
    default class_4588 method_22913(float u, float v) { return this; } // texture
    default class_4588 method_22922(int overlay) { return this; } // overlay
    default class_4588 method_22916(int light) { return this; } // light
    default class_4588 method_23763(Matrix3f m, float x, float y, float z) { return this; } // normal
    default void method_1344() { } // next
}
