/*
 * Draws the life support screen from integer slots of the menu's propertyDelegate. Slot 0 sets an
 * energy bar scaled against a fixed 2000, slots 2 and 3 set an oxygen bar as a ratio capped at 1,
 * slot 4 is printed as text, and slot 5 chooses a status message key and style. m_6305_ runs
 * m_7333_, then the superclass, then m_7025_, which adds hover text with the raw energy or oxygen
 * value while the cursor is over either bar.
 */
package net.zenvalio.forge.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class LifeSupportScreen extends AbstractContainerScreen<LifeSupportMenu> {

	private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio","textures/gui/life_support_screen.png");
	private static final ResourceLocation METER = new ResourceLocation("zenvalio","textures/gui/meter_line.png");
	private static final ResourceLocation METER_O2 = new ResourceLocation("zenvalio","textures/gui/meter_line_o2.png");
	
	LifeSupportMenu menu;

	public LifeSupportScreen(LifeSupportMenu handler, Inventory inventory, Component component) {
		super(handler, inventory, component);
		// The parameter is already typed LifeSupportMenu, so this test holds for any non-null
		// handler; the cast keeps a typed copy that every draw method uses to reach
		// propertyDelegate.
		if(handler instanceof LifeSupportMenu) {
			menu = (LifeSupportMenu) handler;
		}

	}

	// Labels are intentionally not drawn
	@Override
	protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
	}

	@Override
	public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		// These calls run in a fixed order: whatever the superclass call draws comes after
		// m_7333_, and the hover text from m_7025_ is added last.
		m_7333_(matrixStack);
		super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
		m_7025_(matrixStack, mouseX, mouseY); //helper method to add mouse hover TT

	}

	@Override
	protected void m_7286_(PoseStack matrices, float partialTicks, int mouseX, int mouseY) {
		
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
		// The origin comes from the inherited f_97735_ and f_97736_, the same fields m_7025_
		// subtracts from the mouse position, so bars and hover zones share one frame.
		int x = f_97735_;
		int y = f_97736_;
		
		//First bg
		this.m_93228_(matrices, x, y, 0, 0, this.f_97726_, this.f_97727_);
		
		// Slot 4 is an int shown with ".0" appended, so 7 reads "7.0"; zero or any negative value
		// shows "-".
		String message = "-";
		if (menu.propertyDelegate.m_6413_(4) > 0) {
			message = menu.propertyDelegate.m_6413_(4) + ".0";
		}
		f_96547_.m_92883_(matrices, message , x + 84, y + 52, 0);
		
		//Now draw meters:
		// Energy level
		double power = menu.propertyDelegate.m_6413_(0);
		// The energy maximum is fixed here rather than read from a slot. At power 1000, pct is 0.5
		// and (int)27.5 is 27, so the bar starts at y+38 and is 31 high; for any pct the bottom
		// stays at y+69.
		double maxpower = 2000.0D;
		double pct = power / maxpower;	
		RenderSystem.m_157456_(0, METER);
		// With zero or negative energy no bar is drawn.
		if (power > 0.001D) {
			m_93228_(matrices, x + 150, y + 65 - (int)(pct * 55), 0, 0, 16, 4 + (int)(pct * 55));
		}
		
		// O2 level
		double o2 = menu.propertyDelegate.m_6413_(2);
		// If slot 3 is 0, the double division gives Infinity for positive oxygen, which the cap
		// turns into 1. It gives NaN for zero oxygen, but then the o2 check skips the bar.
		double maxo2 = menu.propertyDelegate.m_6413_(3);
		double pcto2 = o2 / maxo2;	
		// The cap keeps the oxygen bar at most 59 pixels high (4 + 55).
		if(pcto2 > 1.0D) {pcto2 = 1.0D;}
		RenderSystem.m_157456_(0, METER_O2);
		if (o2 > 0.001D) {
			// Example: o2 300 of 600 gives 0.5, so the bar starts at y+38 and is 31 high, ending
			// at y+69 like the energy bar.
			m_93228_(matrices, x + 10, y + 65 - (int)(pcto2 * 55), 0, 0, 16, 4 + (int)(pcto2 * 55));
		}
		
		// Life alert (is any problem going on?)
		int problem = menu.propertyDelegate.m_6413_(5);
		String problemMessage = "";
		// Codes 1 to 3 and unknown codes keep the RED style; only code 0 switches it to AQUA.
		int color = 0xFF991100;
        ChatFormatting style = ChatFormatting.RED;
        
        switch(problem) {
        case 0:
        	problemMessage = "tooltip.zenvalio.lifesupport_problem_none";
        	color = 0xFF001199;
        	style = ChatFormatting.AQUA;
        break;
        case 1:
        	problemMessage = "tooltip.zenvalio.lifesupport_problem_energy";
        break;
        case 2:
        	problemMessage = "tooltip.zenvalio.lifesupport_problem_oxygen";
        break;
        case 3:
        	problemMessage = "tooltip.zenvalio.lifesupport_problem_seal";
        break;
        
        // An unknown code leaves the key empty, so a red message is built from "".
        default:
        break;
        
        }
		
		// The position comes from the full screen width and height, not from x and y. With 427 by
		// 240, that is 213-96 = 117 across and 120-124+41 = 37 down.
		this.m_169388_(matrices, Collections.singletonList(new TranslatableComponent(problemMessage).m_130940_(style)), Optional.empty(), (this.f_96543_/2) - 49 - 38 - 9, (this.f_96544_/2) - 124 + 33 + 8);
	}


	@Override
    protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {		
        // The superclass hover handling runs first; the two bar zones are then checked separately.
        super.m_7025_(poseStack, mouseX, mouseY);
        // dx and dy are relative to the same origin that m_7286_ uses for the bars.
        int dx = mouseX - this.f_97735_;
        int dy = mouseY - this.f_97736_;
		// The inclusive zone spans 10..26 across and 10..69 down, which covers the oxygen bar at
		// x+10, 16 wide, down to its bottom at 69. It shows slot 2 as a plain integer.
		if (dx >= 10 && dx <= 10+16 && dy >= 10 && dy <= 10+59) {
			this.m_169388_(poseStack, Collections.singletonList(new TextComponent(menu.propertyDelegate.m_6413_(2) + "")), Optional.empty(), mouseX, mouseY);		
		}
		// The same 10..69 height at 150..166 across matches the energy bar and shows raw slot 0.
		if (dx >= 150 && dx <= 150+16 && dy >= 10 && dy <= 10+59) {
			this.m_169388_(poseStack, Collections.singletonList(new TextComponent(menu.propertyDelegate.m_6413_(0) + "")), Optional.empty(), mouseX, mouseY);		
		}
	}

}
