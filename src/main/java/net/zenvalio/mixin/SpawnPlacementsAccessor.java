/*
 * Exposes class_1317's static register method through a Mixin invoker, so EuropaFishA.init can add
 * a rule for an entity type with its placement type, heightmap type and predicate.
 */
package net.zenvalio.mixin;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1317;
import net.minecraft.class_2902;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1317.class)
public interface SpawnPlacementsAccessor {
    @Invoker("register")
    @SuppressWarnings("static-invoke-dynamic")
    static <T extends  class_1308>  void invokeRegister(
            class_1299<T> entityType, class_1317.class_1319 decoratorType, class_2902.class_2903 heightMapType, class_1317.class_4306<T> decoratorPredicate) {
        // Mixin replaces this body when the invoker is applied, so the throw is reached only if it
        // was not.
        throw new AssertionError();
    }
}
