/*
 * Defines the salvager recipe, whose fields match the machinist recipe: two inputs, an output
 * stack, a blueprint, a failure chance and required research. Static fields register its recipe
 * type and serializer with the inherited registers as soon as the class initialises. The
 * serializer checks and converts recipe JSON into a recipe. For the network it writes the recipe
 * to a buffer and reads it back, and both sides depend on one shared field order.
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

public class SalvagerRecipe extends WorkstationRecipe {

    static final String SERIALIZER_ID = "salvager_recipe";
    static final String RECIPE_ID = "salvager_recipe";

    /**
     * The type supplier returns Type.INSTANCE, so every lookup of this type yields the same
     * singleton.
     */
    static final RegistrySupplier<class_3956<?>> tType = RECIPE_TYPES.register(new class_2960("zenvalio", RECIPE_ID), () -> Type.INSTANCE);
    static final RegistrySupplier<class_1865<?>> tSerializer = RECIPE_SERIALIZERS.register(new class_2960("zenvalio", SERIALIZER_ID), () -> SalvagerRecipeSerializer.INSTANCE);

    public static void init() {
        // Causes the static code within to be executed, which registers the recipe type and serializer.
    }

    /**
     * Goes through the seven-argument parent constructor, so no dimension or subject is passed.
     */
    public SalvagerRecipe(class_1856 a, class_1856 b, class_1799 result, class_2960 id, String blueprint, double failure_chance, String requiredResearch) {
        super(a, b, result, id, blueprint, failure_chance, requiredResearch);
    }

    @Override
    public class_1865<?> method_8119() {
        return SalvagerRecipeSerializer.INSTANCE;
    }

    public static class Type implements class_3956<SalvagerRecipe> {
        private Type() {
        }

        public static final Type INSTANCE = new Type();
        public static final String ID = "salvager_recipe";
    }

    @Override
    public class_3956<?> method_17716() {
        return Type.INSTANCE;
    }

    public static class SalvagerRecipeSerializer implements class_1865<SalvagerRecipe> {
        private SalvagerRecipeSerializer() {}

        public static final SalvagerRecipeSerializer INSTANCE = new SalvagerRecipeSerializer();
        public static final class_2960 ID = new class_2960("zenvalio", "salvager_recipe");

        /**
         * After Gson maps the JSON onto the shared format class, the recipe is rejected with
         * JsonSyntaxException only when inputA, inputB or outputItem is null. Blueprint and
         * required research are not validated.
         */
        @Override
        public SalvagerRecipe method_8121(class_2960 recipeId, JsonObject json) {
            WorkstationRecipeJsonFormat recipeJson = new Gson().fromJson(json, WorkstationRecipeJsonFormat.class);

            if (recipeJson.inputA == null || recipeJson.inputB == null || recipeJson.outputItem == null) {
                throw new JsonSyntaxException("A required attribute is missing!");
            }
            // An amount of exactly 0 is changed to 1, so the stack always has a count unless the
            // JSON gives another number, such as 8, which is kept.
            if (recipeJson.outputAmount == 0) {
                recipeJson.outputAmount = 1;
            }

            class_1856 inputA = class_1856.method_52177(recipeJson.inputA);
            class_1856 inputB = class_1856.method_52177(recipeJson.inputB);
            // The output item comes from ModItems by the outputItem string, and the stack is then
            // built with the adjusted amount.
            class_1792 outputItem = ModItems.GetItemByID(recipeJson.outputItem);
            class_1799 output = new class_1799(outputItem, recipeJson.outputAmount);
            String blueprint = recipeJson.blueprint;
            double failure_chance = recipeJson.failure_chance;
            String requiredResearch = recipeJson.requiredResearch;


            return new SalvagerRecipe(inputA, inputB, output, recipeId, blueprint, failure_chance, requiredResearch);
        }

        /**
         * The field order is inputs A and B, output, blueprint, failure chance, required research,
         * the same sequence method_8124 produces.
         */
        @Override
        public SalvagerRecipe method_8122(class_2960 recipeId, class_2540 buf) {
            class_1856 inputA = class_1856.method_8086(buf);
            class_1856 inputB = class_1856.method_8086(buf);
            class_1799 output = buf.method_10819();
            String blueprint = buf.method_19772();
            double failure_chance = buf.readDouble();
            String requiredResearch = buf.method_19772();


            return new SalvagerRecipe(inputA, inputB, output, recipeId, blueprint, failure_chance, requiredResearch);
        }

        /**
         * Any change to the sent fields must be made at the same position in method_8122, or later
         * values are read from the wrong bytes.
         */
        @Override
        public void method_8124(class_2540 buf, SalvagerRecipe recipe) {
            recipe.getInputA().method_8088(buf);
            recipe.getInputB().method_8088(buf);
            buf.method_10793(recipe.method_8110(null));
            buf.method_10814(recipe.blueprint_id);
            buf.writeDouble(recipe.failure_chance);
            buf.method_10814(recipe.requiredResearch);
        }
    }

}
