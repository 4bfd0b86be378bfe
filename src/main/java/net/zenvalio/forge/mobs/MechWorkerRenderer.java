/*
 * Draws MechWorker entities through GeckoLib's GeoEntityRenderer, giving each renderer its own
 * MechWorkerModel for resource locations.
 */
package net.zenvalio.forge.mobs;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class MechWorkerRenderer extends GeoEntityRenderer {

	public MechWorkerRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MechWorkerModel());
	}

}
