package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/** Stand-in for Architectury's DeferredRegister: collects entries and registers them all on register(). */
public class DeferredRegister<T> {
    private final String modId;
    private final class_5321<class_2378<T>> key;
    private final List<Entry<? extends T>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modId, class_5321<class_2378<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public <E extends T> RegistrySupplier<E> register(String name, Supplier<E> supplier) {
        return register(new class_2960(modId, name), supplier);
    }

    public <E extends T> RegistrySupplier<E> register(class_2960 id, Supplier<E> supplier) {
        Entry<E> entry = new Entry<>(id, supplier);
        entries.add(entry);
        if (registered) entry.register(getRegistrar());
        return entry;
    }

    /**
     * Calling this a second time simply returns in this stub, whereas Architectury's
     * DeferredRegister throws an IllegalStateException when register() runs twice.
     */
    public void register() {
        if (registered) return;
        registered = true;
        Registrar<T> registrar = getRegistrar();
        for (Entry<? extends T> entry : entries) entry.register(registrar);
    }

    public Registrar<T> getRegistrar() {
        return new Registrar<>(class_7923.byKey(key));
    }

    private static class Entry<E> implements RegistrySupplier<E> {
        private final class_2960 id;
        private final Supplier<E> supplier;
        private E value;

        Entry(class_2960 id, Supplier<E> supplier) {
            this.id = id;
            this.supplier = supplier;
        }

        @SuppressWarnings("unchecked")
        <T> void register(Registrar<T> registrar) {
            value = (E) registrar.register(id, () -> (T) supplier.get()).get();
        }

        public E get() {
            if (value == null) throw new NullPointerException("Registry Object not present: " + id);
            return value;
        }

        public class_2960 getId() { return id; }
        public boolean isPresent() { return value != null; }
    }
}
