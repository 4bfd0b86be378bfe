/*
 * Defines the machinist recipe: a recipe type, and a serializer that turns recipe JSON into
 * recipes with two inputs, an output stack, a blueprint string, a failure chance and a
 * required-research string, and that carries them over the network buffer. Both the type and the
 * serializer are registered through the inherited RECIPE_TYPES and RECIPE_SERIALIZERS when the
 * static fields initialise. The JSON reader is the only place required fields are checked. The
 * buffer writer and buffer reader must list the fields in the same order, or a recipe sent to a
 * client is rebuilt with shifted values.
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

public class MachinistRecipe extends WorkstationRecipe {

    static final String SERIALIZER_ID = "machinist_recipe";
    static final String RECIPE_ID = "machinist_recipe";

    /**
     * The supplier returns the single Type instance, so the registry entry and method_17716 hand
     * out the same object.
     */
    static final RegistrySupplier<class_3956<?>> tType = RECIPE_TYPES.register(new class_2960("zenvalio", RECIPE_ID), () -> Type.INSTANCE);
    static final RegistrySupplier<class_1865<?>> tSerializer = RECIPE_SERIALIZERS.register(new class_2960("zenvalio", SERIALIZER_ID), () -> MachinistRecipeSerializer.INSTANCE);

    public static void init() {
        // Causes the static code within to be executed, which registers the recipe type and serializer.
    }

    /**
     * Uses the seven-argument parent constructor, which takes no dimension or subject, unlike the
     * plotting station and researcher recipes.
     */
    public MachinistRecipe(class_1856 a, class_1856 b, class_1799 result, class_2960 id, String blueprint, double failure_chance, String requiredResearch) {
        super(a, b, result, id, blueprint, failure_chance, requiredResearch);
    }

    @Override
    public class_1865<?> method_8119() {
        return MachinistRecipeSerializer.INSTANCE;
    }

    /**
     * The private constructor leaves INSTANCE as the only Type object.
     */
    public static class Type implements class_3956<MachinistRecipe> {
        private Type() {
        }

        public static final MachinistRecipe.Type INSTANCE = new MachinistRecipe.Type();
        public static final String ID = "machinist_recipe";
    }

    @Override
    public class_3956<?> method_17716() {
        return Type.INSTANCE;
    }

    public static class MachinistRecipeSerializer implements class_1865<MachinistRecipe> {
        private MachinistRecipeSerializer() {}

        public static final MachinistRecipeSerializer INSTANCE = new MachinistRecipeSerializer();
        public static final class_2960 ID = new class_2960("zenvalio", "machinist_recipe");

        /**
         * Gson fills the shared format object, then only inputA, inputB and outputItem are
         * checked. If any of them is null, JsonSyntaxException is thrown before anything is built.
         * Blueprint and required research are copied without checks.
         */
        @Override
        public MachinistRecipe method_8121(class_2960 recipeId, JsonObject json) {
            WorkstationRecipeJsonFormat recipeJson = new Gson().fromJson(json, WorkstationRecipeJsonFormat.class);

            if (recipeJson.inputA == null || recipeJson.inputB == null || recipeJson.outputItem == null) {
                throw new JsonSyntaxException("A required attribute is missing!");
            }
            // Only an exact zero is replaced, so an amount of 0 gives a one-item stack while 4
            // stays 4.
            if (recipeJson.outputAmount == 0) {
                recipeJson.outputAmount = 1;
            }

            class_1856 inputA = class_1856.method_52177(recipeJson.inputA);
            class_1856 inputB = class_1856.method_52177(recipeJson.inputB);
            // The output item is looked up in ModItems by the outputItem string, so that string
            // has to name an item this lookup resolves.
            class_1792 outputItem = ModItems.GetItemByID(recipeJson.outputItem);
            class_1799 output = new class_1799(outputItem, recipeJson.outputAmount);
            String blueprint = recipeJson.blueprint;
            double failure_chance = recipeJson.failure_chance;
            String requiredResearch = recipeJson.requiredResearch;


            return new MachinistRecipe(inputA, inputB, output, recipeId, blueprint, failure_chance, requiredResearch);
        }

        /**
         * Reads input A, input B, output stack, blueprint, failure chance, then required research,
         * mirroring method_8124. The recipe id is not in the buffer and comes in as recipeId.
         */
        @Override
        public MachinistRecipe method_8122(class_2960 recipeId, class_2540 buf) {
            class_1856 inputA = class_1856.method_8086(buf);
            class_1856 inputB = class_1856.method_8086(buf);
            class_1799 output = buf.method_10819();
            String blueprint = buf.method_19772();
            double failure_chance = buf.readDouble();
            String requiredResearch = buf.method_19772();


            return new MachinistRecipe(inputA, inputB, output, recipeId, blueprint, failure_chance, requiredResearch);
        }

        /**
         * Adding or moving a field here needs the same change at the same position in method_8122,
         * or every value read after it is misaligned.
         */
        @Override
        public void method_8124(class_2540 buf, MachinistRecipe recipe) {
            recipe.getInputA().method_8088(buf);
            recipe.getInputB().method_8088(buf);
            buf.method_10793(recipe.method_8110(null));
            buf.method_10814(recipe.blueprint_id);
            buf.writeDouble(recipe.failure_chance);
            buf.method_10814(recipe.requiredResearch);
        }
    }

}
