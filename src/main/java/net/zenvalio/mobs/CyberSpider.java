/*
 * Defines a class_1628 subclass registered as zenvalio:cyber_spider, sized 0.75 by 0.75. Its
 * attributes are built from class_1588.method_26918() with values 50, 20, 0.4, 4 and 8, and init
 * registers them for CYBER_SPIDER. Three sound hooks are answered from ModSounds and class_3417.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModSounds;
import net.zenvalio.SpaceDimensions;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1628;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class CyberSpider extends class_1628 {
    public CyberSpider(class_1299<? extends class_1628> entityType, class_1937 level) {
        super(entityType, level);
    }
    /**
     * CYBER_SPIDER is set when the class loads, so it already exists when init hands the same
     * supplier to EntityAttributeRegistry.
     */
    public static RegistrySupplier<class_1299<CyberSpider>> CYBER_SPIDER = SpaceDimensions.ENTITIES.register(SpaceDimensions.ID("cyber_spider"), () ->class_1299.class_1300.method_5903(CyberSpider::new, class_1311.field_6302).method_17687(0.75f, 0.75f).method_27300(1).method_27299(64).method_5905("zenvalio:cyber_spider"));
    public static void init(){
        EntityAttributeRegistry.register(CYBER_SPIDER, () -> CyberSpider.createAttributes());

    }

    public static class_5132.class_5133 createAttributes() {
        // These values match CyberVex except the last attribute, which is 8 here and 6 there.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 50.0D)
                .method_26868(class_5134.field_23717, 20.0D)
                .method_26868(class_5134.field_23719, 0.4D)
                .method_26868(class_5134.field_23721, 4.0D)
                .method_26868(class_5134.field_23724, 8.0D);
    }
    protected class_3414 method_5994() {
        return ModSounds.SOUND_EVENT_SERVO;
    }
    /**
     * The damage source is ignored; every hit returns class_3417.field_26960, while the other two
     * hooks return ModSounds events.
     */
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_26960;
    }
    protected class_3414 method_6002() {
        return ModSounds.SOUND_EVENT_ACTIVATE;
    }
}
