/*
 * Automatic variant of LaserPistol that fires on use ticks at a fixed damage of 8 and scales its
 * energy bar to a maximum of 250.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;

public class LaserRifle extends LaserPistol {
	static public final RegistrySupplier<class_1792> LASER_RIFLE = ModItems.RegisterItem("laser_rifle", new LaserRifle(ModItems.prop()));
	public static void init() {
		
	}
	public LaserRifle(class_1792.class_1793 properties) {
		super(properties);
	}
	
	@Override
	public class_1839 method_7853(class_1799 itemStack) {
		return class_1839.field_8953;
	}
	 @Override
	 public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 itemStack, int remainingUseTicks) {
		 // remainingUseTicks counts down from 8000, so values 7997 to 8000 never fire. After that,
		 // each tick where field_6012 is a multiple of 3 fires once, costing one energy outside
		 // creative.
		 super.method_7852(level, livingEntity, itemStack, remainingUseTicks);
		 // fires every third tick while held, after a short delay
		 if(remainingUseTicks < 7997 && livingEntity.field_6012 % 3 == 0) {
			 shootlaser(livingEntity, level, itemStack, remainingUseTicks, 8);
		 }
	   }
	 
	 @Override
	 public int GetMax() {return 250;}
}
