package dev.architectury.registry.level.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

/** Stand-in for Architectury's EntityAttributeRegistry: default attributes of each living entity type. */
public class EntityAttributeRegistry {
    private static final Map<Supplier<? extends class_1299<? extends class_1309>>, Supplier<class_5132.class_5133>> PENDING = new HashMap<>();
    private static final Map<class_1299<?>, class_5132> BUILT = new HashMap<>();

    public static void register(Supplier<? extends class_1299<? extends class_1309>> type, Supplier<class_5132.class_5133> attribute) {
        PENDING.put(type, attribute);
    }

    /** The attributes registered for the type, or null when it has none. */
    public static class_5132 get(class_1299<?> type) {
        PENDING.entrySet().removeIf(e -> {
            BUILT.put(e.getKey().get(), e.getValue().get().method_26866());
            return true;
        });
        return BUILT.get(type);
    }
}
