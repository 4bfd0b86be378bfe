package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.math.Vec3d (class_243). */
public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0, 0, 0); // ZERO
    public final double field_1352; // x
    public final double field_1351; // y
    public final double field_1350; // z

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public static class_243 method_24953(class_2382 pos) { // ofCenter
        return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    public double method_10216() { return field_1352; } // getX
    public double method_10214() { return field_1351; } // getY
    public double method_10215() { return field_1350; } // getZ
    public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); } // add
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); } // add
    public class_243 method_1020(class_243 v) { return method_1031(-v.field_1352, -v.field_1351, -v.field_1350); } // subtract
    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); } // multiply
    public double method_1025(class_243 v) { // squaredDistanceTo
        double dx = v.field_1352 - field_1352, dy = v.field_1351 - field_1351, dz = v.field_1350 - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
    public double method_1022(class_243 v) { return Math.sqrt(method_1025(v)); } // distanceTo
    public double method_1033() { return Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350); } // length
    public class_243 method_1029() { // normalize
        double l = method_1033();
        return l < 1.0E-4 ? field_1353 : new class_243(field_1352 / l, field_1351 / l, field_1350 / l);
    }
    /** rotateY: rotates about the Y axis by the angle in radians. */
    public class_243 method_1024(float angle) {
        // Unlike the game, which uses float sine and cosine from MathHelper's lookup table, this
        // uses exact double Math.cos and Math.sin, so results can differ in the last digits.
        double c = Math.cos(angle), s = Math.sin(angle);
        return new class_243(field_1352 * c + field_1350 * s, field_1351, field_1350 * c - field_1352 * s);
    }

    /**
     * Unlike the game, which compares with Double.compare, == treats 0.0 and -0.0 as equal and
     * never matches NaN.
     */
    @Override public boolean equals(Object o) {
        return o instanceof class_243 v && v.field_1352 == field_1352 && v.field_1351 == field_1351 && v.field_1350 == field_1350;
    }
    @Override public int hashCode() { return Double.hashCode(field_1352) * 31 * 31 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350); }
    @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
