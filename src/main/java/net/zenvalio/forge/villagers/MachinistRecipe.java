/*
 * Defines a two-ingredient workstation recipe carrying an output stack, a blueprint string and a
 * failure chance. The recipe type and serializer are singletons registered in the mod's
 * registries. The serializer builds recipes from JSON through Gson into
 * WorkstationRecipeJsonFormat, and writes and reads network buffers in one fixed field order.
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

public class MachinistRecipe extends WorkstationRecipe {
	
	/**
	 * Both ids are the same string, so the type and the serializer are each registered as
	 * zenvalio:machinist_recipe in their own registry.
	 */
	static final String SERIALIZER_ID = "machinist_recipe";
	static final String RECIPE_ID = "machinist_recipe";
	
	/**
	 * Each supplier returns the existing singleton, so the registry and m_6671_ share one Type
	 * object.
	 */
	static final RegistrySupplier<RecipeType> tType = AgapeSpaceMod.RECIPE_TYPES.register(new ResourceLocation("zenvalio","machinist_recipe"), () -> Type.INSTANCE);
	static final RegistrySupplier<RecipeSerializer> tSerializer = AgapeSpaceMod.RECIPE_SERIALIZERS.register(new ResourceLocation("zenvalio","machinist_recipe"), () -> MachinistRecipeSerializer.INSTANCE);	

	/**
	 * The body is empty: calling it loads the class, and loading runs the two registrations above.
	 */
	public static void init() {
	}

	public MachinistRecipe(Ingredient inputA, Ingredient inputB, ItemStack outputStack, ResourceLocation id, String blueprint, double failure_chance) {
		super(inputA, inputB, outputStack, id, blueprint, failure_chance);
	}
	
	@Override
	public RecipeSerializer<?> m_7707_() {
		return MachinistRecipeSerializer.INSTANCE;
	}

	public static class Type implements RecipeType<MachinistRecipe> {
	    private Type() {
	    }

	    /**
	     * Recipes are matched to this type by object identity, so this is the only instance and
	     * the constructor is private.
	     */
	    public static final Type INSTANCE = new Type();
	    public static final String ID = "machinist_recipe";
	}
	@Override
	public RecipeType<?> m_6671_() { //getType()
		return MachinistRecipe.Type.INSTANCE;
	}

	public static class MachinistRecipeSerializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<MachinistRecipe> 
	{
		private MachinistRecipeSerializer()	{
		}

		public static final MachinistRecipeSerializer INSTANCE = new MachinistRecipeSerializer(); 
		/**
		 * This matches the serializer's registered location, built from the same string.
		 */
		public static final ResourceLocation ID = new ResourceLocation("zenvalio", SERIALIZER_ID); //machinist_recipe
		
		@Override
		public MachinistRecipe m_6729_(ResourceLocation id, JsonObject json) {			
			// Gson fills fields from matching JSON keys; numeric fields that are absent stay 0 and
			// strings stay null.
			WorkstationRecipeJsonFormat recipeJson = new Gson().fromJson(json, WorkstationRecipeJsonFormat.class);			
			// A missing inputA, inputB or outputItem aborts with JsonSyntaxException. An
			// outputAmount of 0 or an absent one becomes 1, while other values, negatives
			// included, pass through.
			if (recipeJson.inputA == null || recipeJson.inputB == null || recipeJson.outputItem == null) {
				throw new JsonSyntaxException("A required attribute is missing!");
			} else if (recipeJson.outputAmount == 0) {
				recipeJson.outputAmount = 1;
			}			
			Ingredient inputA = Ingredient.m_43917_(recipeJson.inputA);
			Ingredient inputB = Ingredient.m_43917_(recipeJson.inputB);
			// outputItem must parse as a ResourceLocation and is looked up in AgapeSpaceMod.ITEMS.
			Item outputItem = AgapeSpaceMod.ITEMS.getRegistrar().get(new ResourceLocation( recipeJson.outputItem));
			ItemStack output = new ItemStack(outputItem, recipeJson.outputAmount);		
			// blueprint and failure_chance are taken unchecked, so absent keys give null and 0.0.
			String blueprint = recipeJson.blueprint;
			double failure_chance = recipeJson.failure_chance;

			
			return new MachinistRecipe(inputA, inputB, output, id, blueprint, failure_chance);
		}

		@Override
		public MachinistRecipe m_8005_(ResourceLocation id, FriendlyByteBuf packet) 
		{
			
			// The read order must match m_6178_: inputA, inputB, output stack, blueprint string,
			// then the double.
			Ingredient inputA = Ingredient.m_43940_(packet);
			Ingredient inputB = Ingredient.m_43940_(packet);
			ItemStack output = packet.m_130267_();
			String blueprint = packet.m_130277_();
			double failure_chance = packet.readDouble();
			return new MachinistRecipe(inputA, inputB, output, id, blueprint, failure_chance);
		}

		@Override
		public void m_6178_(FriendlyByteBuf packet, MachinistRecipe recipe) {
			
			// Any change to this write order must be mirrored in m_8005_, or clients decode the
			// fields wrongly.
			recipe.getInputA().m_43923_(packet);
			recipe.getInputB().m_43923_(packet);
			packet.m_130055_(recipe.m_8043_());
			packet.m_130070_(recipe.blueprint_id);
			packet.writeDouble(recipe.failure_chance);
		}
	}
}
