package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft 1.20.1 util.math.Box (class_238): an axis-aligned box. */
public class class_238 {
    public final double field_1323, field_1322, field_1321; // minX, minY, minZ
    public final double field_1320, field_1325, field_1324; // maxX, maxY, maxZ

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2); field_1322 = Math.min(y1, y2); field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2); field_1325 = Math.max(y1, y2); field_1324 = Math.max(z1, z2);
    }

    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    public class_238(class_2338 a, class_2338 b) {
        this(a.method_10263(), a.method_10264(), a.method_10260(), b.method_10263(), b.method_10264(), b.method_10260());
    }

    public class_238(class_243 a, class_243 b) {
        this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350);
    }

    public class_238 method_1009(double x, double y, double z) { // expand
        return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
    }
    public class_238 method_1014(double v) { return method_1009(v, v, v); } // expand
    public class_238 method_35580(double x, double y, double z) { return method_1009(-x, -y, -z); } // contract
    public class_238 method_997(class_243 v) { return method_989(v.field_1352, v.field_1351, v.field_1350); } // offset
    public class_238 method_989(double x, double y, double z) { // offset
        return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
    }
    /** stretch: grows the box in the direction of the vector. */
    public class_238 method_18804(class_243 v) {
        double x1 = field_1323, y1 = field_1322, z1 = field_1321, x2 = field_1320, y2 = field_1325, z2 = field_1324;
        if (v.field_1352 < 0) x1 += v.field_1352; else x2 += v.field_1352;
        if (v.field_1351 < 0) y1 += v.field_1351; else y2 += v.field_1351;
        if (v.field_1350 < 0) z1 += v.field_1350; else z2 += v.field_1350;
        return new class_238(x1, y1, z1, x2, y2, z2);
    }
    public boolean method_994(class_238 o) { // intersects
        return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325 && field_1325 > o.field_1322
                && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }
    public boolean method_1006(class_243 p) { // contains
        return p.field_1352 >= field_1323 && p.field_1352 < field_1320 && p.field_1351 >= field_1322 && p.field_1351 < field_1325
                && p.field_1350 >= field_1321 && p.field_1350 < field_1324;
    }
    public class_243 method_1005() { // getCenter
        return new class_243((field_1323 + field_1320) / 2, (field_1322 + field_1325) / 2, (field_1321 + field_1324) / 2);
    }

    /** raycast: the first point where the segment from min to max enters the box. */
    public Optional<class_243> method_992(class_243 from, class_243 to) {
        // A start inside the box keeps t0 = 0 and returns the start point itself, e.g. from
        // (0.5,0.5,0.5) to (2,0.5,0.5) on the unit box gives (0.5,0.5,0.5). Minecraft's raycast
        // counts only a face the segment enters and gives empty there.
        double t0 = 0, t1 = 1;
        double[] o = { from.field_1352, from.field_1351, from.field_1350 };
        double[] d = { to.field_1352 - from.field_1352, to.field_1351 - from.field_1351, to.field_1350 - from.field_1350 };
        double[] lo = { field_1323, field_1322, field_1321 }, hi = { field_1320, field_1325, field_1324 };
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-12) {
                if (o[i] < lo[i] || o[i] > hi[i]) return Optional.empty();
            } else {
                double a = (lo[i] - o[i]) / d[i], b = (hi[i] - o[i]) / d[i];
                t0 = Math.max(t0, Math.min(a, b));
                t1 = Math.min(t1, Math.max(a, b));
                if (t0 > t1) return Optional.empty();
            }
        }
        return Optional.of(new class_243(o[0] + d[0] * t0, o[1] + d[1] * t0, o[2] + d[2] * t0));
    }
}
