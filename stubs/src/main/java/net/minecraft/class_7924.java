package net.minecraft;

/** Stand-in for Minecraft 1.20.1 registry.RegistryKeys (class_7924): the keys of the registries the mod uses. */
public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(new class_2960("item")); // ITEM
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(new class_2960("block")); // BLOCK
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = class_5321.method_29180(new class_2960("block_entity_type")); // BLOCK_ENTITY_TYPE
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.method_29180(new class_2960("entity_type")); // ENTITY_TYPE
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = class_5321.method_29180(new class_2960("menu")); // SCREEN_HANDLER
    public static final class_5321<class_2378<class_1291>> field_41208 = class_5321.method_29180(new class_2960("mob_effect")); // STATUS_EFFECT
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.method_29180(new class_2960("dimension")); // WORLD
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(new class_2960("creative_mode_tab")); // ITEM_GROUP
    public static final class_5321<class_2378<class_4158>> field_41212 = class_5321.method_29180(new class_2960("point_of_interest_type")); // POINT_OF_INTEREST_TYPE
    public static final class_5321<class_2378<class_1865<?>>> field_41216 = class_5321.method_29180(new class_2960("recipe_serializer")); // RECIPE_SERIALIZER
    public static final class_5321<class_2378<class_3956<?>>> field_41217 = class_5321.method_29180(new class_2960("recipe_type")); // RECIPE_TYPE
    public static final class_5321<class_2378<class_3852>> field_41234 = class_5321.method_29180(new class_2960("villager_profession")); // VILLAGER_PROFESSION
}
