/*
 * Draws the generator panel with an energy bar scaled to the capacity the menu reports, and shows
 * the raw energy value while the mouse is over the bar.
 */
package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Collections;
import java.util.Optional;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class PowerGenScreen extends class_465<PowerGenMenu> {
	
	
	private static final class_2960 TEXTURE = new class_2960("zenvalio", "textures/gui/powergen_screen.png");
	private static final class_2960 METER = new class_2960("zenvalio", "textures/gui/meter_line.png");
	PowerGenMenu menu;
	
	public PowerGenScreen(PowerGenMenu handler, class_1661 inventory, class_2561 component) {
	      super(handler, inventory, component);
	      if (handler instanceof PowerGenMenu) {
	    	  menu = handler;
	    	  
	      }
	}
	
	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.method_25420(guiGraphics);
		super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
		this.method_2380(guiGraphics, mouseX, mouseY);
	}
	
	
	@Override
    protected void method_2389(class_332 matrices, float delta, int mouseX, int mouseY) {
		 RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
		 // Centres the panel from the screen and panel sizes rather than reading the stored panel
		 // position.
		 int x = (field_22789 - field_2792) / 2;
	     int y = (field_22790 - field_2779) / 2;
		 matrices.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);
		 
		 
		 String message = "";
		 if (menu != null) {
			 
			 double power = menu.propertyDelegate.method_17390(0);	
			 double maxpower = menu.propertyDelegate.method_17390(1);
			 // Capped at 0.98 so the bar tops out at 60 px: 0.98*62 = 60.76, cut to 60, drawn from
			 // y+10 with height 64. A capacity of zero gives an infinite ratio, which this cap
			 // also catches.
			 double pct = power / maxpower ;
			 if (pct > .98f)
				 pct = .98f;
			 Helper.drawfont(this.field_22793, matrices, message, x+84, y+52, 0);
		     
			 
			 if (power > 0.001) {
				 // For example, 500 of 1000 gives 0.5 and 31 px, drawn from y+39 with height 35.
				 matrices.method_25302(METER, x + 134, y + 70 - (int)(pct*62), 0, 0, 16, 4 + (int)(pct*62));
			 }
			 
			 
		 }
	}
	

	
	@Override
	protected void method_2380(class_332 poseStack, int mouseX, int mouseY) {
		super.method_2380(poseStack, mouseX, mouseY);
		int dx = mouseX-this.field_2776;
		int dy = mouseY-this.field_2800;
		// The hover box at dx 134..150, dy 10..69 covers the bar's column relative to the panel
		// corner.
		if (dx >= 134 && dx <= 150 && dy >= 10 && dy <= 69) {
			   poseStack.method_51437(this.field_22793, Collections.singletonList( Helper.Translate(menu.propertyDelegate.method_17390(0)+"") ), Optional.empty(), mouseX, mouseY);
		   }
		
	}

}
