package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.20.1 client.render.entity.LivingEntityRenderer (class_922): a model and its feature layers. */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737; // model
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>(); // features

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    @Override public M method_4038() { return field_4737; } // getModel

    /** render: the model and its features; drawing does nothing here. */
    public void method_4072(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 consumers, int light) {
        float age = entity.field_6012 + tickDelta;
        // Limbs get 0, and yaw and pitch ignore tickDelta; the game uses the limb animator and
        // interpolates both.
        field_4737.method_2819(entity, 0, 0, age, entity.field_6241 - entity.field_6283, entity.method_36455());
        for (class_3887<T, M> feature : field_4738) feature.method_4199(matrices, consumers, light, entity, 0, 0, tickDelta, age, 0, entity.method_36455());
    }

    @Override public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 consumers, int light) { method_4072(entity, yaw, tickDelta, matrices, consumers, light); }
    protected final boolean method_4046(class_3887<T, M> feature) { return field_4738.add(feature); } // addFeature
    protected float method_4039(class_1309 entity) { return 90.0f; } // getLyingAngle
    /**
     * Always false here, while the game shows labels by visibility and team.
     */
    protected boolean method_4055(class_1309 entity) { return super.method_3921(entity); } // hasLabel
    protected class_1921 method_24302(T entity, boolean showBody, boolean translucent, boolean showOutline) { // getRenderLayer
        return class_1921.method_23580(method_3931(entity));
    }
}
