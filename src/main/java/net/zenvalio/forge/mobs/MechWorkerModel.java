/*
 * Maps every MechWorker, whatever its state, to the same three fixed resource locations, ignoring
 * the object argument; GeckoLib's AnimatedGeoModel reads these paths when the mob is drawn and
 * animated.
 */
package net.zenvalio.forge.mobs;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * Supplies GeckoLib with the mech_worker geometry, texture and animation files in the zenvalio
 * namespace.
 */
public class MechWorkerModel extends AnimatedGeoModel<MechWorker> {
	@Override
	public ResourceLocation getModelLocation(MechWorker object) {
		return new ResourceLocation("zenvalio","geo/mech_worker.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(MechWorker object) {
		return new ResourceLocation("zenvalio","textures/entity/mech_worker.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(MechWorker object) {
		// The walk and idle animation names set in MechWorker.predicate are looked up in this
		// file.
		return new ResourceLocation("zenvalio","animations/mech_worker.animation.json");
	}
}
