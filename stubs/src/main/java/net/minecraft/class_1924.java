package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

/** Stand-in for Minecraft 1.20.1 world.EntityView (class_1924). */
public interface class_1924 {
    List<? extends class_1657> method_18456(); // getPlayers
    List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate); // getOtherEntities
    <T extends class_1297> List<T> method_8390(Class<T> cls, class_238 box, Predicate<? super T> predicate); // getEntitiesByClass

    default List<class_1297> method_8335(class_1297 except, class_238 box) { return method_8333(except, box, e -> !e.method_7325()); } // getOtherEntities
    default <T extends class_1297> List<T> method_18467(Class<T> cls, class_238 box) { return method_8390(cls, box, e -> !e.method_7325()); } // getNonSpectatingEntities

    /** getClosestPlayer: the nearest player within maxDistance (any distance when negative); creative players are skipped when asked. */
    default class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 best = null;
        double bestSq = -1;
        for (class_1657 p : method_18456()) {
            if (p.method_7325() || (ignoreCreative && p.method_7337())) continue;
            double d = p.method_5649(x, y, z);
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && (bestSq < 0 || d < bestSq)) {
                best = p;
                bestSq = d;
            }
        }
        return best;
    }
}
