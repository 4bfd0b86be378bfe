/*
 * Draws an EnderMan with the parent EndermanRenderer, enlarged tenfold on every axis and always
 * textured with holo_ender.png. The scale is wrapped around the parent's draw call, so only that
 * call sees it.
 */
package net.zenvalio.mobs;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EndermanRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.EnderMan;

public class HoloEnderRenderer extends EndermanRenderer {

   /**
    * Despite its name, this points at the holo_ender texture, and m_5478_ returns it for every
    * entity.
    */
   private static final ResourceLocation ENDERMAN_LOCATION = new ResourceLocation("zenvalio", "textures/entity/holo_ender.png");
   public HoloEnderRenderer(EntityRendererProvider.Context context) {
      super(context);
   }

   @Override
   public void m_7392_(EnderMan entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
      // The calls on 73 and 76 bracket the scale on 74, so the tenfold factor applies only to the
      // parent draw.
      poseStack.m_85836_();
      poseStack.m_85841_(10.0f, 10.0f, 10.0f);
      super.m_7392_(entity, yaw, partialTicks, poseStack, multiBufferSource, packedLight);
      poseStack.m_85849_();
   }

   @Override
   public ResourceLocation m_5478_(EnderMan enderMan) {
      return ENDERMAN_LOCATION;
   }
}
