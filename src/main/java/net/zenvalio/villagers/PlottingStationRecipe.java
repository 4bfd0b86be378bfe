/*
 * Defines the plotting station recipe, which adds a dimension string to the inputs, output,
 * blueprint, failure chance and required research that the machinist recipe carries. Its recipe
 * type and serializer are registered as static fields through the inherited registers. The
 * serializer builds recipes from JSON. It writes and reads them on the network buffer in one fixed
 * order that ends with dimension. The constructor reorders its arguments for the nine-argument
 * parent constructor and fills the subject slot with an empty string.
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

public class PlottingStationRecipe extends WorkstationRecipe {

    static final String SERIALIZER_ID = "plotting_station_recipe";
    /**
     * The type is registered as plotting_station_recipe_type and the serializer as
     * plotting_station_recipe, so the two registry ids differ.
     */
    static final String RECIPE_ID = "plotting_station_recipe_type";

    static final RegistrySupplier<class_3956<?>> tType = RECIPE_TYPES.register(new class_2960("zenvalio", RECIPE_ID), () -> Type.INSTANCE);
    static final RegistrySupplier<class_1865<?>> tSerializer = RECIPE_SERIALIZERS.register(new class_2960("zenvalio", SERIALIZER_ID), () -> PlottingStationRecipeSerializer.INSTANCE);

    public static void init() {
        // Causes the static code within to be executed, which registers the recipe type and serializer.
    }

    /**
     * Argument order changes here: requiredResearch comes before dimension in this signature, but
     * the parent receives dimension, then an empty string where ResearcherRecipe passes its
     * subject, then requiredResearch.
     */
    public PlottingStationRecipe(class_1856 a, class_1856 b, class_1799 result, class_2960 id, String blueprint, double failure_chance, String requiredResearch, String dimension) {
        super(a, b, result, id, blueprint, failure_chance, dimension, "", requiredResearch);
    }

    @Override
    public class_1865<?> method_8119() {
        return PlottingStationRecipeSerializer.INSTANCE;
    }

    /**
     * Unlike the other recipe types, this one has no ID constant, and its serializer has no ID
     * field.
     */
    public static class Type implements class_3956<PlottingStationRecipe> {
        private Type() {
        }

        public static final Type INSTANCE = new Type();
    }

    @Override
    public class_3956<?> method_17716() {
        return Type.INSTANCE;
    }

    public static class PlottingStationRecipeSerializer implements class_1865<PlottingStationRecipe> {
        private PlottingStationRecipeSerializer() {}

        public static final PlottingStationRecipeSerializer INSTANCE = new PlottingStationRecipeSerializer();

        /**
         * Reads JSON the same way as the other workstation recipes and also picks up dimension.
         * Only the two inputs and outputItem are required. Blueprint, requiredResearch and
         * dimension pass through unchecked.
         */
        @Override
        public PlottingStationRecipe method_8121(class_2960 recipeId, JsonObject json) {
            WorkstationRecipeJsonFormat recipeJson = new Gson().fromJson(json, WorkstationRecipeJsonFormat.class);

            if (recipeJson.inputA == null || recipeJson.inputB == null || recipeJson.outputItem == null) {
                throw new JsonSyntaxException("A required attribute is missing!");
            }
            // A zero count becomes 1, so outputAmount 0 yields a stack of one item, while any
            // other value is used as given.
            if (recipeJson.outputAmount == 0) {
                recipeJson.outputAmount = 1;
            }

            class_1856 inputA = class_1856.method_52177(recipeJson.inputA);
            class_1856 inputB = class_1856.method_52177(recipeJson.inputB);
            class_1792 outputItem = ModItems.GetItemByID(recipeJson.outputItem);
            class_1799 output = new class_1799(outputItem, recipeJson.outputAmount);
            String blueprint = recipeJson.blueprint;
            double failure_chance = recipeJson.failure_chance;
            String requiredResearch = recipeJson.requiredResearch;
            String dimension = recipeJson.dimension;

            return new PlottingStationRecipe(inputA, inputB, output, recipeId, blueprint, failure_chance, requiredResearch, dimension);
        }

        /**
         * The order must match method_8124: inputs, output, blueprint, failure chance, required
         * research, dimension. Reading dimension before required research would swap the two
         * strings.
         */
        @Override
        public PlottingStationRecipe method_8122(class_2960 recipeId, class_2540 buf) {
            class_1856 inputA = class_1856.method_8086(buf);
            class_1856 inputB = class_1856.method_8086(buf);
            class_1799 output = buf.method_10819();
            String blueprint = buf.method_19772();
            double failure_chance = buf.readDouble();
            String requiredResearch = buf.method_19772();
            String dimension = buf.method_19772();

            return new PlottingStationRecipe(inputA, inputB, output, recipeId, blueprint, failure_chance, requiredResearch, dimension);
        }

        /**
         * Dimension is appended last. The empty subject is not sent, because the reader rebuilds
         * it through the same constructor.
         */
        @Override
        public void method_8124(class_2540 buf, PlottingStationRecipe recipe) {
            recipe.getInputA().method_8088(buf);
            recipe.getInputB().method_8088(buf);
            buf.method_10793(recipe.method_8110(null));
            buf.method_10814(recipe.blueprint_id);
            buf.writeDouble(recipe.failure_chance);
            buf.method_10814(recipe.requiredResearch);
            buf.method_10814(recipe.dimension);
        }
    }

}
