package net.zenvalio.screens;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.HashSet;
import java.util.LinkedList;

import net.zenvalio.PlanetConfigs;
import net.zenvalio.StarshipControl;
import net.zenvalio.StarshipDimension;
import net.minecraft.class_1661;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_5321;

/**
 * Lists the planets of the ship's star system as buttons; pressing one sends it to the server as the
 * ship's destination.
 */
public class StarshipControlScreen extends class_465<StarshipControlMenu> {

	StarshipControlMenu menu;

	public StarshipControlScreen(StarshipControlMenu handler, class_1661 inventory, class_2561 component) {
		super(handler, inventory, component);
		menu = handler;
	}

	/**
	 * One entry per planet of the ship's system, the ship itself left out. Entries sharing a name
	 * (venus_surface and venus_clouds) make one planet, listed at the first entry's place when any
	 * of them is enabled.
	 */
	static LinkedList<PlanetConfigs.PlanetDef> Destinations() {
		// Without an entry for the starship dimension, the planets of every system are listed.
		PlanetConfigs.PlanetDef self = PlanetConfigs.planet_id_map.get(StarshipDimension.STARSHIP_DIM_ID);
		HashSet<String> enabled_names = new HashSet<>();
		// A name counts as enabled when any entry carrying it is not disabled.
		for (PlanetConfigs.PlanetDef p : PlanetConfigs.planet_id_map.values()) {
			if (!p.disabled) {
				enabled_names.add(p.translatable);
			}
		}
		LinkedList<PlanetConfigs.PlanetDef> list = new LinkedList<>();
		HashSet<String> seen = new HashSet<>();
		for (class_5321<class_1937> key : PlanetConfigs.planet_id_list) {
			PlanetConfigs.PlanetDef p = PlanetConfigs.planet_id_map.get(key);
			if (p == null || p.dim_id == StarshipDimension.STARSHIP_DIM_ID) continue;
			// A ship with no system name also lists every system.
			if (self != null && self.system_name != null && !self.system_name.equals(p.system_name)) continue;
			if (!seen.add(p.translatable)) continue;
			// The entry kept is the first one with that name, so its dim_id becomes the button's
			// destination.
			if (enabled_names.contains(p.translatable)) list.add(p);
		}
		return list;
	}

	@Override
	protected void method_25426() {
		// super computes field_2776 and field_2800, which the button positions use.
		super.method_25426();
		// Two columns of buttons inside the panel.
		int i = 0;
		for (PlanetConfigs.PlanetDef p : Destinations()) {
			// Entry 3 lands in column 1, row 1: x is left + 90 and y is top + 26.
			int x = this.field_2776 + 8 + (i % 2) * 82;
			int y = this.field_2800 + 8 + (i / 2) * 18;
			class_2960 dest = p.dim_id.method_29177();
			this.method_37063(class_4185.method_46430(Helper.Translate(p.translatable), (buttonWidget) -> {
				send_packet(menu.pos, dest);
			}).method_46433(x, y).method_46437(78, 16).method_46431());
			i++;
		}
	}

	@Override
	protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
		// No title or inventory label; the menu has no slots.
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.method_25420(guiGraphics);
		super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
		this.method_2380(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 matrices, float delta, int mouseX, int mouseY) {
		// Only the buttons; the panel has no texture of its own.
	}

	/**
	 * Writes the control block's position, then the destination's dimension id.
	 */
	static void send_packet(class_2338 pos, class_2960 dest) {
		// The receiver must read the position before the id.
		class_2540 buf = new class_2540(Unpooled.buffer());
		buf.method_10807(pos);
		buf.method_10812(dest);
		NetworkManager.sendToServer(StarshipControl.STARSHIP_TARGET_PACKET_ID, buf);
	}
}
