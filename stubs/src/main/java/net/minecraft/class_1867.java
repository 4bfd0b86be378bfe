package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.20.1 recipe.ShapelessRecipe (class_1867): ingredients in any slots, and its result. */
public class class_1867 implements class_1860<class_1263> {
    private final class_2960 id;
    final class_2371<class_1856> ingredients;
    final class_1799 output;

    public class_1867(class_2960 id, class_2371<class_1856> ingredients, class_1799 output) {
        this.id = id;
        this.ingredients = ingredients;
        this.output = output;
    }

    @Override public class_2960 method_8114() { return id; }
    @Override public class_1799 method_8110(class_5455 registryManager) { return output; }
    @Override public class_2371<class_1856> method_8117() { return ingredients; }
    @Override public class_3956<?> method_17716() { return class_3956.field_17545; }
    @Override public class_1865<?> method_8119() { return class_1865.field_9031; }
    @Override public boolean method_8113(int width, int height) { return width * height >= ingredients.size(); }
    @Override public class_1799 method_8116(class_1263 inventory, class_5455 registryManager) { return output.method_7972(); }

    /** matches: each ingredient takes a different non-empty slot, and no stack is left over. */
    @Override public boolean method_8115(class_1263 inventory, class_1937 world) {
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < inventory.method_5439(); i++) if (!inventory.method_5438(i).method_7960()) stacks.add(inventory.method_5438(i));
        if (stacks.size() != ingredients.size()) return false;
        for (class_1856 ing : ingredients) {
            class_1799 found = null;
            for (class_1799 s : stacks) if (ing.test(s)) { found = s; break; }
            if (found == null) return false;
            stacks.remove(found);
        }
        return true;
    }

    static class_1799 output(JsonObject result) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(result.get("item").getAsString())));
        if (result.has("count")) stack.method_7939(result.get("count").getAsInt());
        return stack;
    }

    static class_1867 readBody(class_2960 id, class_2540 buf) {
        class_2371<class_1856> ingredients = class_2371.method_10211();
        int n = buf.method_10816();
        for (int i = 0; i < n; i++) ingredients.add(class_1856.method_8086(buf));
        return new class_1867(id, ingredients, buf.method_10819());
    }

    /**
     * No group or category is written before the ingredients, unlike Minecraft's packet layout.
     */
    void writeBody(class_2540 buf) {
        buf.method_10804(ingredients.size());
        for (class_1856 i : ingredients) i.method_8088(buf);
        buf.method_10793(output);
    }

    /** Stand-in for Minecraft 1.20.1 recipe.ShapelessRecipe.Serializer (class_1868). */
    public static class class_1868 implements class_1865<class_1867> {
        /**
         * Zero or more than nine ingredients are accepted here; Minecraft rejects both.
         */
        @Override public class_1867 method_8121(class_2960 id, JsonObject json) {
            class_2371<class_1856> ingredients = class_2371.method_10211();
            for (JsonElement e : json.getAsJsonArray("ingredients")) ingredients.add(class_1856.method_52177(e));
            return new class_1867(id, ingredients, output(json.getAsJsonObject("result")));
        }

        @Override public class_1867 method_8122(class_2960 id, class_2540 buf) { return readBody(id, buf); }
        @Override public void method_8124(class_2540 buf, class_1867 recipe) { recipe.writeBody(buf); }
    }
}
