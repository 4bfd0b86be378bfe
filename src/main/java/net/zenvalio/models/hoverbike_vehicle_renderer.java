/*
 * Draws Hoverbike entities with hoverbike_model_v2, uses one texture for both the texture lookup
 * and the render layer, and scales the whole draw by 1.25.
 */
package net.zenvalio.models;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.vehicles.Hoverbike;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;

import org.jetbrains.annotations.Nullable;

public class hoverbike_vehicle_renderer extends class_927<Hoverbike, hoverbike_model_v2>  {
    /**
     * Shared by method_3931 and method_24302 so both use the same image.
     */
    static final class_2960 TEXTURE = SpaceDimensions.ID("textures/entity/hoverbike_model_v2.png");

    public hoverbike_vehicle_renderer(class_5617.class_5618 context) {
        super(context, new hoverbike_model_v2(context.method_32167(hoverbike_model_v2.LAYER_LOCATION)), 0.25f);
    }

    @Override
    public class_2960 method_3931(Hoverbike entity) {
        return TEXTURE;
    }

    @Override
    @Nullable
    protected class_1921 method_24302(Hoverbike livingEntity, boolean visible, boolean translucent, boolean glowing) {
        // Ignores the visibility, translucency and glow flags and always builds the layer from
        // TEXTURE, so the bike is drawn the same way in every case.
        return class_1921.method_23580(TEXTURE);
    }

    @Override
    public void method_4072(Hoverbike mob, float yaw, float tickDelta, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
        // Pushing before the scale and popping after the inherited draw keeps the 1.25 scale from
        // reaching anything drawn later with this pose stack. At this scale the 26-unit body is
        // drawn 32.5 units long.
        poseStack.method_22903();
        poseStack.method_22905(1.25f, 1.25f, 1.25f);
        super.method_4072(mob, yaw, tickDelta, poseStack, multiBufferSource, packedLight);
        poseStack.method_22909();
    }
}
