/*
 * Shaped matching is not done here. The pattern is flattened to its non-space ingredients, then
 * matched and fitted as a shapeless recipe, with no width, height or mirroring as in Minecraft.
 */
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Stand-in for Minecraft 1.20.1 recipe.ShapedRecipe (class_1869): a pattern's ingredients and its result. */
public class class_1869 extends class_1867 {
    public class_1869(class_2960 id, class_2371<class_1856> ingredients, class_1799 output) {
        super(id, ingredients, output);
    }

    @Override public class_1865<?> method_8119() { return class_1865.field_9035; }

    /** Stand-in for Minecraft 1.20.1 recipe.ShapedRecipe.Serializer (class_1870): the pattern read row by row through the key. */
    public static class class_1870 implements class_1865<class_1869> {
        @Override public class_1869 method_8121(class_2960 id, JsonObject json) {
            JsonObject key = json.getAsJsonObject("key");
            class_2371<class_1856> ingredients = class_2371.method_10211();
            for (JsonElement row : json.getAsJsonArray("pattern")) {
                for (char c : row.getAsString().toCharArray()) {
                    if (c == ' ') continue;
                    JsonElement k = null;
                    for (Map.Entry<String, JsonElement> e : key.entrySet()) if (e.getKey().equals(String.valueOf(c))) k = e.getValue();
                    if (k == null) throw new IllegalArgumentException("Pattern references symbol '" + c + "' but it's not defined in the key");
                    ingredients.add(class_1856.method_52177(k));
                }
            }
            return new class_1869(id, ingredients, class_1867.output(json.getAsJsonObject("result")));
        }

        @Override public class_1869 method_8122(class_2960 id, class_2540 buf) { class_1867 r = class_1867.readBody(id, buf); return new class_1869(id, r.ingredients, r.output); }
        @Override public void method_8124(class_2540 buf, class_1869 recipe) { recipe.writeBody(buf); }
    }
}
