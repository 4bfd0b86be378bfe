/*
 * Builds and draws the submarine's model as a single "frame" part of ten boxes, pivoted at y 24 on
 * a 128 by 128 texture. The constructor looks up that child by the name createBodyLayer gives it.
 * Rendering draws only that part and passes the caller's colour and alpha through, so tints apply.
 * The pose hook does nothing.
 */
package net.zenvalio.models;

import net.zenvalio.vehicles.Submarine;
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

public class submarine extends class_5597<Submarine> {

    // This layer location should be baked with EntityRendererProvider.Context in
    // the entity renderer and passed into this model's constructor
    public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("zenvalio", "submarine"), "main");
    private final class_630 frame;
	private final class_630 root;

	public submarine(class_630 root) {
		this.frame = root.method_32086("frame");
		this.root = root;
	}

	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		// Several boxes come in pairs mirrored across z. The 7-deep pair at z 8 and -15 covers 8
		// to 15 and -15 to -8, and the 10-deep pairs cover 8 to 18, -18 to -8, 18 to 28 and -28 to
		// -18. Mirrored boxes share a UV offset and so show the same texture.
		partdefinition.method_32117("frame", class_5606.method_32108().method_32101(64, 70).method_32098(-9.0F, -17.0F, -7.0F, 18.0F, 13.0F, 14.0F, new class_5605(0.0F))
		.method_32101(0, 43).method_32098(9.0F, -23.0F, -8.0F, 17.0F, 19.0F, 16.0F, new class_5605(0.0F))
		.method_32101(0, 0).method_32098(-9.0F, -37.0F, -10.0F, 33.0F, 22.0F, 20.0F, new class_5605(0.0F))
		.method_32101(66, 57).method_32098(9.0F, -12.0F, 8.0F, 24.0F, 6.0F, 7.0F, new class_5605(0.0F))
		.method_32101(66, 57).method_32098(9.0F, -12.0F, -15.0F, 24.0F, 6.0F, 7.0F, new class_5605(0.0F))
		.method_32101(76, 97).method_32098(9.0F, -17.0F, -18.0F, 16.0F, 3.0F, 10.0F, new class_5605(0.0F))
		.method_32101(76, 97).method_32098(9.0F, -17.0F, 8.0F, 16.0F, 3.0F, 10.0F, new class_5605(0.0F))
		.method_32101(82, 98).method_32098(11.0F, -16.0F, -28.0F, 13.0F, 2.0F, 10.0F, new class_5605(0.0F))
		.method_32101(82, 98).method_32098(11.0F, -16.0F, 18.0F, 13.0F, 2.0F, 10.0F, new class_5605(0.0F))
		.method_32101(0, 97).method_32098(-13.0F, -23.0F, -7.0F, 4.0F, 19.0F, 14.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));
		// The largest box, 33 by 22 by 20 at (0, 0), needs 2·(33+20)=106 by 20+22=42 texels. That
		// fits within 128 and ends just above the box placed at (0, 43).
		return class_5607.method_32110(meshdefinition, 128, 128);
	}

	@Override
	public void method_2828(class_4587 poseStack, class_4588 vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Unlike the rocket models, this forwards red, green, blue and alpha, so a tint or
		// transparency from the renderer reaches the frame.
		frame.method_22699(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public class_630 method_32008() {
		return root;
	}

	/**
	 * Left empty, so the submarine's shape never changes with movement or age.
	 */
	@Override
	public void method_2819(Submarine entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}
}
