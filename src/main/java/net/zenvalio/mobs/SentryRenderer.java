/*
 * Draws Sentry entities with the mod's sentry model. The one-argument constructor bakes that model
 * from sentry.LAYER_LOCATION with a 0.3 shadow radius. The three-argument constructor takes the
 * model and shadow radius from the caller. m_5478_ returns TEXTURE for every sentry, whatever its
 * state.
 */
package net.zenvalio.mobs;

import net.zenvalio.models.sentry;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SentryRenderer extends MobRenderer<Sentry, EntityModel<Sentry>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio", "textures/entity/sentry.png");
    private static final ResourceLocation OWNED_TEXTURE = new ResourceLocation("zenvalio", "textures/entity/sentry_owned.png");

    public SentryRenderer(EntityRendererProvider.Context context, EntityModel<Sentry> entityModel, float shadowRadius) {
        super(context, entityModel, shadowRadius);
    }

    public SentryRenderer(EntityRendererProvider.Context context) {
        super(context, new sentry(context.m_174023_(sentry.LAYER_LOCATION)), 0.3f);
    }

    @Override
    public ResourceLocation m_5478_(Sentry sentry) {
        return TEXTURE;
    }
}
