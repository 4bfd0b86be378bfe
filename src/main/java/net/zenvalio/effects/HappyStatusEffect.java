/*
 * Declares a status effect with no behaviour of its own; the static EFFECT field registers it when
 * the class loads, and calling the empty init forces that load.
 */
package net.zenvalio.effects;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.SpaceDimensions;
import net.minecraft.class_1291;
import net.minecraft.class_2960;
import net.minecraft.class_4081;

/**
 * Neutral-category status effect registered under zenvalio:happy.
 */
public class HappyStatusEffect extends class_1291 {
    public static final RegistrySupplier<class_1291> EFFECT = SpaceDimensions.EFFECT.register(
            new class_2960("zenvalio", "happy"), HappyStatusEffect::new);

    public static void init(){
    }

    public HappyStatusEffect() {
        super(class_4081.field_18273, 1);
    }
}
