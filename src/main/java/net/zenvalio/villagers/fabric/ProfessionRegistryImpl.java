/*
 * Lets a villager of one of four professions craft at its workstation each time process_mixin is
 * called. The profession picks a TechConfig recipe list and a one-letter type: 'm', 'p', 'r' or
 * 'v'. The block entity at a position taken from the villager's memory must be both a container
 * and a workstation; a recipe of the matching type is then matched against it. The result is
 * built, may be tagged with a blueprint id, and is passed with the two input stacks the recipe
 * reports to tryToPlaceR. That method writes it into slots 10 to 14, consumes the inputs through
 * decrement and raises the workstation's XP.
 */
package net.zenvalio.villagers.fabric;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Optional;

import net.zenvalio.PlanetConfigs;
import net.zenvalio.TechConfig;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.villagers.MachinistRecipe;
import net.zenvalio.villagers.PlottingStationRecipe;
import net.zenvalio.villagers.Professions;
import net.zenvalio.villagers.ResearcherRecipe;
import net.zenvalio.villagers.SalvagerRecipe;
import net.zenvalio.villagers.WorkStationBlock;
import net.zenvalio.villagers.WorkstationRecipe;
import net.minecraft.class_2338;
import net.minecraft.class_4208;
import net.minecraft.class_2487;
import net.minecraft.class_1263;
import net.minecraft.class_4140;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2586;

public class ProfessionRegistryImpl {



    static boolean canuse(class_1799 stack, int amount){ //if item is damageable, check that it isn't fully damaged; else check whether count is at least amount
        if (stack.method_7963()) {
            return stack.method_7919() < stack.method_7936();
        } else {
            return stack.method_7947() >= amount;
        }
    }

    /**
     * For damageable stacks the amount argument is not used, so each call adds exactly one point
     * of damage.
     */
    static void decrement(class_1799 stack, int amount) { //if stack is damageable, add one damage, else shrink the stack by amount
        if (stack.method_7963()) {
            stack.method_7974(stack.method_7919() + 1);
        } else {
            stack.method_7934(amount);
        }
    }








    // Puts the output into the first empty or stackable slot among 10..14, consuming one of each input.
    static boolean tryToPlaceR(class_1263 container, class_1646 villager, WorkStationBlock.ThisBlockEntity workstation, WorkstationRecipe recipe, class_1799 firstInput, class_1799 secondInput, class_1799 output){
        // Scans five slots, 10 to 14 inclusive, in order. The first slot that is either empty or
        // can absorb the output wins, so lower slots are always filled first.
        for(int index=10; index<15; index++) {
            class_1799 slotStack = container.method_5438(index);
            if (slotStack.method_7960()) {
                container.method_5447(index, output);
                decrement(firstInput, 1);
                decrement(secondInput, 1);
                workstation.XP++;
                return true;
            }
            else if (class_1799.method_31577(slotStack, output) && (slotStack.method_7947() + output.method_7947() <= output.method_7914())) {
                decrement(firstInput, 1);
                decrement(secondInput, 1);
                // The growth amount is read again from the recipe's own result, not from the
                // output argument.
                slotStack.method_7933(recipe.method_8110(villager.method_37908().method_30349()).method_7947());
                workstation.XP++;
                return true;
            }
        }
        // Reached when all five slots are occupied by other items or are too full. Inputs and XP
        // stay untouched, and the callers ignore this result, so nothing is crafted this call.
        return false;
    }


    public static void process_mixin(class_1646 villager){
        LinkedList<TechConfig.VillagerRecipe>recipe_list=null;
        // Every branch below sets rec_type. 'p' belongs to rocket_scientist and leads to the final
        // PlottingStationRecipe branch.
        char rec_type='p';


        // The profession is compared by reference against the registrar entry for each id.
        if (villager.method_7231().method_16924()== Professions.VILLAGER_PROFESSIONS.getRegistrar().get(SpaceDimensions.ID("machinist"))){
            recipe_list=TechConfig.machinist_crafts;
            rec_type='m';
        }
        else if(villager.method_7231().method_16924()== Professions.VILLAGER_PROFESSIONS.getRegistrar().get(SpaceDimensions.ID("rocket_scientist"))){
            recipe_list=TechConfig.rocketscientist_crafts;
            rec_type='p';
        }
        else if (villager.method_7231().method_16924()== Professions.VILLAGER_PROFESSIONS.getRegistrar().get(SpaceDimensions.ID("researcher"))){
            recipe_list=TechConfig.researcher_crafts;
            rec_type='r';

        }
        else if (villager.method_7231().method_16924()== Professions.VILLAGER_PROFESSIONS.getRegistrar().get(SpaceDimensions.ID("salvager"))){
            recipe_list=TechConfig.salvager_crafts;
            rec_type='v';
        }
        else{
            return;
        }


        // Shuffles the static TechConfig list in place, so its order changes for every other
        // reader of that list.
        Collections.shuffle(recipe_list);


        // Optional.get() throws if the villager has no such memory, so a position must be stored
        // before this runs.
        class_4208 globalPos = villager.method_18868().method_18904(class_4140.field_18439).get();
        class_2338 pos = globalPos.method_19446();
        class_2586 blockEntity = villager.method_37908().method_8321(pos);

        // instanceof is false for null, so a missing block entity, or one lacking either type,
        // ends the call silently.
        if (blockEntity instanceof class_1263 && blockEntity instanceof WorkStationBlock.ThisBlockEntity){
            class_1263 container=(class_1263) blockEntity;
            WorkStationBlock.ThisBlockEntity workstation=(WorkStationBlock.ThisBlockEntity) blockEntity;

            if (rec_type=='m'){
                // Only the single match returned is used; an empty Optional skips to the end of
                // the method.
                Optional<MachinistRecipe> match = villager.method_37908().method_8433().method_8132(MachinistRecipe.Type.INSTANCE, container, villager.method_37908());
                if (match.isPresent()){
                    WorkstationRecipe recipe = match.get();




                    class_1799 newstack=recipe.method_8110(villager.method_37908().method_30349()).method_7972();




                    // The blueprint id is written under the key "output" inside the "contents"
                    // compound of the new stack.
                    if (recipe.hasBlueprint){
                        class_2487 tag = newstack.method_7911("contents");
                        tag.method_10582("output", recipe.blueprint_id);
                    }




                    // Entries 0 and 1 name the two input slots, so the returned array needs at
                    // least two entries.
                    int[] indices=recipe.getMatchInOutIndices(container);




                    tryToPlaceR(container, villager, workstation, recipe, container.method_5438(indices[0]), container.method_5438(indices[1]),newstack);

                    // Returns after one attempt, so at most one item is crafted per call.
                    return;



                }
            }

            else if (rec_type=='v'){
                // Follows the same steps as the machinist branch, using SalvagerRecipe.
                Optional<SalvagerRecipe> match = villager.method_37908().method_8433().method_8132(SalvagerRecipe.Type.INSTANCE, container, villager.method_37908());
                if (match.isPresent()){
                    WorkstationRecipe recipe = match.get();




                    class_1799 newstack=recipe.method_8110(villager.method_37908().method_30349()).method_7972();




                    if (recipe.hasBlueprint){
                        class_2487 tag = newstack.method_7911("contents");
                        tag.method_10582("output", recipe.blueprint_id);
                    }




                    int[] indices=recipe.getMatchInOutIndices(container);




                    tryToPlaceR(container, villager, workstation, recipe, container.method_5438(indices[0]), container.method_5438(indices[1]),newstack);

                    return;



                }
            }
            else if (rec_type=='r'){
                Optional<ResearcherRecipe> match = villager.method_37908().method_8433().method_8132(ResearcherRecipe.Type.INSTANCE, container, villager.method_37908());
                if (match.isPresent()){
                    WorkstationRecipe recipe = match.get();




                    class_1799 newstack=recipe.method_8110(villager.method_37908().method_30349()).method_7972();

                    // Chances at or below 0.0001 skip the random roll entirely.
                    if(recipe.failure_chance>0.0001){
                        double failchance=recipe.failure_chance;

                        if (PlanetConfigs.planet_id_list.contains(villager.method_37908().method_27983())){
                            if (PlanetConfigs.planet_id_map.get(villager.method_37908().method_27983()).suffocate){
                                // On a suffocate planet a chance of 0.1 becomes 0.075.
                                failchance-=0.025;
                            }
                        }
                        // A roll of 0.05 against 0.075 fails and replaces the output with one
                        // field_8831. The blueprint tag below is still applied, and tryToPlaceR
                        // still consumes the inputs and adds XP.
                        if((villager.method_37908().field_9229.method_43058()<failchance)){
                            newstack= new class_1799(class_1802.field_8831,1);
                        }

                    }



                    if (recipe.hasBlueprint){
                        class_2487 tag = newstack.method_7911("contents");
                        tag.method_10582("output", recipe.blueprint_id);
                    }




                    int[] indices=recipe.getMatchInOutIndices(container);




                    tryToPlaceR(container, villager, workstation, recipe, container.method_5438(indices[0]), container.method_5438(indices[1]),newstack);

                    return;



                }
            }




            else{
                // Handles 'p', the rocket_scientist type. No return is needed because the method
                // ends after this branch.
                Optional<PlottingStationRecipe> match = villager.method_37908().method_8433().method_8132(PlottingStationRecipe.Type.INSTANCE, container, villager.method_37908());
                if (match.isPresent()){
                    PlottingStationRecipe recipe = match.get();




                    class_1799 newstack=recipe.method_8110(villager.method_37908().method_30349()).method_7972();

                    if (recipe.hasBlueprint){
                        class_2487 tag = newstack.method_7911("contents");
                        tag.method_10582("output", recipe.blueprint_id);
                    }




                    int[] indices=recipe.getMatchInOutIndices(container);




                    tryToPlaceR(container, villager, workstation, recipe, container.method_5438(indices[0]), container.method_5438(indices[1]),newstack);

                }
            }

        }

    }

}
