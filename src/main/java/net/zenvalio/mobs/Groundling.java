/*
 * Defines a mob type on top of class_1614, registers it in the mod's entity registry, and supplies
 * its attribute set. The supplier in GROUNDLING builds the type lazily. init() ties
 * createAttributes to that supplier through GROUNDLING::get, so the attributes are looked up
 * against whatever the registry resolved.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.SpaceDimensions;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1614;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class Groundling extends class_1614 {
    public static void init() {
        EntityAttributeRegistry.register(GROUNDLING::get, Groundling::createAttributes);
    }

    /**
     * Starts from the class_1588 base builder and overrides four values; the last one is 0.55.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 24)
                .method_26868(class_5134.field_23721, 8)
                .method_26868(class_5134.field_23717, 20)
                .method_26868(class_5134.field_23719, 0.55);
    }
    public Groundling(class_1299<? extends class_1614> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * The builder uses a 4 by 4 size, tracking values 1 and 64, and the id "zenvalio:groundling",
     * which matches the registry name passed to SpaceDimensions.ID.
     */
    public static RegistrySupplier<class_1299<Groundling>> GROUNDLING = SpaceDimensions.ENTITIES.register(SpaceDimensions.ID("groundling"), () -> 
    class_1299.class_1300.method_5903(Groundling::new,  class_1311.field_6302)
    .method_17687(4, 4)
    .method_27300(1)
    .method_27299(64)
    .method_5905("zenvalio:groundling")
    );
}
