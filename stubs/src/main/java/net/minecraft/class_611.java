package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.entity.model.SpiderEntityModel (class_611). */
public class class_611<T extends class_1297> extends class_5597<T> {
    private final class_630 root;

    public class_611(class_630 root) {
        this.root = root;
    }

    @Override public class_630 method_32008() { return root; }
    /**
     * Does nothing here, while the game turns the head and legs.
     */
    @Override public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) { }
}
