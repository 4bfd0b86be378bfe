/*
 * Armor material with fixed values. Neither per-slot method depends on the slot it is given, and
 * every other method returns a constant, including the name "cooling".
 */
package net.zenvalio.items;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public class CoolingMaterial implements class_1741 {


	public static CoolingMaterial COOLING_MAT = new CoolingMaterial();
	
	@Override
	public int method_48402(class_1738.class_8051 equipmentSlot) {
		
		// Returns 1000 for every slot, so all pieces made from this material get the same value.
		return 1000;
	}

	@Override
	public int method_48403(class_1738.class_8051 equipmentSlot) {
		return 2;
	}

	@Override
	public int method_7699() {
		return 0;
	}

	@Override
	public class_3414 method_7698() {
		return class_3417.field_15226;
	}

	@Override
	public class_1856 method_7695() {
		return class_1856.method_8091(class_1802.field_19044);
	}

	@Override
	public String method_7694() {
		return "cooling";
	}

	@Override
	public float method_7700() {
		return 2f;
	}

	@Override
	public float method_24355() {
		return 0f;
	}

}
