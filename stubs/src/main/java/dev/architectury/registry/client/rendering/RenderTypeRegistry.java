package dev.architectury.registry.client.rendering;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_2248;

/** Stand-in for Architectury's RenderTypeRegistry: the render layer of each listed block. */
public class RenderTypeRegistry {
    public static final Map<class_2248, class_1921> LAYERS = new HashMap<>();

    public static void register(class_1921 type, class_2248... blocks) {
        for (class_2248 block : blocks) LAYERS.put(block, type);
    }
}
