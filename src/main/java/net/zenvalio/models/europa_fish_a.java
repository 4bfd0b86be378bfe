/*
 * Describes and animates the model for EuropaFishA. createBodyLayer adds two top-level parts,
 * bb_main and tail, on a 64 by 32 texture, and the constructor fetches both by those names. The
 * pose method swings the tail sideways on a sine wave, and rendering then draws bb_main followed
 * by tail, so the tail angle that rendering uses is the one the pose method last set.
 */
package net.zenvalio.models;

import net.zenvalio.mobs.EuropaFishA;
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

public class europa_fish_a extends class_5597<EuropaFishA> {
	public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("zenvalio", "europa_fish_a"), "main");
	private final class_630 bb_main;
	private final class_630 tail;
	/**
	 * Whole part tree, returned by method_32008.
	 */
	final class_630 root;
	public europa_fish_a(class_630 root) {
		this.bb_main = root.method_32086("bb_main");
		this.tail = root.method_32086("tail");
		this.root= root;
	}

	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		class_5610 bb_main = partdefinition.method_32117("bb_main", class_5606.method_32108().method_32101(0, 0).method_32098(-1.0F, -6.0F, -4.0F, 2.0F, 4.0F, 8.0F, new class_5605(0.0F))
		.method_32101(0, 21).method_32098(-3.0F, -7.0F, -5.0F, 2.0F, 6.0F, 5.0F, new class_5605(0.0F))
		.method_32101(48, -8).method_32098(0.0F, -10.0F, -4.0F, 0.0F, 4.0F, 8.0F, new class_5605(0.0F))
		.method_32101(14, 9).method_32098(1.0F, -4.0F, 0.0F, 9.0F, 0.0F, 7.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));

		// This child is rotated half a turn about z around bb_main's origin, which maps (x, y) to
		// (-x, -y). The wing at x 1 to 10, y 4 lands at x -10 to -1, y -4, and the box at x -3 to
		// -1, y 1 to 7 lands at x 1 to 3, y -7 to -1. Both mirror the matching boxes of bb_main on
		// the opposite side.
		bb_main.method_32117("right_wing_r1", class_5606.method_32108().method_32101(14, 9).method_32098(1.0F, 4.0F, 0.0F, 9.0F, 0.0F, 7.0F, new class_5605(0.0F))
		.method_32101(0, 21).method_32098(-3.0F, 1.0F, -5.0F, 2.0F, 6.0F, 5.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -3.1416F));

		// tail is a sibling of bb_main rather than a child, so its own rotation turns only the
		// tail boxes around its pivot at y 24.
		partdefinition.method_32117("tail", class_5606.method_32108().method_32101(0, 0).method_32098(-1.0F, -5.0F, 4.0F, 2.0F, 2.0F, 2.0F, new class_5605(0.0F))
		.method_32101(54, 0).method_32098(0.0F, -7.0F, 4.0F, 0.0F, 5.0F, 5.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 24.0F, 0.0F, 0.0F, 0.0F, 0.0F));
		return class_5607.method_32110(meshdefinition, 64, 32);
	}

	@Override
	public void method_2819(EuropaFishA entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		// The yaw, in radians, swings between -0.5 and 0.5 with a period of about 31.4 animation
		// units (2π / 0.2). At progress 7.85 the sine argument is 1.57, which gives the full 0.5.
		this.tail.field_3675 = (float) Math.sin(0.2F * animationProgress) * 0.5F;
	}

	@Override
	public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		bb_main.method_22699(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		tail.method_22699(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public class_630 method_32008() {
		return root;
	}
}
