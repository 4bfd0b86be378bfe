package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.item.ItemRenderer (class_918): rendering does nothing here. */
public class class_918 {
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 consumers, class_1937 world, int seed) { } // renderItem
    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 consumers, int light, int overlay, class_1087 model) { } // renderItem
    /**
     * Gives a fresh empty model for any stack, not the game's baked one.
     */
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) { return new class_1087() { }; } // getModel
}
