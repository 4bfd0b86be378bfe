/*
 * Defines the researcher recipe, which carries a dimension and a subject instead of the
 * required-research string used by the machinist and salvager recipes. A recipe type and a
 * serializer are registered through static fields on the inherited registers when the class
 * initialises. The serializer creates recipes from JSON after checking the inputs and output item.
 * It moves them over the network buffer as inputs, output, blueprint, failure chance, dimension
 * and subject, and the read and write sides must keep that order.
 */
package net.zenvalio.villagers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.items.ModItems;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3956;

public class ResearcherRecipe extends WorkstationRecipe {
    static final String SERIALIZER_ID = "researcher_recipe";
    static final String RECIPE_ID = "researcher_recipe";

    static final RegistrySupplier<class_3956<?>> tType = RECIPE_TYPES.register(new class_2960("zenvalio", RECIPE_ID), () -> Type.INSTANCE);
    static final RegistrySupplier<class_1865<?>> tSerializer = RECIPE_SERIALIZERS.register(new class_2960("zenvalio", SERIALIZER_ID), () -> ResearcherRecipeSerializer.INSTANCE);

    public static void init() {
        // Causes the static code within to be executed, which registers the recipe type and serializer.
    }

    /**
     * The parent receives dimension and subject in its seventh and eighth slots, and an empty
     * string where the other recipes pass required research.
     */
    public ResearcherRecipe(class_1856 a, class_1856 b, class_1799 result, class_2960 id, String blueprint, double failure_chance, String dimension, String subject) {
        super(a, b, result, id, blueprint, failure_chance, dimension, subject, "");
    }

    @Override
    public class_1865<?> method_8119() {
        return ResearcherRecipe.ResearcherRecipeSerializer.INSTANCE;
    }

    /**
     * The private constructor leaves INSTANCE as the only Type object, and that instance is what
     * the registered supplier returns.
     */
    public static class Type implements class_3956<ResearcherRecipe> {
        private Type() {
        }

        public static final Type INSTANCE = new Type();
        public static final String ID = "researcher_recipe";
    }

    @Override
    public class_3956<?> method_17716() {
        return Type.INSTANCE;
    }

    public static class ResearcherRecipeSerializer implements class_1865<ResearcherRecipe> {
        private ResearcherRecipeSerializer() {}

        public static final ResearcherRecipeSerializer INSTANCE = new ResearcherRecipeSerializer();
        public static final class_2960 ID = new class_2960("zenvalio", "researcher_recipe");

        /**
         * A missing inputA, inputB or outputItem throws JsonSyntaxException before any ingredient
         * is built. Every other field is taken from the Gson-filled format object as it is.
         */
        @Override
        public ResearcherRecipe method_8121(class_2960 recipeId, JsonObject json) {
            WorkstationRecipeJsonFormat recipeJson = new Gson().fromJson(json, WorkstationRecipeJsonFormat.class);

            if (recipeJson.inputA == null || recipeJson.inputB == null || recipeJson.outputItem == null) {
                throw new JsonSyntaxException("A required attribute is missing!");
            }
            // Zero is treated as one item, so a recipe with outputAmount 0 outputs a single item,
            // while 2 stays 2.
            if (recipeJson.outputAmount == 0) {
                recipeJson.outputAmount = 1;
            }

            class_1856 inputA = class_1856.method_52177(recipeJson.inputA);
            class_1856 inputB = class_1856.method_52177(recipeJson.inputB);
            class_1792 outputItem = ModItems.GetItemByID(recipeJson.outputItem);
            class_1799 output = new class_1799(outputItem, recipeJson.outputAmount);
            String blueprint = recipeJson.blueprint;
            double failure_chance = recipeJson.failure_chance;
            // Dimension and subject are copied with no check, so the recipe holds whatever Gson
            // put in these fields.
            String dimension = recipeJson.dimension;
            String subject = recipeJson.subject;


            return new ResearcherRecipe(inputA, inputB, output, recipeId, blueprint, failure_chance, dimension, subject);
        }

        /**
         * Reads input A, input B, output, blueprint, failure chance, dimension and subject, in the
         * order method_8124 writes them. The id is supplied separately as recipeId.
         */
        @Override
        public ResearcherRecipe method_8122(class_2960 recipeId, class_2540 buf) {
            class_1856 inputA = class_1856.method_8086(buf);
            class_1856 inputB = class_1856.method_8086(buf);
            class_1799 output = buf.method_10819();
            String blueprint = buf.method_19772();
            double failure_chance = buf.readDouble();
            String dimension = buf.method_19772();
            String subject = buf.method_19772();


            return new ResearcherRecipe(inputA, inputB, output, recipeId, blueprint, failure_chance, dimension, subject);
        }

        /**
         * Required research is not written, because the reader's constructor always fills it with
         * an empty string. Any field added here has to be read back at the same position in
         * method_8122.
         */
        @Override
        public void method_8124(class_2540 buf, ResearcherRecipe recipe) {
            recipe.getInputA().method_8088(buf);
            recipe.getInputB().method_8088(buf);
            buf.method_10793(recipe.method_8110(null));
            buf.method_10814(recipe.blueprint_id);
            buf.writeDouble(recipe.failure_chance);
            buf.method_10814(recipe.dimension);
            buf.method_10814(recipe.subject);
        }
    }

}
