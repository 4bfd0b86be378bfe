package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.class_332;

import net.minecraft.class_465;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_1661;

public class AutoConstructorScreen extends class_465<AutoConstructorMenu> {
	private static final class_2960 TEXTURE =
			new class_2960("zenvalio","textures/gui/auto_constructor_screen.png");
	private static final class_2960 METER =
			new class_2960("zenvalio","textures/gui/meter_line.png");

	AutoConstructorMenu menu;
	public AutoConstructorScreen(AutoConstructorMenu handler, class_1661 inventory, class_2561 component) {
		super(handler,inventory,component);
		if (handler instanceof AutoConstructorMenu) this.menu = handler;
	}

	@Override
	public void method_25394(class_332 matrixStack, int mouseX, int mouseY, float partialTicks) {
		// Background first, then the inherited drawing, then tooltips on top.
		method_25420(matrixStack);
		super.method_25394(matrixStack, mouseX, mouseY, partialTicks);
		method_2380(matrixStack, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 matrices, float delta, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.setShaderTexture(0,TEXTURE);
		int x = this.field_2776;
		int y = this.field_2800;
		matrices.method_25302(TEXTURE,x, y, 0, 0, this.field_2792, this.field_2779);
		if (menu != null) {
			double power = menu.propertyDelegate.method_17390(0);
			double maxpower = 1000;
			// Full scale is the block's 1000; e.g. power 500 gives pct 0.5 and a 22-pixel fill.
			double pct = power / maxpower;

			RenderSystem.setShaderTexture(0,METER);
			if (power > 0.001) {
				// The bar bottom stays at y + 67 while its top rises with power: at 500 it starts
				// at y + 41 with height 26. Nothing is drawn at zero power.
				matrices.method_25302(METER,x + 9, y + 65 - 2 - (int)(pct * 45), 0, 0, 14, 4 + (int)(pct * 45));
			}
		}
	}

	@Override
	protected void method_2380(class_332 poseStack, int mouseX, int mouseY) {
		super.method_2380(poseStack, mouseX, mouseY);
	}
}
