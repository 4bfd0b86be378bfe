/*
 * Describes the model for MobileMiningUnit as two top-level parts, frame and drill, on a 128 by
 * 128 texture, and the constructor fetches both by those names. Rendering draws frame and then
 * drill with the same light, overlay and color. The pose method is empty, so neither part moves.
 * mmu_vehicle_renderer builds this model from the parts stored under LAYER_LOCATION.
 */
package net.zenvalio.models;

import net.zenvalio.vehicles.MobileMiningUnit;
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

public class mmu extends class_5597<MobileMiningUnit> {
	public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("zenvalio", "mmu"), "main");
	private final class_630 frame;
	private final class_630 drill;
	/**
	 * Whole part tree, returned by method_32008; frame and drill are its children.
	 */
	private final class_630 root;

	public mmu(class_630 root) {
		this.frame = root.method_32086("frame");
		this.drill = root.method_32086("drill");
		this.root = root;
	}

	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		// frame shares its first box and the 17 by 19 by 16 block, with their texture offsets,
		// with cloud_shuttle's frame. The two 24 by 6 by 7 side pieces run from z 8 to 15 and from
		// -15 to -8, mirroring each other across the centre line.
		partdefinition.method_32117("frame", class_5606.method_32108().method_32101(64, 70).method_32098(-9.0F, -17.0F, -7.0F, 18.0F, 13.0F, 14.0F, new class_5605(0.0F))
			.method_32101(0, 79).method_32098(-9.0F, -24.0F, -6.0F, 3.0F, 7.0F, 12.0F, new class_5605(0.0F))
			.method_32101(23, 108).method_32098(-11.0F, -15.0F, -5.0F, 2.0F, 9.0F, 10.0F, new class_5605(0.0F))
			.method_32101(0, 43).method_32098(9.0F, -23.0F, -8.0F, 17.0F, 19.0F, 16.0F, new class_5605(0.0F))
			.method_32101(66, 57).method_32098(-4.0F, -12.0F, 8.0F, 24.0F, 6.0F, 7.0F, new class_5605(0.0F))
			.method_32101(66, 57).method_32098(-4.0F, -12.0F, -15.0F, 24.0F, 6.0F, 7.0F, new class_5605(0.0F))
			, class_5603.method_32090(0.0F, 24.0F, 0.0F));

		// drill has its own pivot at (-7,14,0), so its boxes are placed from that point: the tip
		// at x -23 to -20 ends up at -30 to -27 in model space. After the thin shaft, each step
		// toward the tip narrows the square cross-section: 16, 12, 8, 4, then 2.
		partdefinition.method_32117("drill", class_5606.method_32108().method_32101(26, 91).method_32098(-10.0F, -2.0F, -1.0F, 8.0F, 2.0F, 2.0F, new class_5605(0.0F))
			.method_32101(67, 0).method_32098(-12.0F, -9.0F, -8.0F, 2.0F, 16.0F, 16.0F, new class_5605(0.0F))
			.method_32101(85, 86).method_32098(-14.0F, -7.0F, -6.0F, 2.0F, 12.0F, 12.0F, new class_5605(0.0F))
			.method_32101(74, 33).method_32098(-17.0F, -5.0F, -4.0F, 3.0F, 8.0F, 8.0F, new class_5605(0.0F))
			.method_32101(98, 107).method_32098(-20.0F, -3.0F, -2.0F, 3.0F, 4.0F, 4.0F, new class_5605(0.0F))
			.method_32101(86, 111).method_32098(-23.0F, -2.0F, -1.0F, 3.0F, 2.0F, 2.0F, new class_5605(0.0F))
			, class_5603.method_32090(-7.0F, 14.0F, 0.0F));
		return class_5607.method_32110(meshdefinition, 128, 128);
	}

	@Override
	public class_630 method_32008() {
		return root;
	}

	@Override
	public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		frame.method_22699(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		// drill is drawn second, after frame.
		drill.method_22699(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void method_2819(MobileMiningUnit entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
	}
}
