/*
 * Shows the portal beam block's panel with hover descriptions for three spots and an Activate
 * button. The button uses send_packet to send the server a five-int packet that carries a command
 * key and the block's coordinates.
 */
package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.LinkedList;

import net.zenvalio.PortalBeamBlock;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class PortalBeamBlockScreen extends class_465<PortalBeamBlockMenu> {
	
	
	private static final class_2960 TEXTURE = new class_2960("zenvalio", "textures/gui/beamer_screen.png");
	PortalBeamBlockMenu menu;
	
	public PortalBeamBlockScreen(PortalBeamBlockMenu handler, class_1661 inventory, class_2561 component) {
	      super(handler, inventory, component);
	      if (handler instanceof PortalBeamBlockMenu)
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
		 RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
		 int x = this.field_2776;
	     int y = this.field_2800;
		 matrices.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);
		 

		 int dx = mouseX - x;
		 int dy = mouseY - y;
		 String txt = "";
		 // The three hover bands share the row dy 57..75 at dx 29..43, 46..62 and 65..79, and the
		 // gaps at 44-45 and 63-64 show nothing.
		 if (dy > 56 && dy < 76) {
			 if (dx > 28 && dx < 44) txt = "tooltip.zenvalio.beamerbase_starship";
			 if (dx > 45 && dx < 63) txt = "tooltip.zenvalio.beamerbase_beameritem";
			 if (dx > 64 && dx < 80) txt = "tooltip.zenvalio.beamerbase_venus";
			 if (txt != "") {
				 // The translated text is split on newlines, with line one styled as a title, line
				 // two as a quote and the rest plain, and each line is passed through Translate
				 // again.
				 String s = Helper.Translate(txt).getString();
				 String[] lines = s.split("\n");
				 LinkedList<class_2561> ll = new LinkedList<class_2561>();
				 for(int i=0; i<lines.length; i++) {
					 if (i == 0) { //Title
						 ll.add( Helper.Translate(lines[i]).method_27692(class_124.field_1065) );
					 }
					 else if (i == 1) { //Quote
						 ll.add( Helper.Translate(lines[i]).method_27692(class_124.field_1078) );
					 }
					 else {
						 ll.add( Helper.Translate(lines[i]));
					 }
				 }
				 
				 matrices.method_51434(this.field_22793, ll, mouseX, mouseY);
			 }
		 }
		 
	}
	
	@Override
	protected void method_25426() {
	      super.method_25426();
	      // The button sits at the screen centre offset by +28, -38, with a size of 44x18.
	      this.method_37063(class_4185.method_46430(Helper.Literal("Activate"), (buttonWidget) -> {
				class_2338 pos = menu.entity.method_11016();
				// Sends key 900 with data 0 plus the block's x, y and z.
				send_packet(900, 0, pos.method_10263(), pos.method_10264(), pos.method_10260());
	      }).method_46433(this.field_22789/2 + 28, this.field_22790/2 - 38).method_46437(44, 18).method_46431());
    }
	
	static void send_packet(int key, int data, int x, int y, int z) {
		class_2540 buf = new class_2540(Unpooled.buffer());
		// Written as key, data, x, y, z, so the handler for BEAMER_COMMAND_PACKET_ID has to read
		// the five ints in this same order.
		buf.writeInt(key);
		buf.writeInt(data);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		NetworkManager.sendToServer(PortalBeamBlock.ThisBlockEntity.BEAMER_COMMAND_PACKET_ID, buf);
	}
}
