package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.entity.EntityRenderer (class_897). */
public abstract class class_897<T extends class_1297> {
    protected float field_4673; // shadowRadius

    protected class_897(class_5617.class_5618 ctx) {
    }

    public abstract class_2960 method_3931(T entity); // getTexture
    /** hasLabel: only named entities show a label; the stand-in draws none. Its parameter is the erased entity type, as the game's bridge method has it. */
    protected boolean method_3921(class_1297 entity) { return false; }
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 consumers, int light) { } // render
}
