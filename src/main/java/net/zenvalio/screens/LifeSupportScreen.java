/*
 * Draws the life-support panel each frame from the menu's integer properties: a backdrop, an
 * energy bar, an oxygen bar, a numeric readout and a status line. The render method paints the
 * screen backdrop, runs the base render, then adds hover hints for the two bars. The property
 * indices read are 0 for energy, 2 for oxygen, 3 for oxygen capacity, 4 for the readout and 5 for
 * the problem code.
 */
package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Collections;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.zenvalio.machines.LifeSupportBlock;

public class LifeSupportScreen extends class_465<LifeSupportMenu> {
	
	
	private static final class_2960 TEXTURE = new class_2960("zenvalio", "textures/gui/life_support_screen.png");
	private static final class_2960 METER = new class_2960("zenvalio", "textures/gui/meter_line.png");
	private static final class_2960 METER_O2 = new class_2960("zenvalio", "textures/gui/meter_line_o2.png");
	/**
	 * Kept as the typed menu so the draw methods can reach its property delegate.
	 */
	LifeSupportMenu menu;
	
	public LifeSupportScreen(LifeSupportMenu handler, class_1661 inventory, class_2561 component) {
	      super(handler, inventory, component);
	      if (handler instanceof LifeSupportMenu)
	    	  menu = handler;
	}

	@Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
        // Override to prevent drawing of the title text.
    }
	
	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The backdrop goes first and the hover hints last, so the hints end up drawn above
		// whatever the base render put down.
		this.method_25420(guiGraphics);
		super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
		this.method_2380(guiGraphics, mouseX, mouseY);
	}
	
	
	@Override
    protected void method_2389(class_332 matrices, float delta, int mouseX, int mouseY) {
		 RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
		 RenderSystem.setShaderTexture(0, TEXTURE);
		 int x = this.field_2776;
	     int y = this.field_2800;
		 matrices.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);
		 
		 
		 // A value at index 4 of zero or below shows as "-", and 12 shows as "12.0".
		 String message = "-";
		 if (menu.propertyDelegate.method_17390(4) > 0)
			 message = menu.propertyDelegate.method_17390(4)+".0";
		 Helper.drawfont(this.field_22793, matrices, message, x+84, y+52, 0);
	     
		 double power = menu.propertyDelegate.method_17390(0);	
		 // Energy is scaled against a fixed 2000, and the bar grows upward from y+69 by up to 55
		 // px on a 4 px base; for example, 1000 gives pct 0.5 and 27 px, drawn from y+38 with
		 // height 31.
		 double maxpower = 2000;
		 double pct = power / maxpower ;
		 if (power > 0.001)
			 matrices.method_25302(METER, x + 150, y + 65 - (int)(pct*55), 0, 0, 16, 4 + (int)(pct*55));
		////////////////////////////////////////////////////
		 double o2 = menu.propertyDelegate.method_17390(2);
		 double maxo2 = menu.propertyDelegate.method_17390(3);
		 double pcto2 = o2 / maxo2 ;
		 // Capping keeps the oxygen bar inside its 55 px track, and a capacity of zero gives an
		 // infinite ratio that this turns into a full bar while any oxygen remains.
		 if (pcto2 > 1) 
			 pcto2 = 1;
		 if (o2 > 0.001)
			 matrices.method_25302(METER_O2, x + 10, y + 65 - (int)(pcto2*55), 0, 0, 16, 4 + (int)(pcto2*55));
		 
		 
		 
		 int problem = menu.propertyDelegate.method_17390(5);
		 String problemMessage = "";
		 int color = 0xFF991100;
		 // Any code not matched below keeps this style and an empty translation key, and only
		 // PROBLEM_NONE picks a different style.
		 class_124 style = class_124.field_1061;
		 switch(problem) {
		 case LifeSupportBlock.PROBLEM_NONE:
			 problemMessage = "tooltip.zenvalio.lifesupport_problem_none";
			 color = 0xFF001199;
			 style = class_124.field_1075;
			 break;
		 case LifeSupportBlock.PROBLEM_POWER:
			 problemMessage = "tooltip.zenvalio.lifesupport_problem_energy";
			 break;
		 case LifeSupportBlock.PROBLEM_OXYGEN:
			 problemMessage = "tooltip.zenvalio.lifesupport_problem_oxygen";
			 break;
		 case LifeSupportBlock.PROBLEM_SEAL:
			 problemMessage = "tooltip.zenvalio.lifesupport_problem_seal";
			 break;
		 }
		 // The status line is placed from the screen centre, 96 px left and 83 px up, not from the
		 // panel corner.
		 matrices.method_51437(this.field_22793, Collections.singletonList(Helper.Translate(problemMessage).method_27692(style)), Optional.empty(), this.field_22789/2 - 49 - 38 - 9, this.field_22790/2 - 124 + 33 + 8);
		 
		 
		 
	}
	
	@Override
	protected void method_2380(class_332 poseStack, int mouseX, int mouseY) {
		super.method_2380(poseStack, mouseX, mouseY);
		int dx = mouseX-this.field_2776;
		int dy = mouseY-this.field_2800;
		   // The hover boxes span x 10..26 and 150..166 and y 10..69 relative to the panel, which
		   // are the columns of the oxygen and energy bars, and each shows the raw property value.
		   if (dx >= 10 && dx <= 26 && dy >= 10 && dy <= 69) {
			   poseStack.method_51437(this.field_22793, Collections.singletonList( Helper.Translate(menu.propertyDelegate.method_17390(2)+"") ), Optional.empty(), mouseX, mouseY);
		   }
		   if (dx >= 150 && dx <= 166 && dy >= 10 && dy <= 69) {
			   poseStack.method_51437(this.field_22793, Collections.singletonList( Helper.Translate(menu.propertyDelegate.method_17390(0)+"") ), Optional.empty(), mouseX, mouseY);
		   }
		
	}

}
