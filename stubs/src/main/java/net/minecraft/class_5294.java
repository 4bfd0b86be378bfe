package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.DimensionEffects (class_5294). */
public abstract class class_5294 {
    /** getFogColorOverride: the sunrise/sunset colour near the horizon, null otherwise. */
    public float[] method_28109(float skyAngle, float tickDelta) {
        float g = (float) Math.cos(skyAngle * (Math.PI * 2));
        if (g < -0.4f || g > 0.4f) return null;
        float i = (g + 0.4f) / 0.8f * 0.5f + 0.5f;
        float j = 1.0f - (1.0f - (float) Math.sin(i * Math.PI)) * 0.99f;
        // New array per call; the game reuses one.
        return new float[] { i * 0.3f + 0.7f, i * i * 0.7f + 0.2f, 0.2f, j * j };
    }
}
