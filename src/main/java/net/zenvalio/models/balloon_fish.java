/*
 * Defines the block model drawn for BalloonFish. createBodyLayer describes a single part named
 * bone, built as a stack of cuboids on a 64 by 64 texture, and the constructor then looks that
 * part up by name in the part tree built from that description. Rendering draws only bone, and the
 * pose method leaves it unchanged, so the fish is always drawn in its built shape.
 */
package net.zenvalio.models;

import net.zenvalio.mobs.BalloonFish;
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

public class balloon_fish extends class_5597<BalloonFish> {
	/**
	 * Key under which the part tree described by createBodyLayer is stored and later fetched to
	 * build this model.
	 */
	public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("zenvalio", "balloon_fish"), "main");
	private final class_630 bone;
	private final class_630 root;

	public balloon_fish(class_630 root) {
		// The name must match the child added in createBodyLayer.
		this.bone = root.method_32086("bone");
		this.root = root;
	}

	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		// Texture offsets follow the box layout, where a cuboid of size x, y, z fills 2(x+z) by
		// z+y texels. The 10-cube at (0,0) fills 40 by 20, so the next box starts at (0,20), and
		// the 4-cube there fills 16 by 8, which leaves rows up to 28 before (0,30). The pivot at y
		// 24 shifts every box downward, so the body spanning y -16 to -6 sits at 8 to 18.
		partdefinition.method_32117("bone", class_5606.method_32108().method_32101(0, 0).method_32098(-5.0F, -16.0F, -5.0F, 10.0F, 10.0F, 10.0F, new class_5605(0.0F))
			.method_32101(0, 20).method_32098(-2.0F, -6.0F, -2.0F, 4.0F, 4.0F, 4.0F, new class_5605(0.0F))
			.method_32101(0, 30).method_32098(-2.0F, -2.0F, 2.0F, 4.0F, 6.0F, 0.0F, new class_5605(0.0F))
			.method_32101(0, 37).method_32098(0.0F, -2.0F, 0.0F, 8.0F, 3.0F, 0.0F, new class_5605(0.0F))
			.method_32101(0, 30).method_32098(-2.0F, -2.0F, -2.0F, 4.0F, 6.0F, 0.0F, new class_5605(0.0F))
			.method_32101(0, 0).method_32098(-3.0F, -5.0F, -3.0F, 1.0F, 3.0F, 2.0F, new class_5605(0.0F))
			.method_32101(0, 0).method_32098(-3.0F, -5.0F, 1.0F, 1.0F, 3.0F, 2.0F, new class_5605(0.0F))
			, class_5603.method_32090(0.0F, 24.0F, 0.0F));
		return class_5607.method_32110(meshdefinition, 64, 64);
	}

	@Override
	public void method_2819(BalloonFish entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
	}

	@Override
	public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		bone.method_22699(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public class_630 method_32008() {
		return root;
	}
}
