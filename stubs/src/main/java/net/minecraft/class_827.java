package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.block.entity.BlockEntityRenderer (class_827). */
public interface class_827<T extends class_2586> {
    void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay); // render

}
