package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.20.1 client.model.ModelPartBuilder (class_5606): the cuboids of a part. */
public class class_5606 {
    final List<float[]> cuboids = new ArrayList<>();
    private int u, v;

    public static class_5606 method_32108() { return new class_5606(); } // create
    public class_5606 method_32101(int u, int v) { this.u = u; this.v = v; return this; } // uv
    /**
     * Ignores dilation, which the game applies.
     */
    public class_5606 method_32098(float x, float y, float z, float sx, float sy, float sz, class_5605 dilation) { cuboids.add(new float[] { x, y, z, sx, sy, sz, u, v }); return this; } // cuboid
}
