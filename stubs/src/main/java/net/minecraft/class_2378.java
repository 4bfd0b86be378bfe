package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft 1.20.1 registry.Registry (class_2378): entries by identifier, in registration order. */
public interface class_2378<T> extends Iterable<T> {
    class_2960 method_10221(T value); // getId
    T method_10223(class_2960 id); // get
    boolean method_10250(class_2960 id); // containsId
    Set<class_2960> method_10235(); // getIds
    class_5321<? extends class_2378<T>> method_30517(); // getKey
    <V extends T> V add(class_2960 id, V value);

    /** register: adds the value under the id and returns it. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    static <T> T method_10226(class_2378<? super T> registry, String id, T value) {
        @SuppressWarnings("unchecked") class_2378<Object> r = (class_2378<Object>) registry;
        return r.add(new class_2960(id), value);
    }
}
