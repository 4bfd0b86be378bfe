/*
 * Energy store that, when used, moves the charge held by the main-hand stack into inventory items
 * that accept batteries, and shows its own charge as a bar and a tooltip. Charge is an int stored
 * under "energy" in the stack tag, read and written through GetEnergy and SetEnergy, with GetMax
 * giving 1000 as the full value. Each receiver's current and maximum charge come from that
 * receiver's own PulseEnergyItem methods.
 */
package net.zenvalio.items;

import java.util.List;

import net.zenvalio.ModSounds;
import net.zenvalio.screens.Helper;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

public class EnergyItem extends class_1792 implements PulseEnergyItem{

	public EnergyItem(class_1792.class_1793 properties) {
		super(properties);
	
	}
	
	
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 playerEntity, class_1268 hand) {
		
		// The charge comes from the main-hand slot's stack, whatever hand is passed in. The loop
		// uses that stack's energy tag directly.
		class_1799 battery=playerEntity.method_6118(class_1304.field_6173);
		
		boolean discharged=false;
		
		for(int i=0;i<playerEntity.method_31548().method_5439();i++) {
			class_1799 slotStack=playerEntity.method_31548().method_5438(i);
			if(slotStack.method_7909() instanceof PulseEnergyItem ei) {
				// Only items whose AcceptsBattery returns true are filled. This class returns
				// false, so one EnergyItem never fills another.
				if(ei.AcceptsBattery()) {
					
					// The battery charge is read again from its tag for each slot, so whatever was
					// given to earlier slots has already been taken off.
					int battery_energy=0;
					if(battery.method_7985()) {
						if(battery.method_7969().method_10545("energy")) {
							battery_energy=battery.method_7969().method_10550("energy");
						}
					}
							
							
					if(battery_energy>0) {
						
							// A receiver is filled only if its tag already has an energy key. An
							// item with no key is skipped, even if it accepts batteries.
							if(slotStack!=null && slotStack.method_7985()) {
								if(slotStack.method_7969().method_10545("energy")) {
									int energy=ei.GetEnergy(slotStack);
									int maxenergy=ei.GetMax();
									int need=maxenergy-energy;
									
									// Example: a receiver with max 1000 holds 700, and the battery
									// holds 500. need = 300 and take = 300, so the receiver
									// becomes 1000 and the battery becomes 200.
									int take=Math.min(need, battery_energy);
									
									if(take>0) {
										
								       battery_energy-=take;
									   energy+=take;
									   slotStack.method_7969().method_10569("energy", energy);
									   battery.method_7969().method_10569("energy", battery_energy);
									   discharged=true;
									}
								}
							}
					}
					
				}
			}
			
			
		}
		
		if(discharged) {
		
		// A single sound plays after the loop, however many items were filled.
		playerEntity.method_5783(ModSounds.SOUND_EVENT_VOOM, 4f, 8f);
		}
		
		// Returns the held stack whether or not any energy moved.
		return class_1271.method_22430(playerEntity.method_5998(hand));
	}
	
	
	@Override
	public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
		// Gets or creates the tag, so showing the tooltip gives a blank stack an empty tag; no
		// line appears until an energy key exists.
		if(stack.method_7948().method_10545("energy")) {
			int energy=GetEnergy(stack);
			tooltip.add(Helper.Translate("Energy: "+energy).method_27692(class_124.field_1075));
		}
	}


	@Override
	public int GetMax() {
		return 1000;
	}


	@Override
	public int GetEnergy(class_1799 stack) {
		if(stack.method_7948().method_10545("energy")) {
			return stack.method_7948().method_10550("energy");
		}return 0;
	}


	/**
	 * Writes the value as given, with no clamping to 0..GetMax.
	 */
	@Override
	public void SetEnergy(class_1799 stack, int energy) {
		stack.method_7948().method_10569("energy", energy);
	
	}


	@Override
	public boolean AcceptsBattery() {
		return false;
	}

	
	@Override
	public boolean method_31567(class_1799 itemStack) {
		return true;
	}

	
	@Override
	public int method_31569(class_1799 itemStack) {
		int energy=GetEnergy(itemStack);
		// Bar width is on a scale of 13. For example, 500 of 1000 gives 6.5, which rounds to 7; an
		// empty item gives 0.
		return Math.round(energy * 13.0F/GetMax());
	}


	@Override
	public int method_31571(class_1799 itemStack) {
		int energy=GetEnergy(itemStack);
		float fill = (float) energy / GetMax();
		return class_3532.method_15353(1.0f - fill, fill, 0.0f);
	}


}
