package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.GameRenderer (class_757). */
public class class_757 {
    /**
     * All four getters share this object, unlike the game's separate programs.
     */
    private static final class_5944 PROGRAM = new class_5944();
    private final class_4184 camera = new class_4184();

    public class_4184 method_19418() { return camera; } // getCamera
    public static class_5944 method_34539() { return PROGRAM; } // getPositionProgram
    public static class_5944 method_34540() { return PROGRAM; } // getPositionColorProgram
    public static class_5944 method_34541() { return PROGRAM; } // getPositionColorTexProgram
    public static class_5944 method_34542() { return PROGRAM; } // getPositionTexProgram
}
