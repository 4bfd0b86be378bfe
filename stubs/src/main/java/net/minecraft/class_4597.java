package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.VertexConsumerProvider (class_4597). */
public interface class_4597 {
    /**
     * Always the discarding consumer, unlike Minecraft's real buffers.
     */
    default class_4588 getBuffer(class_1921 layer) { return class_4588.IGNORE; }
}
