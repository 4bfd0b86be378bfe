/*
 * Declares a status effect with no behaviour of its own, registered through the shared effect
 * registry from a static field; calling the empty init loads the class and so performs that
 * registration.
 */
package net.zenvalio.effects;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.SpaceDimensions;
import net.minecraft.class_1291;
import net.minecraft.class_2960;
import net.minecraft.class_4081;

/**
 * Status effect registered under zenvalio:breatheable_effect in the beneficial category.
 */
public class BreatheableStatusEffect extends class_1291 {
    protected BreatheableStatusEffect() {
        super(class_4081.field_18271, 1);
    }

    public static final RegistrySupplier<class_1291> EFFECT = SpaceDimensions.EFFECT.register(
            new class_2960("zenvalio", "breatheable_effect"), BreatheableStatusEffect::new);

    public static void init(){
    }
}
