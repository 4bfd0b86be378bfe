/*
 * Client-side GeckoLib renderer for the resonator block entity. Its nested model answers every
 * lookup with a fixed resource location and ignores the entity passed in, so all resonators share
 * one geometry, texture and animation file.
 */
package net.zenvalio.forge;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class ResonatorBlockRenderer extends GeoBlockRenderer<ResonatorBlock.ResonatorBlockEntity>
{
    public ResonatorBlockRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        // A new model instance is created per renderer and handed to GeoBlockRenderer, which
        // queries it for the three locations when drawing.
        super(rendererDispatcherIn, new ResonatorBlockModel());
    }

    /**
     * All three paths are in the zenvalio namespace and must match asset files; the animation
     * file must define "animation.cosmic_resonator.spin", which the block entity plays.
     */
    public static class ResonatorBlockModel extends AnimatedGeoModel<ResonatorBlock.ResonatorBlockEntity>
    {

        @Override
        public ResourceLocation getModelLocation(ResonatorBlock.ResonatorBlockEntity object) {
            return new ResourceLocation("zenvalio","geo/cosmic_resonator.geo.json");
        }

        @Override
        public ResourceLocation getTextureLocation(ResonatorBlock.ResonatorBlockEntity object) {
            return new ResourceLocation("zenvalio","textures/block/cosmic_resonator.png");
        }

        @Override
        public ResourceLocation getAnimationFileLocation(ResonatorBlock.ResonatorBlockEntity animatable) {
            return new ResourceLocation("zenvalio", "animations/cosmic_resonator.animation.json");
        }
    }
}
