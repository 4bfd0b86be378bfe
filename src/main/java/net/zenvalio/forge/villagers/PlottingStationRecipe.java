/*
 * Defines the plotting station recipe with the same fields and parsing as the machinist recipe,
 * but under its own singleton type and serializer. These are registered at two different ids,
 * given in the doc comment below. JSON and network decoding follow the same field order as the
 * write path.
 */
package net.zenvalio.forge.villagers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.villagers.WorkstationRecipe;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class PlottingStationRecipe extends WorkstationRecipe {
	
	static final String SERIALIZER_ID = "plotting_station_recipe";
	/**
	 * The ids differ: the type is zenvalio:plotting_station_recipe_type, while the serializer,
	 * which recipe JSON files name as their type, is zenvalio:plotting_station_recipe.
	 */
	static final String RECIPE_ID = "plotting_station_recipe_type";
	
	/**
	 * The type registers under RECIPE_ID and the serializer under SERIALIZER_ID, so the two
	 * locations differ.
	 */
	static final RegistrySupplier<RecipeType> tType = AgapeSpaceMod.RECIPE_TYPES.register(new ResourceLocation("zenvalio",RECIPE_ID), () -> Type.INSTANCE);
	static final RegistrySupplier<RecipeSerializer> tSerializer = AgapeSpaceMod.RECIPE_SERIALIZERS.register(new ResourceLocation("zenvalio",SERIALIZER_ID), () -> PlottingStationRecipeSerializer.INSTANCE);
	
	/**
	 * The body is empty: calling it loads the class so the static registrations run.
	 */
	public static void init() {
	}
	
	public PlottingStationRecipe(Ingredient inputA, Ingredient inputB, ItemStack outputStack, ResourceLocation id, String blueprint, double failure_chance) {
		super(inputA, inputB, outputStack, id, blueprint, failure_chance);
	}

	@Override
	public RecipeSerializer<?> m_7707_() {
		return PlottingStationRecipeSerializer.INSTANCE;
	}

	public static class Type implements RecipeType<PlottingStationRecipe> {
		private Type() {
		}

		/**
		 * This single private-constructor instance is what m_6671_ returns and what the type
		 * supplier registers.
		 */
		public static final Type INSTANCE = new Type();
	}
	@Override
	public RecipeType<?> m_6671_() { //getType()
		return PlottingStationRecipe.Type.INSTANCE;
	}

	public static class PlottingStationRecipeSerializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<PlottingStationRecipe> 
	{
		private PlottingStationRecipeSerializer()	{
		}

		/**
		 * The serializer is a singleton, returned both by m_7707_ and by its registration
		 * supplier.
		 */
		public static final PlottingStationRecipeSerializer INSTANCE = new PlottingStationRecipeSerializer(); 
			
		@Override
		public PlottingStationRecipe m_6729_(ResourceLocation id, JsonObject json) {			
			WorkstationRecipeJsonFormat recipeJson = new Gson().fromJson(json, WorkstationRecipeJsonFormat.class);			
			// Missing inputs or output throw; a zero or absent outputAmount becomes 1, so a recipe
			// with no amount yields one item.
			if (recipeJson.inputA == null || recipeJson.inputB == null || recipeJson.outputItem == null) {
				throw new JsonSyntaxException("A required attribute is missing!");
			} else if (recipeJson.outputAmount == 0) {
				recipeJson.outputAmount = 1;
			}			
			Ingredient inputA = Ingredient.m_43917_(recipeJson.inputA);
			Ingredient inputB = Ingredient.m_43917_(recipeJson.inputB);
			// The output is resolved in AgapeSpaceMod.ITEMS from the outputItem string.
			Item outputItem = AgapeSpaceMod.ITEMS.getRegistrar().get(new ResourceLocation( recipeJson.outputItem));
			ItemStack output = new ItemStack(outputItem, recipeJson.outputAmount);		
			String blueprint = recipeJson.blueprint;
			double failure_chance = recipeJson.failure_chance;

			
			return new PlottingStationRecipe(inputA, inputB, output, id, blueprint, failure_chance);
		}

		@Override
		public PlottingStationRecipe m_8005_(ResourceLocation id, FriendlyByteBuf packet) 
		{
			
			// Fields are read in write order: two ingredients, the stack, the blueprint string,
			// then failure_chance.
			Ingredient inputA = Ingredient.m_43940_(packet);
			Ingredient inputB = Ingredient.m_43940_(packet);
			ItemStack output = packet.m_130267_();
			String blueprint = packet.m_130277_();
			double failure_chance = packet.readDouble();
			return new PlottingStationRecipe(inputA, inputB, output, id, blueprint, failure_chance);
		}

		@Override
		public void m_6178_(FriendlyByteBuf packet, PlottingStationRecipe recipe) {
			
			// This order is the wire format that m_8005_ expects, so both methods change together.
			recipe.getInputA().m_43923_(packet);
			recipe.getInputB().m_43923_(packet);
			packet.m_130055_(recipe.m_8043_());
			packet.m_130070_(recipe.blueprint_id);
			packet.writeDouble(recipe.failure_chance);
		}
	}
}
