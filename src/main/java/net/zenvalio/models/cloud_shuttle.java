/*
 * Describes the model for CloudShuttle as one part named frame, made of sixteen cuboids on a 128
 * by 128 texture, and wraps the part tree built from that description. The constructor fetches
 * frame by name and rendering draws only frame. The pose method is empty, so the shuttle keeps its
 * built shape. cloud_shuttle_vehicle_renderer creates this model from the parts stored under
 * LAYER_LOCATION and supplies its texture.
 */
package net.zenvalio.models;

import net.zenvalio.vehicles.CloudShuttle;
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

public class cloud_shuttle extends class_5597<CloudShuttle> {
	/**
	 * cloud_shuttle_vehicle_renderer fetches the baked part tree under this key before it calls
	 * the constructor.
	 */
	public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("zenvalio", "cloud_shuttle"), "main");
	private final class_630 frame;
	/**
	 * Kept whole so method_32008 can return it; frame is one of its children.
	 */
	private final class_630 root;

	public cloud_shuttle(class_630 root) {
		// The name must match the child added in createBodyLayer.
		this.frame = root.method_32086("frame");
		this.root = root;
	}

	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		// Boxes of equal size reuse one texture region. The z offsets also pair up around zero:
		// the 24 by 6 by 7 side piece starting at z 21 runs to 28, and its twin starting at -28
		// runs to -21, so the two mirror each other across the centre line.
		partdefinition.method_32117("frame", class_5606.method_32108().method_32101(64, 70).method_32098(-9.0F, -17.0F, -7.0F, 18.0F, 13.0F, 14.0F, new class_5605(0.0F))
			.method_32101(0, 43).method_32098(9.0F, -23.0F, -8.0F, 17.0F, 19.0F, 16.0F, new class_5605(0.0F))
			.method_32101(0, 0).method_32098(-9.0F, -37.0F, -10.0F, 33.0F, 22.0F, 20.0F, new class_5605(0.0F))
			.method_32101(66, 57).method_32098(9.0F, -14.0F, 21.0F, 24.0F, 6.0F, 7.0F, new class_5605(0.0F))
			.method_32101(66, 57).method_32098(9.0F, -14.0F, -28.0F, 24.0F, 6.0F, 7.0F, new class_5605(0.0F))
			.method_32101(76, 97).method_32098(9.0F, -17.0F, -18.0F, 16.0F, 3.0F, 10.0F, new class_5605(0.0F))
			.method_32101(76, 97).method_32098(9.0F, -17.0F, -28.0F, 16.0F, 3.0F, 10.0F, new class_5605(0.0F))
			.method_32101(76, 97).method_32098(9.0F, -17.0F, 8.0F, 16.0F, 3.0F, 10.0F, new class_5605(0.0F))
			.method_32101(76, 97).method_32098(9.0F, -17.0F, 18.0F, 16.0F, 3.0F, 10.0F, new class_5605(0.0F))
			.method_32101(82, 98).method_32098(11.0F, -16.0F, -38.0F, 13.0F, 2.0F, 10.0F, new class_5605(0.0F))
			.method_32101(82, 98).method_32098(-2.0F, -16.0F, -37.0F, 13.0F, 2.0F, 9.0F, new class_5605(0.0F))
			.method_32101(82, 98).method_32098(11.0F, -16.0F, 27.75F, 13.0F, 2.0F, 10.0F, new class_5605(0.0F))
			.method_32101(82, 98).method_32098(-2.0F, -16.0F, 27.75F, 13.0F, 2.0F, 9.0F, new class_5605(0.0F))
			.method_32101(0, 97).method_32098(-13.0F, -23.0F, -7.0F, 4.0F, 19.0F, 14.0F, new class_5605(0.0F))
			.method_32101(60, 100).method_32098(-17.0F, -21.0F, -6.0F, 4.0F, 16.0F, 12.0F, new class_5605(0.0F))
			.method_32101(100, 34).method_32098(-21.0F, -19.0F, -5.0F, 4.0F, 12.0F, 10.0F, new class_5605(0.0F))
			, class_5603.method_32090(0.0F, 24.0F, 0.0F));
		// Every texture offset above is measured against this 128 by 128 size; the largest box, 33
		// by 22 by 20 at (0,0), alone needs 2(33+20) = 106 texels of width.
		return class_5607.method_32110(meshdefinition, 128, 128);
	}

	@Override
	public void method_2819(CloudShuttle entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
	}

	@Override
	public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Color and alpha are passed through unchanged, so any tint the renderer supplies applies
		// to every box of frame.
		frame.method_22699(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public class_630 method_32008() {
		return root;
	}
}
