package net.zenvalio.forge.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AutoConstructorScreen extends AbstractContainerScreen<AutoConstructorMenu> {
	private static final ResourceLocation TEXTURE =
			new ResourceLocation("zenvalio","textures/gui/auto_constructor_screen.png");
	private static final ResourceLocation METER =
			new ResourceLocation("zenvalio","textures/gui/meter_line.png");

	AutoConstructorMenu menu;
	public AutoConstructorScreen(AutoConstructorMenu handler, Inventory inventory, Component component) {
		super(handler,inventory,component);
		if (handler instanceof AutoConstructorMenu) this.menu = (AutoConstructorMenu) handler;
	}

	@Override
	public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		// Background first, then the inherited drawing, then tooltips on top.
		m_7333_(matrixStack);
		super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
		m_7025_(matrixStack, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(PoseStack matrices, float delta, int mouseX, int mouseY) {
		RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.m_157456_(0,TEXTURE);
		int x = this.f_97735_;
		int y = this.f_97736_;
		m_93228_(matrices,x, y, 0, 0, this.f_97726_, this.f_97727_);
		if (menu != null) {
			menu.propertyDelegate.m_6413_(0); menu.propertyDelegate.m_6413_(3);
			double power = (double) menu.propertyDelegate.m_6413_(0);
			double maxpower = (double) 4000;
			// Full scale is 4000; e.g. power 2000 gives pct 0.5 and a 22-pixel fill.
			double pct = power / maxpower;

			RenderSystem.m_157456_(0,METER);
			if (power > 0.001) {
				// The bar bottom stays at y + 67 while its top rises with power: at 2000 it starts
				// at y + 41 with height 26. Nothing is drawn at zero power.
				m_93228_(matrices,x + 9, y + 65 - 2 - (int)(pct * 45), 0, 0, 14, 4 + (int)(pct * 45));
			}
		}
	}

	@Override
	protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {
		super.m_7025_(poseStack, mouseX, mouseY);
	}
}
