/*
 * Armor material whose methods all return fixed constants, ignoring the slot argument, with repair
 * ingredient class_1802.field_19044 and name enviro.
 */
package net.zenvalio.items;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public class EnviroMaterial implements class_1741 {
	
	/**
	 * One shared instance, handed to ModItems.CreateArmorItem for the four enviro pieces.
	 */
	public static EnviroMaterial ENVIRO_MAT = new EnviroMaterial();
	
	public int method_48402(class_1738.class_8051 equipmentSlot) {
		return 1000;
	}
	
	public int method_48403(class_1738.class_8051 equipmentSlot) {
		return 2;
	}
	
	public int method_7699() {
		return 0;
	}
	
	public class_3414 method_7698() {
		return class_3417.field_15226;
	}
	
	public class_1856 method_7695() {
		return class_1856.method_8091(class_1802.field_19044);
	}
	
	public String method_7694() {
		return "enviro";
	}
	
	public float method_7700() {
		return 2.0F;
	}
	
	public float method_24355() {
		return 0.0F;
	}
	
}
