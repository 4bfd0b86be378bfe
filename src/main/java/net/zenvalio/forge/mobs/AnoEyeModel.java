package net.zenvalio.forge.mobs;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * Supplies GeckoLib with the ano_eye geometry, texture and hover_sleep animation files, all in the
 * zenvalio namespace.
 */
public class AnoEyeModel extends AnimatedGeoModel<AnoEye> {
	@Override
	public ResourceLocation getModelLocation(AnoEye object) {
		return new ResourceLocation("zenvalio","geo/ano_eye.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(AnoEye object) {
		return new ResourceLocation("zenvalio","textures/entity/ano_eye.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(AnoEye object) {
		return new ResourceLocation("zenvalio","animations/ano_eye.hover_sleep.animation.json");
	}
}
