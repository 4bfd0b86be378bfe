package dev.architectury.registry.client.level.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

/** Stand-in for Architectury's EntityRendererRegistry: renderer factories by entity type. */
public class EntityRendererRegistry {
    public static final Map<Supplier<? extends class_1299<?>>, class_5617<?>> RENDERERS = new LinkedHashMap<>();

    public static <T extends class_1297> void register(Supplier<? extends class_1299<? extends T>> type, class_5617<T> factory) {
        RENDERERS.put(type, factory);
    }
}
