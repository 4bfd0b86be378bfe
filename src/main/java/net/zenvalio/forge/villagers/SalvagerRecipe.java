/*
 * Defines the salvager workstation recipe with the same shape and serializer logic as
 * ResearcherRecipe, differing only in its classes and the key zenvalio:salvager_recipe. Loading
 * the class registers the recipe type and serializer singletons under that key, and the recipe
 * returns those same instances from m_7707_ and m_6671_. JSON parsing checks the required fields,
 * while the buffer reader and writer must keep one shared field order.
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

public class SalvagerRecipe extends WorkstationRecipe
{
    static final String SERIALIZER_ID = "salvager_recipe";
    static final String RECIPE_ID = "salvager_recipe";
    static final RegistrySupplier<RecipeType> tType = AgapeSpaceMod.RECIPE_TYPES.register(new ResourceLocation("zenvalio", RECIPE_ID), () -> Type.INSTANCE);
    static final RegistrySupplier<RecipeSerializer> tSerializer = AgapeSpaceMod.RECIPE_SERIALIZERS.register(new ResourceLocation("zenvalio", RECIPE_ID), () -> SalvagerRecipeSerializer.INSTANCE);
    /**
     * Has no body; a call loads the class so the static registrations run, and without one nothing
     * is registered.
     */
    public static void init(){}

    public SalvagerRecipe(Ingredient inputA, Ingredient inputB, ItemStack output, ResourceLocation id, String blueprint, double failure_chance)
    {
        // All six values are stored by WorkstationRecipe.
        super(inputA, inputB, output, id, blueprint, failure_chance);
    }

    @Override
    public RecipeSerializer<?> m_7707_() { return SalvagerRecipeSerializer.INSTANCE; }
    public static class Type implements RecipeType<SalvagerRecipe>
    {
        // Just makes this unable to be more than one type!
        private Type() { }

        public static final Type INSTANCE = new Type();
        public static final String ID = RECIPE_ID;
    }
    public RecipeType<?> m_6671_() { return Type.INSTANCE; }

    public static class SalvagerRecipeSerializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<SalvagerRecipe>
    {
        // Just makes this unable to be more than one type!
        private SalvagerRecipeSerializer() { }

        /**
         * The single serializer instance, the one tSerializer registers and m_7707_ returns.
         */
        public static final SalvagerRecipeSerializer INSTANCE = new SalvagerRecipeSerializer();
        public static final ResourceLocation ID = new ResourceLocation("zenvalio", RECIPE_ID);

        /**
         * A missing inputA, inputB or outputItem throws JsonSyntaxException; an outputAmount of
         * zero becomes 1, so the output stack is never built with a count of 0.
         */
        @Override
        public SalvagerRecipe m_6729_(ResourceLocation id, JsonObject json) {
            WorkstationRecipeJsonFormat recipeJson = new Gson().fromJson(json, WorkstationRecipeJsonFormat.class);

            if (recipeJson.inputA == null || recipeJson.inputB == null || recipeJson.outputItem == null)
            {
                throw new JsonSyntaxException("A required attribute is missing!");
            }
            if (recipeJson.outputAmount == 0)
            {
                recipeJson.outputAmount = 1;
            }
            Ingredient inputA = Ingredient.m_43917_(recipeJson.inputA);
            Ingredient inputB = Ingredient.m_43917_(recipeJson.inputB);
            // The output id string is parsed into a ResourceLocation and looked up through the
            // registrar of the mod's item register.
            Item outputItem = AgapeSpaceMod.ITEMS.getRegistrar().get(new ResourceLocation(recipeJson.outputItem));
            ItemStack output = new ItemStack(outputItem, recipeJson.outputAmount);
            String blueprint = recipeJson.blueprint;
            double failure_chance = recipeJson.failure_chance;
            return new SalvagerRecipe(inputA, inputB, output, id, blueprint, failure_chance);
        }

        /**
         * The field order matches m_6178_: two ingredients, the output stack, the blueprint
         * string, then the failure chance double.
         */
        @Override
        public SalvagerRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            Ingredient inputA = Ingredient.m_43940_(buf);
            Ingredient inputB = Ingredient.m_43940_(buf);
            ItemStack output = buf.m_130267_();
            String blueprint = buf.m_130277_();
            double failure_chance = buf.readDouble();
            return new SalvagerRecipe(inputA, inputB, output, id, blueprint, failure_chance);
        }

        /**
         * Any change to this order must be made in m_8005_ too, or the receiving side decodes
         * shifted data.
         */
        @Override
        public void m_6178_(FriendlyByteBuf buffer, SalvagerRecipe recipe) {
            recipe.getInputA().m_43923_(buffer);
            recipe.getInputB().m_43923_(buffer);
            buffer.m_130055_(recipe.m_8043_());
            buffer.m_130070_(recipe.blueprint_id);
            buffer.writeDouble(recipe.failure_chance);
        }
    }
}
