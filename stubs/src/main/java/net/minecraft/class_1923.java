package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.math.ChunkPos (class_1923). */
public class class_1923 {
    public final int field_9181, field_9180; // x, z

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(class_2338 pos) {
        this(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    public int method_8326() { return field_9181 << 4; } // getStartX
    public int method_8328() { return field_9180 << 4; } // getStartZ
}
