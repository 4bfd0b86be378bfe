/*
 * Base recipe shared by the workstation recipe types. It holds two input ingredients, an output
 * stack, an id and extra metadata: blueprint, failure chance, dimension, subject and required
 * research. It tests a 15-slot container against these, scanning slots 0-9 for the two inputs and
 * slots 10-14 for somewhere to put the output. method_8115 returns only yes or no, while
 * getMatchInOutIndices returns the slots it picked, and both scan in the same order so they agree.
 * init() calls each subclass's own init, and the nested JSON format class mirrors the
 * constructor's arguments.
 */
package net.zenvalio.villagers;

import com.google.gson.JsonObject;

import dev.architectury.registry.registries.Registrar;

import net.zenvalio.SpaceDimensions;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_5455;
import net.minecraft.class_7924;

public abstract class WorkstationRecipe implements class_1860<class_1263> {
    public final class_1856 inputA;
    public final class_1856 inputB;
    protected final class_1799 outputStack;
    protected final class_2960 id;

    public final boolean hasBlueprint;
    public final String blueprint_id; // id string
    public final double failure_chance;
    public final String dimension;
    public final String subject;
    public final String requiredResearch;

    /**
     * Static registrars for recipe types and recipe serializers, looked up once from the
     * SpaceDimensions registry set when this class loads.
     */
    public static final Registrar<class_3956<?>> RECIPE_TYPES = SpaceDimensions.REGISTRIES.get().get(class_7924.field_41217);
    public static final Registrar<class_1865<?>> RECIPE_SERIALIZERS = SpaceDimensions.REGISTRIES.get().get(class_7924.field_41216);

    // Initializes every workstation recipe type
    public static void init() {
        PlottingStationRecipe.init();
        MachinistRecipe.init();
        SalvagerRecipe.init();
        ResearcherRecipe.init();

    }

    /**
     * An empty strBlueprint sets hasBlueprint to false and blueprint_id to an empty string; any
     * other string is stored as the blueprint id. strBlueprint must not be null, because its
     * length is read.
     */
    public WorkstationRecipe(class_1856 inputA, class_1856 inputB, class_1799 outputStack, class_2960 id, String strBlueprint, double failure_chance, String dimension, String subject, String requiredResearch) {
        this.inputA = inputA;
        this.inputB = inputB;
        this.outputStack = outputStack;
        this.id = id;
        this.failure_chance = failure_chance;
        this.dimension = dimension;
        this.subject = subject;
        this.requiredResearch = requiredResearch;
        if (strBlueprint.length() > 0) {
            this.hasBlueprint = true;
            this.blueprint_id = strBlueprint;
        } else {
            this.hasBlueprint = false;
            this.blueprint_id = "";
        }
    }

    /**
     * Constructor for recipes without a dimension or subject: both are set to empty strings, and
     * blueprint handling is the same as in the full constructor.
     */
    public WorkstationRecipe(class_1856 inputA, class_1856 inputB, class_1799 outputStack, class_2960 id, String strBlueprint, double failure_chance, String requiredResearch) {
        this.inputA = inputA;
        this.inputB = inputB;
        this.outputStack = outputStack;
        this.id = id;
        this.failure_chance = failure_chance;
        this.dimension = "";
        this.subject = "";
        this.requiredResearch = requiredResearch;
        if (strBlueprint.length() > 0) {
            this.hasBlueprint = true;
            this.blueprint_id = strBlueprint;
        } else {
            this.hasBlueprint = false;
            this.blueprint_id = "";
        }
    }

    /** Returns null if not existent, { input1_index, input2_index, output_index } slot indices */
    public int[] getMatchInOutIndices(class_1263 inventory) {
        // -1 marks a slot that was not found. In a returned array only index 2 can still be -1,
        // which happens when both inputs match but no output slot has room.
        int[] indices = {-1, -1, -1};
        boolean has1 = false;
        boolean has2 = false;
        boolean hasO = false;
        // The first matching slot wins for each input. Because of the else-if, a slot taken by
        // inputA is never tested against inputB. Example: inputA in slot 3 and inputB in slots 1
        // and 5 give indices 3 and 1.
        for (int i = 0; i < 10; i++) {
            if (!has1 && inputA.method_8093(inventory.method_5438(i))) {
                has1 = true;
                indices[0] = i;
            } else if (!has2 && inputB.method_8093(inventory.method_5438(i))) {
                has2 = true;
                indices[1] = i;
            }
        }
        if (has1 && has2) {
            // An output slot qualifies if it is empty, or if it holds the same item and its count
            // plus the output count stays within that stack's maximum. For example, 60 + 4 <= 64
            // qualifies and 62 + 4 does not. The first slot that qualifies is kept, and the hasO
            // check stops the scan there.
            for (int i = 10; i < 15; i++) {
                if (hasO) {
                    break;
                }
                if (inventory.method_5438(i).method_7960()) {
                    hasO = true;
                    indices[2] = i;
                } else if (outputStack.method_7909() == inventory.method_5438(i).method_7909() && inventory.method_5438(i).method_7947() + outputStack.method_7947() <= inventory.method_5438(i).method_7914()){
                    hasO = true;
                    indices[2] = i;
                }
            }
        } else {
            // Null means at least one input is missing; callers still have to check indices[2] for
            // -1.
            return null;
        }
        return indices;
    }

    // Slots 0-9 hold the inputs, slots 10-14 the outputs
    public boolean method_8115(class_1263 inventory, class_1937 level) {
        // Same scan as getMatchInOutIndices without recording slots, so true here means that
        // method returns an array with all three indices set.
        boolean has1 = false;
        boolean has2 = false;
        boolean hasO = false;
        // As in getMatchInOutIndices, a slot taken by inputA is not tested against inputB, so
        // one stack cannot fill both inputs.
        for (int i = 0; i < 10; i++) {
            if (!has1 && inputA.method_8093(inventory.method_5438(i))) {
                has1 = true;
            } else if (!has2 && inputB.method_8093(inventory.method_5438(i))) {
                has2 = true;
            }
        }
        if (has1 && has2) {
            for (int i = 10; i < 15; i++) {
                if (hasO) {
                    break;
                }
                if (inventory.method_5438(i).method_7960()) {
                    hasO = true;
                } else if (outputStack.method_7909() == inventory.method_5438(i).method_7909() && inventory.method_5438(i).method_7947() + outputStack.method_7947() <= inventory.method_5438(i).method_7914()){
                    hasO = true;
                }
            }
        }
        return has1 && has2 && hasO;
    }

    /**
     * Returns false for every pair of dimensions.
     */
    public boolean method_8113(int i, int j) {
        return false;
    }

    public class_1856 getInputA() {
        return inputA;
    }

    public class_1856 getInputB() {
        return inputB;
    }

    @Override
    public class_2960 method_8114() {
        return this.id;
    }

    @Override
    public class_1799 method_8110(class_5455 registryAccess) {
        // Returns the stored stack itself, not a copy, so a caller that changes it changes this
        // recipe's output.
        return this.outputStack;
    }

    /**
     * Always returns the shared class_1799.field_8037 constant and never outputStack, so the real
     * output has to come from method_8110 or the outputStack field.
     */
    public class_1799 method_8116(class_1263 container, class_5455 registryAccess) {
        return class_1799.field_8037;
    }

    @Override
    public class_2371<class_1856> method_8117() {
        // Lists inputA twice and inputB once, giving three entries.
        return class_2371.method_10212(this.inputA, this.inputA, this.inputB);
    }

    /**
     * One field per JSON key. The inputs stay as raw JSON objects, the output is an item name
     * string plus a count, and the remaining fields feed the constructor's string and double
     * arguments.
     */
    public static class WorkstationRecipeJsonFormat {
        public JsonObject inputA;
        public JsonObject inputB;
        public String outputItem;
        public int outputAmount;
        public String blueprint;
        public double failure_chance;
        public String dimension;
        public String subject;
        public String requiredResearch;
    }
}
