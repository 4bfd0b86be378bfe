package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.model.ModelData (class_5609). */
public class class_5609 {
    private final class_5610 root = new class_5610(null, class_5603.method_32090(0, 0, 0));

    public class_5610 method_32111() { return root; } // getRoot
}
