/*
 * Makes getRainLevel return 0 for every dimension in planet_id_map other than field_25179, so
 * those worlds show no rain. Every other world keeps the vanilla rain level.
 */
package net.zenvalio.mixin;

import net.zenvalio.PlanetConfigs;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public class RainBlockerMixin
{
    
	@Inject(at = @At("HEAD"), method = "getRainLevel(F)F", cancellable=true)
	private void FgetRainGradient(float delta,CallbackInfoReturnable<Float> info) {
		if(PlanetConfigs.planet_id_map.containsKey(((class_1937)(Object)this).method_27983())
		   && ((class_1937)(Object)this).method_27983() != class_1937.field_25179)
		{
			// setReturnValue cancels the call. The return only leaves this handler.
			info.setReturnValue(0.0f);
			return;
		}
		
	}
	
}
