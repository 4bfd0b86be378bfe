package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.class_2960;

/** Stand-in for Architectury's RegistrySupplier: the registered entry, once it is registered. */
public interface RegistrySupplier<T> extends Supplier<T> {
    class_2960 getId();

    boolean isPresent();
}
