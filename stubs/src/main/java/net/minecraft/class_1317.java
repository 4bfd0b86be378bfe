package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.20.1 entity.SpawnRestriction (class_1317): where each entity type may spawn naturally. */
public class class_1317 {
    private record Entry(class_1317.class_1319 location, class_2902.class_2903 heightmap, class_1317.class_4306<?> predicate) { }
    /**
     * Nothing fills this map, so canSpawn is always true here; Minecraft registers its vanilla
     * types when the class loads.
     */
    private static final Map<class_1299<?>, Entry> RESTRICTIONS = new HashMap<>();

    /** register: one rule per type. */
    private static <T extends class_1308> void method_20637(class_1299<T> type, class_1317.class_1319 location, class_2902.class_2903 heightmapType, class_1317.class_4306<T> predicate) {
        if (RESTRICTIONS.put(type, new Entry(location, heightmapType, predicate)) != null) throw new IllegalStateException("Duplicate registration for type " + class_1299.method_5890(type));
    }

    /** canSpawn: the type's rule, true when it has none. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean method_20638(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        Entry e = RESTRICTIONS.get(type);
        return e == null || ((class_1317.class_4306<T>) e.predicate).test(type, world, reason, pos, random);
    }

    public static class_1317.class_1319 method_6159(class_1299<?> type) { Entry e = RESTRICTIONS.get(type); return e == null ? class_1319.field_19350 : e.location; } // getLocation

    /** Stand-in for Minecraft 1.20.1 entity.SpawnRestriction.Location (class_1319). */
    public enum class_1319 {
        field_6317, // ON_GROUND
        field_6318, // IN_WATER
        field_9999, // IN_LAVA
        field_19350; // NO_RESTRICTIONS
    }

    /** Stand-in for Minecraft 1.20.1 entity.SpawnRestriction.SpawnPredicate (class_4306). */
    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
    }
}
