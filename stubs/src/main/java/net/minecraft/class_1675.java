package net.minecraft;

import java.util.function.Predicate;

/** Stand-in for Minecraft 1.20.1 entity.projectile.ProjectileUtil (class_1675): entity hits along a segment. */
public class class_1675 {
    /** raycast: the nearest entity in the box whose bounds the segment from min to max crosses, within the squared distance. */
    public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate<class_1297> predicate, double maxDistance) {
        class_1297 best = null;
        class_243 bestPos = null;
        double bestSq = maxDistance;
        for (class_1297 other : entity.method_37908().method_8333(entity, box, predicate)) {
            // Uses the bare bounding box, unlike the game, which grows each box by the entity's
            // targeting margin and skips riders of the same vehicle.
            class_238 b = other.method_5829();
            var hit = b.method_1006(min) ? java.util.Optional.of(min) : b.method_992(min, max);
            if (hit.isEmpty()) continue;
            double d = min.method_1025(hit.get());
            if (d < bestSq || bestSq == 0) {
                best = other;
                bestPos = hit.get();
                bestSq = d;
            }
        }
        return best == null ? null : new class_3966(best, bestPos);
    }

    /** getEntityCollision: the nearest entity the segment meets, whatever the distance. */
    public static class_3966 method_18077(class_1937 world, class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate<class_1297> predicate) {
        class_1297 best = null;
        double bestSq = Double.MAX_VALUE;
        for (class_1297 other : world.method_8333(entity, box, predicate)) {
            var hit = other.method_5829().method_1014(0.3).method_992(min, max);
            if (hit.isPresent() && min.method_1025(hit.get()) < bestSq) {
                best = other;
                bestSq = min.method_1025(hit.get());
            }
        }
        return best == null ? null : new class_3966(best, best.method_19538());
    }

    /** getHandPossiblyHolding: the main hand if it holds the item, else the off hand. */
    public static class_1268 method_18812(class_1309 entity, class_1792 item) {
        return entity.method_6047().method_31574(item) ? class_1268.field_5808 : class_1268.field_5810;
    }
}
