package net.minecraft;

import com.google.gson.JsonObject;

/** Stand-in for Minecraft 1.20.1 recipe.RecipeSerializer (class_1865), with the vanilla crafting and smelting serializers. */
public interface class_1865<T extends class_1860<?>> {
    /**
     * Only three serializers here; Minecraft registers many more.
     */
    class_1865<class_1869> field_9035 = method_17724("crafting_shaped", new class_1869.class_1870()); // SHAPED
    class_1865<class_1867> field_9031 = method_17724("crafting_shapeless", new class_1867.class_1868()); // SHAPELESS
    class_1865<class_3861> field_9042 = method_17724("smelting", new class_3861.Serializer()); // SMELTING

    T method_8121(class_2960 id, JsonObject json); // read
    T method_8122(class_2960 id, class_2540 buf); // read
    void method_8124(class_2540 buf, T recipe); // write

    /** register */
    static <S extends class_1865<T>, T extends class_1860<?>> S method_17724(String id, S serializer) {
        return class_2378.method_10230(class_7923.field_41189, new class_2960(id), serializer);
    }
}
