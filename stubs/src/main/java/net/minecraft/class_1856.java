/*
 * Only {"item": id} entries are read; a {"tag": ...} entry, which Minecraft accepts, fails here on
 * its missing item field.
 */
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for Minecraft 1.20.1 recipe.Ingredient (class_1856): the items that match, from {"item": id} or a list of them. */
public class class_1856 implements Predicate<class_1799> {
    public static final class_1856 field_9017 = new class_1856(new class_1799[0]); // EMPTY
    private final class_1799[] stacks;

    private class_1856(class_1799[] stacks) {
        this.stacks = stacks;
    }

    public class_1799[] method_8105() { return stacks; } // getMatchingStacks

    @Override public boolean test(class_1799 stack) { return method_8093(stack); }

    /** test: the stack's item is one of the matching items (an empty ingredient matches an empty stack). */
    public boolean method_8093(class_1799 stack) {
        if (stack == null) return false;
        if (stacks.length == 0) return stack.method_7960();
        for (class_1799 s : stacks) if (s.method_31574(stack.method_7909())) return true;
        return false;
    }

    public static class_1856 method_8091(class_1935... items) { // ofItems
        class_1799[] out = new class_1799[items.length];
        for (int i = 0; i < items.length; i++) out[i] = new class_1799(items[i]);
        return new class_1856(out);
    }


    /** fromJson: an object naming an item, or an array of such objects. */
    public static class_1856 method_52177(JsonElement json) {
        // Errors here are IllegalArgumentException, where Minecraft throws JsonSyntaxException.
        if (json == null || json.isJsonNull()) throw new IllegalArgumentException("Item cannot be null");
        List<class_1799> out = new ArrayList<>();
        if (json.isJsonArray()) for (JsonElement e : json.getAsJsonArray()) out.add(item(e.getAsJsonObject()));
        else out.add(item(json.getAsJsonObject()));
        return new class_1856(out.toArray(new class_1799[0]));
    }

    private static class_1799 item(JsonObject o) {
        class_2960 id = new class_2960(o.get("item").getAsString());
        if (!class_7923.field_41178.method_10250(id)) throw new IllegalArgumentException("Unknown item '" + id + "'");
        return new class_1799(class_7923.field_41178.method_10223(id));
    }

    /**
     * Always writes an array, even for one item, where Minecraft writes a single object.
     */
    public JsonElement toJson() {
        JsonArray a = new JsonArray();
        for (class_1799 s : stacks) { JsonObject o = new JsonObject(); o.addProperty("item", class_7923.field_41178.method_10221(s.method_7909()).toString()); a.add(o); }
        return a;
    }

    public void method_8088(class_2540 buf) { // write
        buf.method_10804(stacks.length);
        for (class_1799 s : stacks) buf.method_10793(s);
    }

    public static class_1856 method_8086(class_2540 buf) { // fromPacket
        class_1799[] out = new class_1799[buf.method_10816()];
        for (int i = 0; i < out.length; i++) out[i] = buf.method_10819();
        return new class_1856(out);
    }
}
