package net.minecraft;

/** Stand-in for Minecraft 1.20.1 recipe.Recipe (class_1860). */
public interface class_1860<C extends class_1263> {
    boolean method_8115(C inventory, class_1937 world); // matches
    class_1799 method_8116(C inventory, class_5455 registryManager); // craft
    boolean method_8113(int width, int height); // fits
    class_1799 method_8110(class_5455 registryManager); // getOutput
    class_2960 method_8114(); // getId
    class_1865<?> method_8119(); // getSerializer
    class_3956<?> method_17716(); // getType

    default class_2371<class_1856> method_8117() { return class_2371.method_10211(); } // getIngredients
}
