/*
 * Draws entities through GeckoLib's GeoEntityRenderer, giving each renderer a new AnoEyeModel for
 * its geometry, texture and animation file locations.
 */
package net.zenvalio.forge.mobs;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class AnoEyeRenderer extends GeoEntityRenderer {

	public AnoEyeRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new AnoEyeModel());
	}
}
