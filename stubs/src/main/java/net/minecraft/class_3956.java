package net.minecraft;

/** Stand-in for Minecraft 1.20.1 recipe.RecipeType (class_3956). */
public interface class_3956<T extends class_1860<?>> {
    class_3956<class_1860<class_1263>> field_17545 = method_17726("crafting"); // CRAFTING
    class_3956<class_1860<class_1263>> field_17546 = method_17726("smelting"); // SMELTING

    /** register */
    static <T extends class_1860<?>> class_3956<T> method_17726(String id) {
        return class_2378.method_10230(class_7923.field_41188, new class_2960(id), new class_3956<T>() {
            @Override public String toString() { return id; }
        });
    }
}
