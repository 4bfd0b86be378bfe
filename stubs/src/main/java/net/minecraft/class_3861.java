package net.minecraft;

import com.google.gson.JsonObject;

/** Stand-in for Minecraft 1.20.1 recipe.SmeltingRecipe (class_3861): one input, one result. */
public class class_3861 extends class_1867 {
    private final int cookTime;

    public class_3861(class_2960 id, class_1856 input, class_1799 output, int cookTime) {
        super(id, class_2371.method_10212(class_1856.field_9017, input), output);
        this.cookTime = cookTime;
    }

    @Override public class_3956<?> method_17716() { return class_3956.field_17546; }
    @Override public class_1865<?> method_8119() { return class_1865.field_9042; }

    /** The smelting serializer: ingredient, result id, cooking time. */
    public static class Serializer implements class_1865<class_3861> {
        @Override public class_3861 method_8121(class_2960 id, JsonObject json) {
            class_1799 out = new class_1799(class_7923.field_41178.method_10223(new class_2960(json.get("result").getAsString())));
            // Group, category and experience are not read; the game's cooking serializer reads
            // them too, and it also defaults the cooking time to 200.
            return new class_3861(id, class_1856.method_52177(json.get("ingredient")), out, json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 200);
        }

        @Override public class_3861 method_8122(class_2960 id, class_2540 buf) {
            class_1867 r = class_1867.readBody(id, buf);
            return new class_3861(id, r.ingredients.get(0), r.output, buf.method_10816());
        }

        @Override public void method_8124(class_2540 buf, class_3861 recipe) { recipe.writeBody(buf); buf.method_10804(recipe.cookTime); }
    }
}
