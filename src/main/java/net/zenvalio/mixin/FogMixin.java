/*
 * Overrides client fog for dimensions listed in PlanetConfigs.dims_with_fog. When the camera
 * entity is a class_746 in such a dimension, the shader fog is set to start at 8 and end at 64.
 * setupFog is then cancelled, so the vanilla fog values are not applied.
 */
package net.zenvalio.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.zenvalio.PlanetConfigs;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_4184;
import net.minecraft.class_5321;
import net.minecraft.class_746;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_758.class)
public class FogMixin
{
	@Inject( at = @At( value = "HEAD" ),
			method = "setupFog(Lnet/minecraft/client/Camera;Lnet/minecraft/client/renderer/FogRenderer$FogMode;FZF)V",
			cancellable = true )
		private static void OnapplyFog(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float fogParam, CallbackInfo ci) {
				class_1297 entity = camera.method_19331();
				if(entity instanceof class_746)
				{
		        class_5321<class_1937> dim = entity.method_37908().method_27983();
				// Other dimensions and other camera entities fall through to vanilla setupFog
				// unchanged.
				if(PlanetConfigs.dims_with_fog.contains(dim))
				{
					RenderSystem.setShaderFogStart(8);
		        	RenderSystem.setShaderFogEnd(64);	
					ci.cancel();
				}
				}
	}

}
