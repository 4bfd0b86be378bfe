package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.entity.SpiderEntityRenderer (class_949): spider model with its eyes layer. */
public class class_949<T extends class_1628> extends class_927<T, class_611<T>> {
    /**
     * Only the one-argument constructor exists here; the game's renderer also takes a model layer.
     */
    public class_949(class_5617.class_5618 ctx) {
        super(ctx, new class_611<>(ctx.method_32167(new class_5601(new class_2960("spider"), "main"))), 0.8f);
        method_4046(new class_1000<>(this));
    }

    public class_2960 method_4123(T entity) { return new class_2960("textures/entity/spider/spider.png"); } // getTexture
    @Override public class_2960 method_3931(T entity) { return method_4123(entity); }
    protected float method_4124(T entity) { return 180.0f; } // getLyingAngle
    @SuppressWarnings("unchecked")
    @Override protected float method_4039(class_1309 entity) { return method_4124((T) entity); }
}
