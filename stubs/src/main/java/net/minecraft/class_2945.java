package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.20.1 entity.data.DataTracker (class_2945): tracked values of an entity by key. */
public class class_2945 {
    private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
    private final class_1297 entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public class_2945(class_1297 entity) {
        this.entity = entity;
    }

    /** registerData: a key with the next id of the class (after its superclasses' keys). */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> cls, class_2941<T> handler) {
        int id = 0;
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            if (COUNTS.containsKey(c)) {
                id = COUNTS.get(c) + 1;
                break;
            }
        }
        // Unlike the game, this stub rejects no id, even one above 254.
        COUNTS.put(cls, id);
        return new class_2940<>(id, handler);
    }

    public <T> void method_12784(class_2940<T> key, T value) { // startTracking
        if (values.containsKey(key.method_12713())) throw new IllegalArgumentException("Duplicate id value for " + key.method_12713() + "!");
        values.put(key.method_12713(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) { // get
        if (!values.containsKey(key.method_12713())) throw new NullPointerException("No data tracker entry " + key.method_12713() + " in " + entity);
        return (T) values.get(key.method_12713());
    }

    public <T> void method_12778(class_2940<T> key, T value) { // set
        if (!values.containsKey(key.method_12713())) throw new NullPointerException("No data tracker entry " + key.method_12713() + " in " + entity);
        // Unlike the game, this stub stores the value even when it equals the old one, and marks
        // nothing dirty.
        values.put(key.method_12713(), value);
    }
}
