package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;

/** Stand-in for Architectury's Registrar: registers into a game registry at once. */
public class Registrar<T> {
    private final class_2378<T> registry;

    Registrar(class_2378<T> registry) {
        this.registry = registry;
    }

    public <E extends T> RegistrySupplier<E> register(class_2960 id, Supplier<E> supplier) {
        E value = class_2378.method_10230(registry, id, supplier.get());
        return new RegistrySupplier<>() {
            public E get() { return value; }
            public class_2960 getId() { return id; }
            public boolean isPresent() { return true; }
        };
    }

    /** The entry under the id; the registry's default (air for items and blocks) when there is none. */
    public T get(class_2960 id) {
        return registry.method_10223(id);
    }

    public class_2960 getId(T value) {
        return registry.method_10221(value);
    }
}
