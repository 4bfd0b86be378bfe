/*
 * Abstract base for recipes with two input ingredients, one output stack, an id and an optional
 * blueprint string. m_5818_ scans container indices 0–9 for both ingredients and 10–14 for an
 * output slot that is empty or holds the same item with room left. getMatchInOutIndices repeats
 * that scan but returns the indices it found.
 */
package net.zenvalio.forge.villagers;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public abstract class WorkstationRecipe implements Recipe<Container> {

	protected final Ingredient inputA;
	protected final Ingredient inputB;
	protected final ItemStack outputStack;
	protected final ResourceLocation id;
	
	
	public final boolean hasBlueprint;
	public final String blueprint_id;

	public WorkstationRecipe(Ingredient inputA, Ingredient inputB, ItemStack outputStack, ResourceLocation id, String strBlueprint) {
		this.inputA = inputA;
		this.inputB = inputB;
		this.outputStack = outputStack;
		this.id = id;
		// An empty string means no blueprint, and blueprint_id is then stored as ""; a null
		// strBlueprint throws a NullPointerException here.
		if(strBlueprint.length() > 0) {
			this.hasBlueprint = true;
			this.blueprint_id = strBlueprint;
		}else {
			this.hasBlueprint = false;
			this.blueprint_id = "";
		}
	}
	
	
	/**
	 * best used after m_5818_ to find suitable input slot indices
	 * @return index array --> [in-index A, in-index B, out-index]
	 */
	public int[] getMatchInOutIndices(Container inventory) {
		// -1 means not found; the output index stays -1 unless both inputs matched, since the
		// output scan only runs then.
		final int[] indices = {-1,-1,-1};
		boolean a = false, b = false, o = false;

		// The first matching slot wins for each input, and the loop stops once both are found. If
		// slot 0 fits both A and B and slot 3 fits B, the result is A=0, B=3.
		for(int i = 0; i < 10 && !(a & b); i++) {
			if(!a && inputA.test(inventory.m_8020_(i))) {
				a = true;
				indices[0] = i;
			}else {
				if(!b && inputB.test(inventory.m_8020_(i))){
					b = true;
					indices[1] = i;
				}
			}
		}
		if(a && b) {
			// Takes the first slot that is empty or can absorb the output. With an output of 4,
			// slot 10 holding 62 of a 64-max stack gives 66 > 64 and is skipped, so an empty slot
			// 11 is chosen.
			for(int i = 10; i < 15 && !o; i++) {
				if(inventory.m_8020_(i).m_41619_()) {
					o = true;
					indices[2] = i;
				}else
				if(this.outputStack.m_41720_() == inventory.m_8020_(i).m_41720_()) {
					if(inventory.m_8020_(i).m_41613_() + outputStack.m_41613_() <= inventory.m_8020_(i).m_41741_()) {
						o = true;
						indices[2] = i;
					}
				}
			}
		}
		
		return indices;
	}
	
	
	@Override
	public boolean m_5818_(Container inventory, Level world) {
		boolean a = false,b = false, o = false; //input A, input B, output space the inputs fit into the indices 0-9, tha output into 10-14
		for(int i = 0; i < 10; i++) {
			// As in getMatchInOutIndices, a slot claimed for A is not tested for B, so one stack
			// cannot satisfy both.
			if(!a && inputA.test(inventory.m_8020_(i))) a = true;
			else if(!b && inputB.test(inventory.m_8020_(i))) b = true;
		}
		if(a && b) {
			for(int i = 10; i < 15 && !o; i++) {
				if(inventory.m_8020_(i).m_41619_()) o = true;
				else if((this.outputStack.m_41720_() == inventory.m_8020_(i).m_41720_()) && (inventory.m_8020_(i).m_41613_() + outputStack.m_41613_() <= inventory.m_8020_(i).m_41741_())) o = true;
			}
		}
		// Matches only when both inputs and an output slot were found.
		return (a && b && o);
	}

	public boolean m_8004_(int width, int height) {
		return false;
	}
	
	public Ingredient getInputA() {
		return inputA;
	}
	public Ingredient getInputB() {
		return inputB;
	}

	/**
	 * Ignores the container and returns f_41583_, not outputStack.
	 */
	public ItemStack m_5874_(Container inventory) {
		return ItemStack.f_41583_;
	}

	public ResourceLocation m_6423_() {
		return this.id;
	}

	public ItemStack m_8043_() {
		return this.outputStack;
	}

	public NonNullList<Ingredient> m_7527_() {
		// Lists inputA twice, then inputB.
		return NonNullList.m_122783_(inputA, inputA, inputB);
	}

	

	public static class WorkstationRecipeJsonFormat{ //json format used to deserialize recipes
		JsonObject inputA;
		JsonObject inputB;
		String outputItem;
		int outputAmount;
		
		String blueprint;
	}
}
