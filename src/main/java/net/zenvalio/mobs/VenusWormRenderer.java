/*
 * Draws VenusWorm with the venus_worm model and one fixed texture. The one-argument constructor
 * builds the model from the part baked at venus_worm.LAYER_LOCATION and uses a 0.3f shadow. The
 * three-argument form accepts any model and shadow radius.
 */
package net.zenvalio.mobs;

import net.zenvalio.models.venus_worm;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class VenusWormRenderer extends MobRenderer<VenusWorm, venus_worm> {

   private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio", "textures/entity/venus_worm.png");

   /**
    * Lets a caller pick the model instance and shadow radius instead of the defaults below.
    */
   public VenusWormRenderer(EntityRendererProvider.Context context, venus_worm entityModel, float shadowRadius) {
      super(context, entityModel, shadowRadius);
   }

   public VenusWormRenderer(EntityRendererProvider.Context context) {
      // Creates a new model from context.m_174023_ for each renderer, so renderers share no model
      // state.
      super(context, new venus_worm(context.
            m_174023_(venus_worm.LAYER_LOCATION)), 0.3f);
   }

   /**
    * Every worm gets the same texture, whatever its state.
    */
   @Override
   public ResourceLocation m_5478_(VenusWorm entity) {
      return TEXTURE;
   }
}
