/*
 * Draws the catalyzer panel each frame from the menu's delegate, so the energy bar, fluid amounts
 * and status line always show what the server last synced. render paints the dimmed backdrop, then
 * the base screen with the background pass, then tooltips last so they sit above everything. The
 * background pass draws the panel texture, an upward-growing energy bar and three text lines;
 * hovering the bar shows energy over capacity.
 */
package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Collections;
import java.util.Optional;

import net.zenvalio.fluids.Catalyzer;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Shows the catalyzer's energy meter, its sludge and methane amounts and its status message
 * (delegate 0 energy, 1 capacity, 2 input mb, 3 status, 4 output mb).
 */
public class CatalyzerScreen extends class_465<CatalyzerMenu> {

	private static final class_2960 TEXTURE = new class_2960("zenvalio", "textures/gui/catalyzer_screen.png");
	private static final class_2960 METER = new class_2960("zenvalio", "textures/gui/meter_line.png");
	CatalyzerMenu menu;

	public CatalyzerScreen(CatalyzerMenu handler, class_1661 inventory, class_2561 component) {
		super(handler, inventory, component);
		menu = handler;
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.method_25420(guiGraphics);
		super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
		this.method_2380(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 matrices, float delta, int mouseX, int mouseY) {
		// Resets the shader colour so the textures are drawn untinted.
		RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
		int x = this.field_2776;
		int y = this.field_2800;
		matrices.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);

		double power = menu.propertyDelegate.method_17390(0);
		double maxpower = menu.propertyDelegate.method_17390(1);
		// With capacity 0 this gives infinity (capped below) or NaN when energy is also 0, which
		// the power check below skips.
		double pct = power / maxpower;
		// Same meter as the power generator's: capped so the bar stays in its track.
		if (pct > .98f)
			pct = .98f;
		if (power > 0.001) {
			// The bar's bottom stays at panel y+74 and it grows upward; at pct 0.5 it starts at
			// y+39 and is 35 pixels tall, at the 0.98 cap it is 64 tall.
			matrices.method_25302(METER, x + 134, y + 70 - (int)(pct*62), 0, 0, 16, 4 + (int)(pct*62));
		}

		Helper.drawfont(this.field_22793, matrices, "Sludge: " + menu.propertyDelegate.method_17390(2) + " mb", x + 8, y + 40, 0);
		Helper.drawfont(this.field_22793, matrices, "Methane: " + menu.propertyDelegate.method_17390(4) + " mb", x + 8, y + 50, 0);
		// The status value indexes ProblemMessages directly, so it must lie within that array.
		Helper.drawfont(this.field_22793, matrices, Catalyzer.ThisBlockEntity.ProblemMessages[menu.propertyDelegate.method_17390(3)], x + 8, y + 60, 0);
	}

	@Override
	protected void method_2380(class_332 poseStack, int mouseX, int mouseY) {
		super.method_2380(poseStack, mouseX, mouseY);
		int dx = mouseX - this.field_2776;
		int dy = mouseY - this.field_2800;
		// Hover box 134 to 150 across and 10 to 69 down, relative to the panel corner.
		if (dx >= 134 && dx <= 150 && dy >= 10 && dy <= 69) {
			poseStack.method_51437(this.field_22793, Collections.singletonList(Helper.Translate(menu.propertyDelegate.method_17390(0) + " / " + menu.propertyDelegate.method_17390(1))), Optional.empty(), mouseX, mouseY);
		}
	}
}
