package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Minecraft 1.20.1 registry.RegistryKey (class_5321): interned, so equal keys are the same object. */
public class class_5321<T> {
    private static final Map<String, class_5321<?>> INSTANCES = new ConcurrentHashMap<>();
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> intern(class_2960 registry, class_2960 value) {
        // Held strongly here; the game's map holds keys weakly.
        return (class_5321<T>) INSTANCES.computeIfAbsent(registry + "/" + value, k -> new class_5321<>(registry, value));
    }

    /** of: the key of value in the given registry. */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return intern(registry.value, value);
    }

    /** ofRegistry: the key of a registry itself. */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return intern(new class_2960("minecraft", "root"), registry);
    }

    public class_2960 method_29177() { return value; } // getValue

    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
