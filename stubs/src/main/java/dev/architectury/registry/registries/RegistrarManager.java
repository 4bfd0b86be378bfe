package dev.architectury.registry.registries;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/** Stand-in for Architectury's RegistrarManager: hands out registrars over the game's registries. */
public class RegistrarManager {
    private final String modId;

    private RegistrarManager(String modId) {
        this.modId = modId;
    }

    public static RegistrarManager get(String modId) {
        return new RegistrarManager(modId);
    }

    public <T> Registrar<T> get(class_5321<class_2378<T>> key) {
        return new Registrar<>(class_7923.byKey(key));
    }
}
