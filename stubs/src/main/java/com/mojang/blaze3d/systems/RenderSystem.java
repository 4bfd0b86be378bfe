package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;

/** Stand-in for Minecraft 1.20.1's RenderSystem: it keeps the shader, colour and fog distances it is given; there is no GPU behind it. */
public class RenderSystem {
    private static class_5944 shader;
    private static final float[] shaderColor = { 1, 1, 1, 1 };

    public static void setShader(Supplier<class_5944> supplier) { shader = supplier.get(); }
    public static class_5944 getShader() { return shader; }
    /**
     * The texture argument is ignored here, unlike Minecraft's RenderSystem, which binds it to
     * that texture unit.
     */
    public static void setShaderTexture(int unit, class_2960 texture) { }
    public static void setShaderColor(float r, float g, float b, float a) { shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a; }
    public static float[] getShaderColor() { return shaderColor; }
    private static float shaderFogStart, shaderFogEnd = 1.0f;
    public static void setShaderFogStart(float start) { shaderFogStart = start; }
    public static void setShaderFogEnd(float end) { shaderFogEnd = end; }
    public static float getShaderFogStart() { return shaderFogStart; }
    public static float getShaderFogEnd() { return shaderFogEnd; }
    /**
     * The blend and depth-mask calls do nothing in this stub, while Minecraft's change the GL
     * state.
     */
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void depthMask(boolean mask) { }
    public static void blendFuncSeparate(GlStateManager.class_4535 srcColor, GlStateManager.class_4534 dstColor, GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) { }
}
