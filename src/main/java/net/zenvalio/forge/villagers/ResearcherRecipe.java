/*
 * Defines the researcher workstation recipe, whose two inputs, output stack, blueprint string and
 * failure chance are all held by the parent WorkstationRecipe. Loading the class registers a
 * recipe type and a serializer under zenvalio:researcher_recipe, each supplying one shared
 * instance, and the recipe returns those same instances. The serializer builds recipes from JSON
 * objects and from network buffers, and it writes buffers in the same order it reads them.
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

public class ResearcherRecipe extends WorkstationRecipe
{
    static final String SERIALIZER_ID = "researcher_recipe";
    static final String RECIPE_ID = "researcher_recipe";
    static final RegistrySupplier<RecipeType> tType = AgapeSpaceMod.RECIPE_TYPES.register(new ResourceLocation("zenvalio", RECIPE_ID), () -> Type.INSTANCE);
    static final RegistrySupplier<RecipeSerializer> tSerializer = AgapeSpaceMod.RECIPE_SERIALIZERS.register(new ResourceLocation("zenvalio", RECIPE_ID), () -> ResearcherRecipeSerializer.INSTANCE);
    /**
     * Has no body; calling it loads the class, which runs the two static registrations above.
     */
    public static void init(){}

    public ResearcherRecipe(Ingredient inputA, Ingredient inputB, ItemStack stack, ResourceLocation location, String blueprint, double failure_chance)
    {
        // This constructor will properly set the fields
        super(inputA, inputB, stack, location, blueprint, failure_chance);
    }

    // ULTRA IMPORTANT this method and type to both implement.

    @Override
    public RecipeSerializer<?> m_7707_() { return ResearcherRecipeSerializer.INSTANCE; }
    public static class Type implements RecipeType<ResearcherRecipe>
    {
        // Just makes this unable to be more than one type!
        private Type() { }

        /**
         * The only instance; m_6671_ returns it, matching what tType registers.
         */
        public static final Type INSTANCE = new Type();
        public static final String ID = RECIPE_ID;
    }
    public RecipeType<?> m_6671_() { return Type.INSTANCE; }

    public static class ResearcherRecipeSerializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<ResearcherRecipe>
    {
        // Just makes this unable to be more than one type!
        private ResearcherRecipeSerializer() { }

        public static final ResearcherRecipeSerializer INSTANCE = new ResearcherRecipeSerializer();
        public static final ResourceLocation ID = new ResourceLocation("zenvalio", RECIPE_ID);

        /**
         * Binds the JSON to the shared format class with Gson and then converts each field; the
         * recipe id comes from the caller, not from the JSON.
         */
        @Override
        public ResearcherRecipe m_6729_(ResourceLocation id, JsonObject json) {
            WorkstationRecipeJsonFormat recipeJson = new Gson().fromJson(json, WorkstationRecipeJsonFormat.class);

            // inputA, inputB and outputItem are required, and a missing one fails with
            // JsonSyntaxException before any parsing; blueprint and failure_chance are not
            // checked.
            if (recipeJson.inputA == null || recipeJson.inputB == null || recipeJson.outputItem == null)
            {
                throw new JsonSyntaxException("A required attribute is missing!");
            }
            // An outputAmount of 0 becomes a one-item stack; any other value, negative included,
            // passes through unchanged.
            if (recipeJson.outputAmount == 0)
            {
                recipeJson.outputAmount = 1;
            }
            Ingredient inputA = Ingredient.m_43917_(recipeJson.inputA);
            Ingredient inputB = Ingredient.m_43917_(recipeJson.inputB);
            Item outputItem = AgapeSpaceMod.ITEMS.getRegistrar().get(new ResourceLocation(recipeJson.outputItem));
            ItemStack output = new ItemStack(outputItem, recipeJson.outputAmount);
            String blueprint = recipeJson.blueprint;
            double failure_chance = recipeJson.failure_chance;
            return new ResearcherRecipe(inputA, inputB, output, id, blueprint, failure_chance);
        }

        /**
         * Reads fields in exactly the order m_6178_ writes them: inputA, inputB, the output stack,
         * the blueprint, then the double; changing one side alone misreads every later field.
         */
        @Override
        public ResearcherRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            Ingredient inputA = Ingredient.m_43940_(buf);
            Ingredient inputB = Ingredient.m_43940_(buf);
            ItemStack output = buf.m_130267_();
            String blueprint = buf.m_130277_();
            double failure_chance = buf.readDouble();
            return new ResearcherRecipe(inputA, inputB, output, id, blueprint, failure_chance);
        }

        /**
         * Writes the network form; the output comes from m_8043_ and the blueprint from the
         * parent's blueprint_id field.
         */
        @Override
        public void m_6178_(FriendlyByteBuf buffer, ResearcherRecipe recipe) {
            recipe.getInputA().m_43923_(buffer);
            recipe.getInputB().m_43923_(buffer);
            buffer.m_130055_(recipe.m_8043_());
            buffer.m_130070_(recipe.blueprint_id);
            buffer.writeDouble(recipe.failure_chance);
        }
    }
}
