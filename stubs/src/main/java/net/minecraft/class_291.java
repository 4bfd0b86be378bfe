package net.minecraft;

import org.joml.Matrix4f;

/** Stand-in for Minecraft 1.20.1 client.gl.VertexBuffer (class_291): a GPU buffer; drawing does nothing here. */
public class class_291 implements AutoCloseable {
    public void method_1353() { } // bind
    public static void method_1354() { } // unbind
    public void method_34427(Matrix4f view, Matrix4f projection, class_5944 program) { } // draw
    @Override public void close() { }
}
