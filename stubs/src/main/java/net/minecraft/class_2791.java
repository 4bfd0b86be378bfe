package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.chunk.Chunk (class_2791): a 16-wide column of a world. */
public abstract class class_2791 implements class_1922 {
    protected final class_1937 world;
    protected final class_1923 pos;

    protected class_2791(class_1937 world, class_2338 anyPos) {
        this.world = world;
        this.pos = new class_1923(anyPos);
    }

    public class_1923 method_12004() { return pos; } // getPos
    @Override public class_2680 method_8320(class_2338 p) { return world.method_8320(p); }
    @Override public class_2586 method_8321(class_2338 p) { return world.method_8321(p); }
    @Override public int method_31607() { return world.method_31607(); }
    @Override public int method_31605() { return world.method_31605(); }

    public class_2680 method_12010(class_2338 p, class_2680 state, boolean moved) { // setBlockState
        class_2680 old = world.method_8320(p);
        world.method_8652(p, state, 16 | 2);
        return old;
    }

    /** sampleHeightmap: the y of the highest non-air block of the column (x, z in chunk or world coordinates). */
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        // The type is ignored, so every type counts any non-air block, unlike the game's
        // heightmaps.
        int wx = pos.method_8326() + (x & 15), wz = pos.method_8328() + (z & 15);
        for (int y = world.method_31600() - 1; y >= world.method_31607(); y--) {
            if (!world.method_8320(new class_2338(wx, y, wz)).method_26215()) return y;
        }
        return world.method_31607() - 1;
    }
}
