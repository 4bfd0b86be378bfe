package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.entity.EntityRenderDispatcher (class_898): rendering does nothing here. */
public class class_898 {
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 consumers, int light) { } // render
}
