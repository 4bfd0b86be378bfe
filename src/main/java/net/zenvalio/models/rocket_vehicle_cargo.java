/*
 * Builds and draws the cargo rocket's model with the same mesh as rocket_vehicle: a frame plus
 * four thrusters on a 128 by 128 texture. Only its layer name and the texture chosen by its
 * renderer differ. The constructor finds each child by the exact name used in createBodyLayer.
 * Rendering draws the five parts in a fixed order with the supplied light and overlay, and nothing
 * is animated.
 */
package net.zenvalio.models;

import net.zenvalio.vehicles.RocketShip;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public class rocket_vehicle_cargo extends class_5597<RocketShip> {

    // This layer location should be baked with EntityRendererProvider.Context in
    // the entity renderer and passed into this model's constructor
    public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("zenvalio", "rocket_vehicle_cargo"), "main");
    private final class_630 frame;
    private final class_630 thrusters_a;
    private final class_630 thrusters_a2;
    private final class_630 thrusters_a3;
    private final class_630 thrusters_a4;
    /**
     * Returned by method_32008 as the top of the part tree.
     */
    private final class_630 root;

    public rocket_vehicle_cargo(class_630 root) {
        this.root = root;
        this.frame = root.method_32086("frame");
        this.thrusters_a = root.method_32086("thrusters_a");
        this.thrusters_a2 = root.method_32086("thrusters_a2");
        this.thrusters_a3 = root.method_32086("thrusters_a3");
        this.thrusters_a4 = root.method_32086("thrusters_a4");
    }

    /**
     * This is empty, so the thrusters and frame never move relative to the entity.
     */
    @Override
    public void method_2819(RocketShip entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

    }

    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        // The tiers touch without gaps. The base covers y -20 to -4 and the 14-high tier covers
        // -34 to -20. The 1-high plate, the 3-high cap and the 11-high spike then continue upward
        // to -49.
        partdefinition.method_32117("frame", class_5606.method_32108().method_32101(0, 30).method_32098(-9.0F, -20.0F, -9.0F, 18.0F, 16.0F, 18.0F, new class_5605(0.0F))
                .method_32101(0, 0).method_32098(-8.0F, -34.0F, -8.0F, 16.0F, 14.0F, 16.0F, new class_5605(0.0F))
                .method_32101(88, 0).method_32098(-5.0F, -35.0F, -5.0F, 10.0F, 1.0F, 10.0F, new class_5605(0.0F))
                .method_32101(104, 12).method_32098(-3.0F, -38.0F, -3.0F, 6.0F, 3.0F, 6.0F, new class_5605(0.0F))
                .method_32101(120, 24).method_32098(-1.0F, -49.0F, -1.0F, 2.0F, 11.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));

        // The thruster box spans z 9 to 13, just outside the base face at z 9, and its small cap
        // sits on top from y -17 to -14.
        partdefinition.method_32117("thrusters_a", class_5606.method_32108().method_32101(104, 45).method_32098(-4.0F, -14.0F, 9.0F, 8.0F, 14.0F, 4.0F, new class_5605(0.0F))
                .method_32101(83, 57).method_32098(-3.0F, -17.0F, 9.0F, 6.0F, 3.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));

        // These are quarter-turn and half-turn yaws about the same pivot, so the +z thruster is
        // copied onto the other three faces.
        partdefinition.method_32117("thrusters_a2", class_5606.method_32108().method_32101(104, 45).method_32098(-4.0F, -14.0F, 9.0F, 8.0F, 14.0F, 4.0F, new class_5605(0.0F))
                .method_32101(83, 57).method_32098(-3.0F, -17.0F, 9.0F, 6.0F, 3.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 24.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

        partdefinition.method_32117("thrusters_a3", class_5606.method_32108().method_32101(104, 45).method_32098(-4.0F, -14.0F, 9.0F, 8.0F, 14.0F, 4.0F, new class_5605(0.0F))
                .method_32101(83, 57).method_32098(-3.0F, -17.0F, 9.0F, 6.0F, 3.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 24.0F, 0.0F, 0.0F, 3.1416F, 0.0F));

        partdefinition.method_32117("thrusters_a4", class_5606.method_32108().method_32101(104, 45).method_32098(-4.0F, -14.0F, 9.0F, 8.0F, 14.0F, 4.0F, new class_5605(0.0F))
                .method_32101(83, 57).method_32098(-3.0F, -17.0F, 9.0F, 6.0F, 3.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 24.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

        // The texture is 128 by 128. The spike's UV at (120, 24) with size 2 by 11 by 2 needs
        // 2·(2+2)=8 by 2+11=13 texels, ending exactly at the right edge, x 128.
        return class_5607.method_32110(meshdefinition, 128, 128);
    }

    /**
     * The colour arguments are ignored, and the light and overlay go to each part in turn.
     */
    @Override
    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        frame.method_22698(poseStack, buffer, packedLight, packedOverlay);
        thrusters_a.method_22698(poseStack, buffer, packedLight, packedOverlay);
        thrusters_a2.method_22698(poseStack, buffer, packedLight, packedOverlay);
        thrusters_a3.method_22698(poseStack, buffer, packedLight, packedOverlay);
        thrusters_a4.method_22698(poseStack, buffer, packedLight, packedOverlay);
    }

    @Override
    public class_630 method_32008() {
        return root;
    }
}
