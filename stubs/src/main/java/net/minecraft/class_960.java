package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1 client.render.entity.VexEntityRenderer (class_960). Its supertype is raw, as the mod's
 * renderers override its methods in their erased forms; the game's model is not stood in, so it
 * draws an empty part.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class class_960 extends class_927 {
    public class_960(class_5617.class_5618 ctx) {
        super(ctx, new class_611<>(ctx.method_32167(new class_5601(new class_2960("vex"), "main"))), 0.3f);
    }

    // Ignores charging, unlike the game's charging texture.
    public class_2960 method_4144(class_1634 entity) { return new class_2960("textures/entity/vex.png"); } // getTexture
    @Override public class_2960 method_3931(class_1297 entity) { return method_4144((class_1634) entity); }
}
