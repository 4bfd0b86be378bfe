package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.entity.feature.SpiderEyesFeatureRenderer (class_1000). */
public class class_1000<T extends class_1297, M extends class_583<T>> extends class_4606<T, M> {
    public class_1000(class_3883<T, M> context) {
        super(context);
    }

    @Override public class_1921 method_23193() { return class_1921.method_23026(new class_2960("textures/entity/spider_eyes.png")); }
}
