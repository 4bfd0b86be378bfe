package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1 client.render.entity.SlimeEntityRenderer (class_945). Its supertype is raw, as the mod's
 * renderers override its methods in their erased forms; the game's model is not stood in, so it
 * draws an empty part.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class class_945 extends class_927 {
    public class_945(class_5617.class_5618 ctx) {
        // Lacks the game's size scaling and overlay layer.
        super(ctx, new class_611<>(ctx.method_32167(new class_5601(new class_2960("slime"), "main"))), 0.25f);
    }

    public class_2960 method_4116(class_1621 entity) { return new class_2960("textures/entity/slime.png"); } // getTexture
    @Override public class_2960 method_3931(class_1297 entity) { return method_4116((class_1621) entity); }
}
