package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.RenderLayer (class_1921): a named layer. */
public class class_1921 {
    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    private static final class_1921 CUTOUT = new class_1921("cutout"), TRANSLUCENT = new class_1921("translucent"), DEBUG_QUADS = new class_1921("debug_quads");

    public static class_1921 method_23581() { return CUTOUT; } // getCutout
    public static class_1921 method_23583() { return TRANSLUCENT; } // getTranslucent
    public static class_1921 method_49042() { return DEBUG_QUADS; } // getDebugQuads
    /**
     * Each call builds a new layer, compared by identity; Minecraft caches one per texture.
     */
    public static class_1921 method_23026(class_2960 texture) { return new class_1921("eyes " + texture); } // getEyes
    public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent " + texture); } // getEntityTranslucent

    @Override public String toString() { return name; }
}
