package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.20.1 util.shape.VoxelShapes (class_259). */
public class class_259 {
    private static final class_265 FULL = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));
    private static final class_265 EMPTY = new class_265(List.of());

    public static class_265 method_1077() { return FULL; } // fullCube
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) { // cuboid
        return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
    }

    /** combine: only the union (OR) is needed by the mod; other functions keep the first shape. */
    public static class_265 method_1082(class_265 a, class_265 b, class_247 function) {
        // Any function with apply(false, true) true is joined as a union.
        if (!function.apply(false, true)) return a;
        List<class_238> all = new ArrayList<>(a.boxes);
        all.addAll(b.boxes);
        return new class_265(all);
    }
}
