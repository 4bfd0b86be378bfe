/*
 * Cancels getStarBrightness at its head and makes it return 1.0 when the key from method_27983 of
 * the level held in class_310.method_1551().field_1687 is in PlanetConfigs.planet_id_map with a
 * pressure of 0. For any other level the callback sets nothing, and the method runs its own body.
 */
package net.zenvalio.mixin;

import net.zenvalio.PlanetConfigs;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_638.class)
public abstract class StarsMixin {

    /**
     * Shadowed from the target class; this mixin does not read it.
     */
    @Shadow @Final private class_638.class_5271 field_24430;

    @Shadow public abstract class_638.class_5271 method_28104();

    // Planets without an atmosphere show the stars at full brightness
    @Inject(at = @At("HEAD"), method = "getStarBrightness(F)F", cancellable = true)
    private void FgetFogColorOverride(float partialTick, CallbackInfoReturnable<Float> info)
    {

        // containsKey is checked first, so a level missing from the map short-circuits before get,
        // and pressure is never read from a null entry.
        if (PlanetConfigs.planet_id_map.containsKey(class_310.method_1551().field_1687.method_27983()) && PlanetConfigs.planet_id_map.get(class_310.method_1551().field_1687.method_27983()).pressure == 0){
            // On a cancellable callback, setting the return value makes the target return 1.0 at
            // once and skips its own body.
            info.setReturnValue(1.0f);
        }
    }
}
