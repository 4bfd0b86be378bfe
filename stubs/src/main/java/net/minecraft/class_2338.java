package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.math.BlockPos (class_2338). */
public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0); // ORIGIN

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** ofFloored: the block that contains the point. */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * This always returns a new object, even for a zero offset, where Minecraft returns this;
     * toImmutable below likewise copies where Minecraft returns the same object.
     */
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); } // add
    public class_2338 method_10081(class_2382 d) { return method_10069(d.method_10263(), d.method_10264(), d.method_10260()); } // add
    public class_2338 method_10093(class_2350 dir) { return method_10069(dir.method_10148(), dir.method_10164(), dir.method_10165()); } // offset
    public class_2338 method_10084() { return method_10069(0, 1, 0); } // up
    public class_2338 method_10074() { return method_10069(0, -1, 0); } // down
    public class_2338 method_10095() { return method_10069(0, 0, -1); } // north
    public class_2338 method_10072() { return method_10069(0, 0, 1); } // south
    public class_2338 method_10067() { return method_10069(-1, 0, 0); } // west
    public class_2338 method_10078() { return method_10069(1, 0, 0); } // east
    public class_2338 method_10062() { return new class_2338(x, y, z); } // toImmutable

    /** Stand-in for Minecraft 1.20.1 util.math.BlockPos.Mutable (class_2338.class_2339). */
    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }
        public class_2339(int x, int y, int z) { super(x, y, z); }

        public class_2338.class_2339 method_10103(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; } // set
        public class_2338.class_2339 method_25504(class_2382 pos, int dx, int dy, int dz) { // set
            return method_10103(pos.method_10263() + dx, pos.method_10264() + dy, pos.method_10260() + dz);
        }
    }
}
