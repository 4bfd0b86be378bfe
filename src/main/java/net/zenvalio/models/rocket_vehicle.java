/*
 * Builds and draws the rocket's model. createBodyLayer defines one frame part and four identical
 * thruster parts on a 128 by 128 texture. The constructor then takes those same five children by
 * name from the baked root, so the strings in both places must match. Rendering draws the five
 * parts in a fixed order with the caller's pose stack, light and overlay, and no animation is
 * applied.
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

public class rocket_vehicle extends class_5597<RocketShip> {

    // This layer location should be baked with EntityRendererProvider.Context in
    // the entity renderer and passed into this model's constructor
    public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("zenvalio", "rocket_vehicle"), "main");
    /**
     * The body is five stacked boxes pivoted at y 24: an 18 by 16 by 18 base at y -20 to -4, a
     * 16-wide tier above it, a thin plate, a cap, and a 2 by 11 by 2 spike whose top is at y -49
     * relative to the pivot.
     */
    private final class_630 frame;
    private final class_630 thrusters_a;
    private final class_630 thrusters_a2;
    private final class_630 thrusters_a3;
    private final class_630 thrusters_a4;
    /**
     * Kept so that method_32008 can hand the whole part tree back to the renderer.
     */
    private final class_630 root;

    public rocket_vehicle(class_630 root) {
        this.root = root;
        this.frame = root.method_32086("frame");
        this.thrusters_a = root.method_32086("thrusters_a");
        this.thrusters_a2 = root.method_32086("thrusters_a2");
        this.thrusters_a3 = root.method_32086("thrusters_a3");
        this.thrusters_a4 = root.method_32086("thrusters_a4");
    }

    /**
     * This is left empty, so nothing reacts to movement or age, and every part keeps the transform
     * given in createBodyLayer.
     */
    @Override
    public void method_2819(RocketShip entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

    }

    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        partdefinition.method_32117("frame", class_5606.method_32108().method_32101(0, 30).method_32098(-9.0F, -20.0F, -9.0F, 18.0F, 16.0F, 18.0F, new class_5605(0.0F))
                .method_32101(0, 0).method_32098(-8.0F, -34.0F, -8.0F, 16.0F, 14.0F, 16.0F, new class_5605(0.0F))
                .method_32101(88, 0).method_32098(-5.0F, -35.0F, -5.0F, 10.0F, 1.0F, 10.0F, new class_5605(0.0F))
                .method_32101(104, 12).method_32098(-3.0F, -38.0F, -3.0F, 6.0F, 3.0F, 6.0F, new class_5605(0.0F))
                .method_32101(120, 24).method_32098(-1.0F, -49.0F, -1.0F, 2.0F, 11.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));

        // Each thruster box spans z 9 to 13, so it rests against the +z face of the base, whose
        // faces sit at z -9 and 9. The 6 by 3 by 3 cap above it reaches up to y -17.
        partdefinition.method_32117("thrusters_a", class_5606.method_32108().method_32101(104, 45).method_32098(-4.0F, -14.0F, 9.0F, 8.0F, 14.0F, 4.0F, new class_5605(0.0F))
                .method_32101(83, 57).method_32098(-3.0F, -17.0F, 9.0F, 6.0F, 3.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));

        // The same thruster is repeated with a yaw about the shared pivot. -1.5708 turns it a
        // quarter turn onto a side face, 3.1416 below moves it to the -z face, and 1.5708 puts it
        // on the remaining side, giving one thruster per face.
        partdefinition.method_32117("thrusters_a2", class_5606.method_32108().method_32101(104, 45).method_32098(-4.0F, -14.0F, 9.0F, 8.0F, 14.0F, 4.0F, new class_5605(0.0F))
                .method_32101(83, 57).method_32098(-3.0F, -17.0F, 9.0F, 6.0F, 3.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 24.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

        partdefinition.method_32117("thrusters_a3", class_5606.method_32108().method_32101(104, 45).method_32098(-4.0F, -14.0F, 9.0F, 8.0F, 14.0F, 4.0F, new class_5605(0.0F))
                .method_32101(83, 57).method_32098(-3.0F, -17.0F, 9.0F, 6.0F, 3.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 24.0F, 0.0F, 0.0F, 3.1416F, 0.0F));

        partdefinition.method_32117("thrusters_a4", class_5606.method_32108().method_32101(104, 45).method_32098(-4.0F, -14.0F, 9.0F, 8.0F, 14.0F, 4.0F, new class_5605(0.0F))
                .method_32101(83, 57).method_32098(-3.0F, -17.0F, 9.0F, 6.0F, 3.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 24.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

        // The UV offsets assume 128 by 128. For example, the base box at (0, 30) uses 2·(18+18)=72
        // by 18+16=34 texels and ends at (72, 64).
        return class_5607.method_32110(meshdefinition, 128, 128);
    }

    /**
     * The red, green, blue and alpha arguments are not passed on, so the parts are drawn untinted.
     * Each part draws its own boxes under its own pivot and rotation.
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
