package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.math.GlobalPos (class_4208): a dimension and a position. */
public class class_4208 {
    /**
     * Has no equals here, unlike Minecraft's GlobalPos.
     */
    private final class_5321<class_1937> dimension;
    private final class_2338 pos;

    private class_4208(class_5321<class_1937> dimension, class_2338 pos) {
        this.dimension = dimension;
        this.pos = pos;
    }

    public static class_4208 method_19443(class_5321<class_1937> dimension, class_2338 pos) { return new class_4208(dimension, pos); } // create
    public class_2338 method_19446() { return pos; } // getPos
}
