package dev.architectury.registry.client.level.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_5601;
import net.minecraft.class_5607;

/** Stand-in for Architectury's EntityModelLayerRegistry: model layer definitions by layer. */
public class EntityModelLayerRegistry {
    public static final Map<class_5601, Supplier<class_5607>> LAYERS = new LinkedHashMap<>();

    public static void register(class_5601 location, Supplier<class_5607> definition) {
        LAYERS.put(location, definition);
    }
}
