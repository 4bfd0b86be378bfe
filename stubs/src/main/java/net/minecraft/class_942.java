package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1 client.render.entity.SilverfishEntityRenderer (class_942). Its supertype is raw, as the mod's
 * renderers override its methods in their erased forms; the game's model is not stood in, so it
 * draws an empty part.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class class_942 extends class_927 {
    public class_942(class_5617.class_5618 ctx) {
        super(ctx, new class_611<>(ctx.method_32167(new class_5601(new class_2960("silverfish"), "main"))), 0.3f);
    }

    public class_2960 method_4108(class_1614 entity) { return new class_2960("textures/entity/silverfish.png"); } // getTexture
    @Override public class_2960 method_3931(class_1297 entity) { return method_4108((class_1614) entity); }
    // Gives 90 here; the game's silverfish lies at 180.
    protected float method_4107(class_1614 entity) { return super.method_4039(entity); } // getLyingAngle
    @Override protected float method_4039(class_1309 entity) { return method_4107((class_1614) entity); }
}
