package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.20.1 registry.Registries (class_7923): the game's registries, filled with the vanilla content the mod touches. */
public class class_7923 {
    private static final Map<class_5321<?>, class_2378<?>> BY_KEY = new HashMap<>();

    private static <T> class_2370<T> create(class_5321<class_2378<T>> key, String defaultId) {
        class_2370<T> registry = new class_2370<>(key, defaultId == null ? null : new class_2960(defaultId));
        BY_KEY.put(key, registry);
        return registry;
    }

    private static <T> class_2370<T> create(String name) {
        return create(class_5321.method_29180(new class_2960(name)), null);
    }

    public static final class_7922<class_2248> field_41175 = create(class_7924.field_41254, "air"); // BLOCK
    public static final class_7922<class_1792> field_41178 = create(class_7924.field_41197, "air"); // ITEM
    public static final class_7922<class_1299<?>> field_41177 = create(class_7924.field_41266, "pig"); // ENTITY_TYPE
    public static final class_2378<class_2591<?>> field_41181 = create(class_7924.field_41255, null); // BLOCK_ENTITY_TYPE
    public static final class_2378<class_3917<?>> field_41187 = create(class_7924.field_41207, null); // SCREEN_HANDLER
    public static final class_2378<class_1291> field_41174 = create(class_7924.field_41208, null); // STATUS_EFFECT
    public static final class_2378<class_1761> field_44687 = create(class_7924.field_44688, null); // ITEM_GROUP
    public static final class_2378<class_4158> field_41128 = create(class_7924.field_41212, null); // POINT_OF_INTEREST_TYPE
    public static final class_2378<class_1865<?>> field_41189 = create(class_7924.field_41216, null); // RECIPE_SERIALIZER
    public static final class_2378<class_3956<?>> field_41188 = create(class_7924.field_41217, null); // RECIPE_TYPE
    public static final class_7922<class_3852> field_41195 = create(class_7924.field_41234, "none"); // VILLAGER_PROFESSION
    public static final class_2378<class_3414> field_41172 = create("sound_event"); // SOUND_EVENT
    public static final class_2378<class_1320> field_41190 = create("attribute"); // ATTRIBUTE

    /** The registry under the given key, as the mod's registrars look it up. */
    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> byKey(class_5321<? extends class_2378<T>> key) {
        class_2378<T> registry = (class_2378<T>) BY_KEY.get(key);
        if (registry == null) throw new IllegalArgumentException("No registry " + key.method_29177());
        return registry;
    }
}
