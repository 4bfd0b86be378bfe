package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.block.entity.BlockEntityRendererFactory (class_5614). */
@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5614.class_5615 ctx);

    /** Stand-in for Minecraft 1.20.1 client.render.block.entity.BlockEntityRendererFactory.Context (class_5615). */
    class class_5615 {
    }
}
