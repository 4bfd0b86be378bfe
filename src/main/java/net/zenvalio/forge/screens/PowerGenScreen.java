/*
 * Draws the PowerGen screen: the background texture centred in the window and one energy bar sized
 * from slot 0 over slot 1 of the menu's propertyDelegate, capped at 0.98. m_6305_ calls in the
 * same order as the life support screen, and m_7025_ adds nothing beyond the superclass.
 */
package net.zenvalio.forge.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class PowerGenScreen extends AbstractContainerScreen<PowerGenMenu> {	
	
	private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio","textures/gui/powergen_screen.png");
	private static final ResourceLocation METER = new ResourceLocation("zenvalio","textures/gui/meter_line.png");

	PowerGenMenu menu;

	public PowerGenScreen(PowerGenMenu handler, Inventory inventory, Component component) {
		super(handler, inventory, component);
		if(handler instanceof PowerGenMenu) {
			menu = (PowerGenMenu) handler;
		}

	}

	@Override
	public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		m_7333_(matrixStack);
		super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
		m_7025_(matrixStack, mouseX, mouseY); //helper method to add mouse hover TT
	}

	@Override
	protected void m_7286_(PoseStack matrices, float partialTicks, int mouseX, int mouseY) {

		
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);

		// Centring: with a window width of 427 and f_97726_ at 176, x is (427-176)/2 = 125.
		int x = (this.f_96543_ - this.f_97726_)/2;
		int y = (this.f_96544_ - this.f_97727_) / 2;

		
		this.m_93228_(matrices, x, y, 0, 0, this.f_97726_, this.f_97727_);

		
		String message = "";
		// If menu is null, only the background is drawn.
		if (menu != null) {
			double power = menu.propertyDelegate.m_6413_(0);
			// A zero maximum makes pct Infinity, which the cap turns into 0.98, or NaN when power
			// is also 0, and then the power check skips the bar.
			double maxpower = menu.propertyDelegate.m_6413_(1);
			double pct = power / maxpower;
			// The cap limits pct*62 to 60.76, so the bar top is at least y+10 and its height at
			// most 64. The bottom always stays at y+74.
			if (pct > 0.98F) {pct = 0.98F;}
			f_96547_.m_92883_(matrices, message , x + 84, y + 52, 0);

			RenderSystem.m_157456_(0, METER);
			
			if (power > 0.001D) {
				// Example: power 500 of 1000 gives 31, so the bar starts at y+39 and is 35 high.
				m_93228_(matrices, x + 134, y + 70 - (int)(pct * 62), 0, 0, 16, 4 + (int)(pct * 62));
			}
		}
	}
	
	
	@Override
    protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {
        // Only the superclass hover handling runs; this screen adds no zones of its own.
        super.m_7025_(poseStack, mouseX, mouseY);
    }


}
