/*
 * Defines a class_1634 subclass registered as zenvalio:cyber_vex, sized 0.5 by 0.5. Its attributes
 * are built from class_1588.method_26918() with values 50, 20, 0.4, 4 and 6. Two sound hooks use
 * ModSounds events and the damage hook uses class_3417. method_24921 is answered by the inherited
 * method_7182.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModSounds;
import net.zenvalio.SpaceDimensions;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1634;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public class CyberVex extends class_1634 {

    /**
     * CYBER_VEX is set when the class loads, so it already exists by the time init passes it to
     * EntityAttributeRegistry.
     */
    public static RegistrySupplier<class_1299<CyberVex>> CYBER_VEX = SpaceDimensions.ENTITIES.register(SpaceDimensions.ID("cyber_vex"), () ->class_1299.class_1300.method_5903(CyberVex::new, class_1311.field_6302).method_17687(0.5f, 0.5f).method_27300(1).method_27299(64).method_5905("zenvalio:cyber_vex"));
    public CyberVex( class_1299<? extends class_1634> entityType,  class_1937 level) {
        super(entityType, level);
    }

    public static void init(){
        EntityAttributeRegistry.register(CYBER_VEX, () -> CyberVex.createAttributes());
    }

    /**
     * The same five attributes and values as CyberSpider, except the last one is 6 instead of 8.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 50.0D)
                .method_26868(class_5134.field_23717, 20.0D)
                .method_26868(class_5134.field_23719, 0.4D)
                .method_26868(class_5134.field_23721, 4.0D)
                .method_26868(class_5134.field_23724, 6.0D);
    }

    protected class_3414 method_5994() {
        return ModSounds.SOUND_EVENT_SERVO;
    }
    /**
     * The damage source is ignored, so every hit returns class_3417.field_26960.
     */
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_26960;
    }
    protected class_3414 method_6002() {
        return ModSounds.SOUND_EVENT_ACTIVATE;
    }

    /**
     * Returns whatever method_7182 gives, which may be null, as the annotation marks.
     */
    @Nullable
    public class_1297 method_24921() {
        return super.method_7182();
    }
}
