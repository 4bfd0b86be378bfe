package dev.architectury.registry.client.keymappings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

/** Stand-in for Architectury's KeyMappingRegistry: the client's registered key bindings. */
public class KeyMappingRegistry {
    public static final List<class_304> MAPPINGS = new ArrayList<>();

    public static void register(class_304 mapping) {
        MAPPINGS.add(mapping);
    }
}
