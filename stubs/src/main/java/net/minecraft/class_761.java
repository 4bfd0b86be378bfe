package net.minecraft;

import org.joml.Matrix4f;

/** Stand-in for Minecraft 1.20.1 client.render.WorldRenderer (class_761): its sky buffers and the sky pass, which draws nothing here. */
public class class_761 {
    private class_291 field_4087 = new class_291(); // lightSkyBuffer
    private class_291 field_4113 = new class_291(); // starsBuffer
    private class_291 field_4102 = new class_291(); // darkSkyBuffer

    /** renderSky */
    public void method_3257(class_4587 matrices, Matrix4f projectionMatrix, float tickDelta, class_4184 camera, boolean thickFog, Runnable fogCallback) {
        fogCallback.run();
    }
}
