package net.minecraft;

import dev.architectury.registry.client.level.entity.EntityModelLayerRegistry;

import java.util.Map;
import java.util.function.Supplier;

/** Stand-in for Minecraft 1.20.1 client.render.entity.EntityRendererFactory (class_5617). */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 ctx);

    /** Stand-in for Minecraft 1.20.1 client.render.entity.EntityRendererFactory.Context (class_5618): builds model parts from the registered layers. */
    class class_5618 {
        /** getPart: the layer's model, an empty part for a layer nobody registered (the game's own models are not stood in). */
        public class_630 method_32167(class_5601 layer) {
            Supplier<class_5607> def = EntityModelLayerRegistry.LAYERS.get(layer);
            return def != null ? def.get().method_32109() : new class_630(0, Map.of());
        }

    }
}
