package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.20.1 client.model.ModelPartData (class_5610): a part definition and its children. */
public class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) { // addChild
        class_5610 child = new class_5610(builder, transform);
        // A repeated name here drops the old child's own children, while the game moves them onto
        // the new child.
        children.put(name, child);
        return child;
    }


    /** createPart: the model part tree. */
    public class_630 method_32112(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((n, d) -> parts.put(n, d.method_32112(textureWidth, textureHeight)));
        class_630 part = new class_630(builder == null ? 0 : builder.cuboids.size(), parts);
        part.method_33425(transform);
        return part;
    }
}
