package net.zenvalio.screens;

import dev.architectury.event.events.client.ClientGuiEvent;

import net.zenvalio.items.RechargeItem;
import net.zenvalio.vehicles.SpaceVehicle;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

/**
 * In-game overlay: the oxygen left in the worn helmet and the fuel of the ridden vehicle. It
 * registers itself on the HUD render event when created.
 */
public class HUD {

	public HUD() {
		// Each instance adds another listener, so creating two draws the overlay twice.
		ClientGuiEvent.RENDER_HUD.register(this::render);
	}

	void render(class_332 graphics, float tickDelta) {
		class_310 mc = class_310.method_1551();
		class_746 player = mc.field_1724;
		// There is no player outside a world, so there is nothing to draw.
		if (player == null) {
			return;
		}
		// Lines step 10 px down, so the fuel line moves up to y 4 when no oxygen line is drawn.
		int y = 4;

		// Helmets that take oxygen keep it in the "oxygen" sub-tag under "level".
		class_1799 helmet = player.method_6118(class_1304.field_6169);
		if (!helmet.method_7960() && RechargeItem.valid_chargables.contains(helmet.method_7922())) {
			class_2487 tag = helmet.method_7941("oxygen");
			// A helmet without an oxygen tag shows 0.
			int level = tag == null ? 0 : tag.method_10550("level");
			graphics.method_25303(mc.field_1772, "Oxygen: " + level, 4, y, 0xFFFFFF);
			y += 10;
		}

		// The server syncs the vehicle's fuel through its data tracker.
		class_1297 vehicle = player.method_5854();
		if (vehicle instanceof SpaceVehicle) {
			SpaceVehicle sv = (SpaceVehicle) vehicle;
			// A vehicle reporting no maximum shows no fuel line.
			if (sv.GetMaxFuel() > 0) {
				int fuel = sv.method_5841().method_12789(SpaceVehicle.TD_FUEL_REMAINING);
				graphics.method_25303(mc.field_1772, "Fuel: " + fuel + " / " + sv.GetMaxFuel(), 4, y, 0xFFFFFF);
			}
		}
	}
}
