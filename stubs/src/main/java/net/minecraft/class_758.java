package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.BackgroundRenderer (class_758): fog setup; the GL state it sets is not kept. */
public class class_758 {
    public static void method_23792() { } // clearFog
    public static void method_3212() { } // setFogBlack

    /** applyFog */
    public static void method_3211(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) { }

    /** Stand-in for Minecraft 1.20.1 client.render.BackgroundRenderer.FogType (class_4596). */
    public enum class_4596 {
        field_20945, // FOG_SKY
        field_20946; // FOG_TERRAIN
    }
}
