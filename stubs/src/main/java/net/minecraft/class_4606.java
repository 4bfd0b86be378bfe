package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.entity.feature.EyesFeatureRenderer (class_4606). */
public abstract class class_4606<T extends class_1297, M extends class_583<T>> extends class_3887<T, M> {
    public class_4606(class_3883<T, M> context) {
        super(context);
    }

    public abstract class_1921 method_23193(); // getEyesTexture

    @Override public void method_4199(class_4587 matrices, class_4597 consumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        method_17165().method_2828(matrices, consumers.getBuffer(method_23193()), 15728640, class_4608.field_21444, 1, 1, 1, 1);
    }
}
