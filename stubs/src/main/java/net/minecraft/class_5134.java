package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.attribute.EntityAttributes (class_5134). */
public class class_5134 {
    private static class_1320 register(String id, class_1320 attribute) {
        return class_2378.method_10230(class_7923.field_41190, new class_2960(id), attribute);
    }

    /**
     * Plain attributes with no value range; Minecraft's are clamped, for example max health to 1
     * through 1024.
     */
    public static final class_1320 field_23716 = register("generic.max_health", new class_1320("attribute.name.generic.max_health", 20.0)); // GENERIC_MAX_HEALTH
    public static final class_1320 field_23717 = register("generic.follow_range", new class_1320("attribute.name.generic.follow_range", 32.0)); // GENERIC_FOLLOW_RANGE
    public static final class_1320 field_23718 = register("generic.knockback_resistance", new class_1320("attribute.name.generic.knockback_resistance", 0.0)); // GENERIC_KNOCKBACK_RESISTANCE
    public static final class_1320 field_23719 = register("generic.movement_speed", new class_1320("attribute.name.generic.movement_speed", 0.7)); // GENERIC_MOVEMENT_SPEED
    public static final class_1320 field_23720 = register("generic.flying_speed", new class_1320("attribute.name.generic.flying_speed", 0.4)); // GENERIC_FLYING_SPEED
    public static final class_1320 field_23721 = register("generic.attack_damage", new class_1320("attribute.name.generic.attack_damage", 2.0)); // GENERIC_ATTACK_DAMAGE
    public static final class_1320 field_23722 = register("generic.attack_knockback", new class_1320("attribute.name.generic.attack_knockback", 0.0)); // GENERIC_ATTACK_KNOCKBACK
    public static final class_1320 field_23724 = register("generic.armor", new class_1320("attribute.name.generic.armor", 0.0)); // GENERIC_ARMOR
}
