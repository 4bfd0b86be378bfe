/*
 * Describes the model for Hoverbike as a nested tree: an empty root part holds a body part, and
 * body in turn holds two tilted sub-parts, all on a 128 by 128 texture. Unlike the other models
 * here, the root field holds the child named root rather than the tree passed in. Both the root
 * lookup and the body lookup depend on the names used in createBodyLayer. Rendering draws root,
 * which takes its children with it, and the pose method is empty.
 */
package net.zenvalio.models;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.vehicles.Hoverbike;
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

public class hoverbike_model_v2 extends class_5597<Hoverbike> {
    /**
     * The key is built by SpaceDimensions.ID, and hoverbike_vehicle_renderer fetches the part tree
     * under it.
     */
    public static final class_5601 LAYER_LOCATION = new class_5601(SpaceDimensions.ID("hoverbike"), "main");
    private final class_630 root;
	private final class_630 body;

    public hoverbike_model_v2(class_630 root) {
        // Looks up root under the passed tree and body under root, so method_32008 and rendering
        // both start from this inner root.
        this.root = root.method_32086("root");
		this.body = this.root.method_32086("body");
    }

    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        // An empty part with only a pivot at y 24, so every box below is offset through it; body's
        // zero pivot adds nothing further.
        class_5610 root = partdefinition.method_32117("root", class_5606.method_32108(), class_5603.method_32090(0.0F, 24.0F, 0.0F));

        class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32098(-5.0F, -12.0F, -17.0F, 10.0F, 10.0F, 26.0F, new class_5605(0.0F))
                .method_32101(22, 59).method_32098(-4.0F, -17.0F, -10.0F, 8.0F, 5.0F, 2.0F, new class_5605(0.0F))
                .method_32101(0, 36).method_32098(-4.0F, -2.0F, -14.0F, 8.0F, 2.0F, 21.0F, new class_5605(0.0F))
                .method_32101(58, 58).method_32098(5.0F, -10.0F, 3.0F, 4.0F, 8.0F, 9.0F, new class_5605(0.0F))
                .method_32101(58, 58).method_32098(5.0F, -10.0F, 3.0F, 4.0F, 8.0F, 9.0F, new class_5605(0.0F))
                .method_32101(58, 58).method_32098(-9.0F, -10.0F, 3.0F, 4.0F, 8.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Rotations are in radians. -0.2182 tilts this back panel about 12.5 degrees around its
        // pivot (0,-12,-8), and the box's z range of 13 to 16 is measured from that pivot.
        body.method_32117("body_r1", class_5606.method_32108().method_32101(0, 59).method_32098(-4.0F, -12.0F, 13.0F, 8.0F, 9.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -12.0F, -8.0F, -0.2182F, 0.0F, 0.0F));

        // -0.7854 is a 45 degree pitch around the pivot at z -7, which tilts this front block.
        body.method_32117("body_r2", class_5606.method_32108().method_32101(58, 36).method_32098(-5.0F, -15.0F, -15.0F, 10.0F, 13.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.0F, -7.0F, -0.7854F, 0.0F, 0.0F));

        return class_5607.method_32110(meshdefinition, 128, 128);
    }

    @Override
    public void method_2819(Hoverbike entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {

    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing root also draws body and both rotated children.
        root.method_22699(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public class_630 method_32008() {
        return root;
    }
}
