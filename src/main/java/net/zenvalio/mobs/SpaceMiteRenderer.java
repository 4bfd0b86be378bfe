/*
 * Pairs SpaceMite with a model baked from ModelLayers.f_171235_ through the renderer context, a
 * 0.3 shadow radius and one fixed texture. The three-argument constructor lets a caller supply its
 * own model and shadow radius instead.
 */
package net.zenvalio.mobs;

import net.minecraft.client.model.SilverfishModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

// Renders the space mite with the vanilla silverfish model.
public class SpaceMiteRenderer extends MobRenderer<SpaceMite, SilverfishModel<SpaceMite>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio", "textures/entity/space_mite.png");

    public SpaceMiteRenderer(EntityRendererProvider.Context context) {
        super(context, new SilverfishModel<SpaceMite>(context.m_174023_(ModelLayers.f_171235_)), 0.3f);
    }

    public SpaceMiteRenderer(EntityRendererProvider.Context context, SilverfishModel<SpaceMite> silverfishModel, float shadowRadius) {
        super(context, silverfishModel, shadowRadius);
    }

    @Override
    public ResourceLocation m_5478_(SpaceMite spaceMite) {
        return TEXTURE;
    }
}
