package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.world.ClientWorld (class_638): the client's view of the world the player is in. */
public class class_638 extends class_1937 {
    private final class_3218 shown;
    private final class_638.class_5271 field_24430; // clientWorldProperties
    private final class_5294 effects = new class_5294() { };

    public class_638(class_3218 shown) {
        super(shown.storage(), true);
        this.shown = shown;
        this.field_24430 = new class_5271();
    }

    @Override protected class_1937 serverView() { return shown; }
    public class_638.class_5271 method_28104() { return field_24430; } // getLevelProperties
    public class_5294 method_28103() { return effects; } // getDimensionEffects

    /** getStarBrightness: stars show as the sky darkens. */
    public float method_23787(float tickDelta) {
        float f = method_30274(tickDelta);
        float g = 1.0f - ((float) Math.cos(f * (Math.PI * 2)) * 2.0f + 0.25f);
        g = Math.max(0, Math.min(1, g));
        return g * g * 0.5f;
    }

    /** getSkyColor: the biome's sky colour dimmed by the time of day. */
    public class_243 method_23777(class_243 cameraPos, float tickDelta) {
        float f = method_30274(tickDelta);
        float g = (float) Math.cos(f * (Math.PI * 2)) * 2.0f + 0.5f;
        g = Math.max(0, Math.min(1, g));
        // Reads one biome, without rain or thunder; the game blends nearby biomes.
        int color = getBiome(class_2338.method_49637(cameraPos.field_1352, cameraPos.field_1351, cameraPos.field_1350)).method_8697();
        return new class_243(((color >> 16) & 255) / 255.0 * g, ((color >> 8) & 255) / 255.0 * g, (color & 255) / 255.0 * g);
    }


    /** Stand-in for Minecraft 1.20.1 client.world.ClientWorld.Properties (class_5271). */
    public static class class_5271 {
        public double method_28105(class_5539 world) { return 63.0; } // getSkyDarknessHeight
    }
}
