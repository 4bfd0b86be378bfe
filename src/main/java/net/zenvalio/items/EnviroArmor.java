/*
 * Declares three sets of four armor items, one set per material with one item per slot. Alongside
 * them are a tooltip and shielding helpers that read and write integer values in a stack's tag.
 * The item fields register through ModItems when the class initialises, and ModItems.init triggers
 * that by calling the empty init().
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.screens.Helper;
import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class EnviroArmor extends class_1738 {
	/**
	 * Each of these twelve fields registers through ModItems.CreateArmorItem, which builds a plain
	 * class_1738 with the given material and slot. The slots run field_41934 to field_41937 in the
	 * same order in each set.
	 */
	public static final RegistrySupplier<class_1792> ENVIRO_HELMET = ModItems.CreateArmorItem("enviro_helmet", EnviroMaterial.ENVIRO_MAT, class_1738.class_8051.field_41934);
	public static final RegistrySupplier<class_1792> ENVIRO_ARMOR = ModItems.CreateArmorItem("enviro_armor", EnviroMaterial.ENVIRO_MAT, class_1738.class_8051.field_41935);
	public static final RegistrySupplier<class_1792> ENVIRO_LEGS = ModItems.CreateArmorItem("enviro_legs", EnviroMaterial.ENVIRO_MAT, class_1738.class_8051.field_41936);
	public static final RegistrySupplier<class_1792> ENVIRO_FEET = ModItems.CreateArmorItem("enviro_feet", EnviroMaterial.ENVIRO_MAT, class_1738.class_8051.field_41937);
	
	public static final RegistrySupplier<class_1792> COOLING_HELMET = ModItems.CreateArmorItem("cooling_helmet", CoolingMaterial.COOLING_MAT, class_1738.class_8051.field_41934);
	public static final RegistrySupplier<class_1792> COOLING_ARMOR = ModItems.CreateArmorItem("cooling_armor", CoolingMaterial.COOLING_MAT, class_1738.class_8051.field_41935);
	public static final RegistrySupplier<class_1792> COOLING_LEGS = ModItems.CreateArmorItem("cooling_legs", CoolingMaterial.COOLING_MAT, class_1738.class_8051.field_41936);
	public static final RegistrySupplier<class_1792> COOLING_FEET = ModItems.CreateArmorItem("cooling_feet", CoolingMaterial.COOLING_MAT, class_1738.class_8051.field_41937);
	
	public static final RegistrySupplier<class_1792> REINFORCED_HELMET = ModItems.CreateArmorItem("reinforced_helmet", ReinforcedMaterial.REINFORCED_MAT, class_1738.class_8051.field_41934);
	public static final RegistrySupplier<class_1792> REINFORCED_ARMOR = ModItems.CreateArmorItem("reinforced_armor", ReinforcedMaterial.REINFORCED_MAT, class_1738.class_8051.field_41935);
	public static final RegistrySupplier<class_1792> REINFORCED_LEGS = ModItems.CreateArmorItem("reinforced_legs", ReinforcedMaterial.REINFORCED_MAT, class_1738.class_8051.field_41936);
	public static final RegistrySupplier<class_1792> REINFORCED_FEET = ModItems.CreateArmorItem("reinforced_feet", ReinforcedMaterial.REINFORCED_MAT, class_1738.class_8051.field_41937);
	
	/**
	 * Tag key shared by getShielding and setShielding, so both always address the same entry.
	 */
	public static final String SHIELDING_KEY = "Shielding";
	/**
	 * Has no body; calling it makes the JVM initialise the class, and that runs the twelve
	 * registrations above.
	 */
	public static void init() {
		
	}
	public EnviroArmor(class_1741 armorMaterial, class_1738.class_8051 equipmentSlot, class_1792.class_1793 properties) {
		super(armorMaterial, equipmentSlot, properties);
		
	}
	
	 @Override
     public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 context) {
		 // Reads the integer under level in the stack's oxygen sub-tag. A missing key, or a value
		 // of 0 or below, adds no line, so only positive levels show: level 30 gives one line
		 // built from the text Oxygen: 30.
		 class_2487 tag = stack.method_7911("oxygen");
		 if(!tag.method_10545("level")) {return;}
		 int lvl = tag.method_10550("level");
		 if(lvl > 0) {
			 tooltip.add(Helper.Translate("Oxygen: " + lvl).method_27692(class_124.field_1075));
			 return;
		    }
        
		}
	 
	 /**
	  * Reads Shielding from the tag returned by method_7948; a stack that never had the key reads
	  * as 0.
	  */
	 public static int getShielding(class_1799 stack) {
		 return stack.method_7948().method_10550(SHIELDING_KEY);
	 }
	 
	 public static void setShielding(class_1799 stack, int value) {
		 // Negative values are clamped, so setShielding(stack, -5) stores 0 and the stored value
		 // never goes below zero.
		 stack.method_7948().method_10569(SHIELDING_KEY, Math.max(0, value));
	 }

	
	
}
