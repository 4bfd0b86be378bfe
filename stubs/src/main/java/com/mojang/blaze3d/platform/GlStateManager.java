package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft 1.20.1's GlStateManager: only its blend factor names. */
public class GlStateManager {
    /** Stand-in for GlStateManager.DstFactor (class_4534). */
    public enum class_4534 { ONE, ZERO, ONE_MINUS_SRC_ALPHA }

    /** Stand-in for GlStateManager.SrcFactor (class_4535). */
    public enum class_4535 { ONE, ZERO, SRC_ALPHA }
}
