package net.zenvalio.mixin;

import net.zenvalio.PlanetConfigs;
import net.zenvalio.SimpleSkyboxConfig;
import net.zenvalio.Skybox;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_5321;
import net.minecraft.class_761;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands the sky of the mod's dimensions to Skybox, with the world renderer as its RenderAccessor
 * (client).
 */
@Mixin(class_761.class)
public abstract class SkyRendererMixin {

	/**
	 * A dimension with a skybox in skybox_by_dim gets the six-face skybox; any other planet dimension except
	 * the overworld gets Skybox's vanilla-style sky with its own sun and moon. Anything else keeps
	 * the vanilla sky.
	 */
	@Inject(at = @At("HEAD"),
			method = "renderSky(Lnet/minecraft/class_4587;Lorg/joml/Matrix4f;FLnet/minecraft/class_4184;ZLjava/lang/Runnable;)V",
			cancellable = true)
	private void onRenderSky(class_4587 matrices, Matrix4f projection, float tickDelta, class_4184 camera, boolean thickFog, Runnable fogCallback, CallbackInfo ci) {
		// Assumes a client world is loaded while the sky is drawn.
		class_310 mc = class_310.method_1551();
		class_5321<class_1937> dim = mc.field_1687.method_27983();
		SimpleSkyboxConfig.ConfigItem item = SimpleSkyboxConfig.skybox_by_dim.get(dim);
		// The skybox check comes first, so a planet dimension listed in skybox_by_dim gets the
		// skybox rather than the vanilla-style sky.
		if (item != null) {
			Skybox.getInstance().renderSKYBOX((RenderAccessor) this, matrices, item, mc, projection, tickDelta, fogCallback);
			// Cancelling at HEAD skips the whole vanilla sky, including its own sun and moon.
			ci.cancel();
		} else if (dim != class_1937.field_25179 && PlanetConfigs.planet_id_map.containsKey(dim)) {
			// The null item tells Skybox there is no skybox config for this dimension.
			Skybox.getInstance().renderVanillaStyleSky((RenderAccessor) this, matrices, null, mc, projection, tickDelta, fogCallback);
			ci.cancel();
		}
	}
}
