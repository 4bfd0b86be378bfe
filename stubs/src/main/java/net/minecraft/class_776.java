package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.block.BlockRenderManager (class_776): rendering does nothing here. */
public class class_776 {
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 consumers, int light, int overlay) { } // renderBlockAsEntity
}
