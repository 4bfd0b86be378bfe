package net.zenvalio.villagers.forge;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Optional;
import java.util.function.Supplier;

import net.zenvalio.PlanetConfigs;
import net.zenvalio.TechConfig;
import net.zenvalio.forge.villagers.Machinist;
import net.zenvalio.forge.villagers.MachinistRecipe;
import net.zenvalio.forge.villagers.PlottingStationRecipe;
import net.zenvalio.forge.villagers.Researcher;
import net.zenvalio.forge.villagers.ResearcherRecipe;
import net.zenvalio.forge.villagers.RocketScientist;
import net.zenvalio.forge.villagers.Salvager;
import net.zenvalio.forge.villagers.SalvagerRecipe;
import net.zenvalio.forge.villagers.WorkStationBlock;
import net.zenvalio.villagers.WorkstationRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ProfessionRegistryImpl {

    public static final DeferredRegister<VillagerProfession> PROFESSIONS =
            DeferredRegister.create(ForgeRegistries.PROFESSIONS, "zenvalio");
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(ForgeRegistries.POI_TYPES, "zenvalio");

    public static Supplier<VillagerProfession> registerProfession(String name, Supplier<VillagerProfession> profession){
        return PROFESSIONS.register(name, profession);
    }

    public static Supplier<PoiType> registerPoiType(String name, Supplier<PoiType> poiType){
        return POI_TYPES.register(name, poiType);
    }



    /**
     * Damageable items ignore amount and pass while damage is below the maximum, so a tool keeps
     * working until its last point is used.
     */
    static boolean canuse(ItemStack stack, int amount){ //if item is damageable, check that it isn't fully damaged; else check whether count is at least amount
        if (stack.m_41763_()) {
            return stack.m_41773_() < stack.m_41776_();
        } else {
            return stack.m_41613_() >= amount;
        }
    }

    static void decrement(ItemStack stack, int amount) { //if stack is damageable, add one damage, else shrink the stack by amount
        if (stack.m_41763_()) {
            // Damage is raised by exactly one whatever the amount, so tools wear one point per
            // craft.
            stack.m_41721_(stack.m_41773_() + 1);
        } else {
            stack.m_41774_(amount);
        }
    }








    // Puts the output into the first empty or stackable slot among 10..14, consuming one of each input.
    static boolean tryToPlaceR(Container container, Villager villager, WorkStationBlock.ThisBlockEntity wrkstation, WorkstationRecipe recipe, ItemStack firstInput, ItemStack secondInput, ItemStack output){
        // Output slots are 10 to 14 inclusive, and only the first usable one gets the output, so
        // at most one craft happens per call.
        for(int index=10; index<15; index++) {
            ItemStack slotStack = container.m_8020_(index);
            if (slotStack.m_41619_()) {
                // The output stack itself is put in the slot, so callers must pass a fresh copy
                // rather than the recipe's result.
                container.m_6836_(index, output);
                // Inputs are consumed only after a slot has been found, so a full output area
                // leaves the inputs untouched.
                decrement(firstInput, 1);
                decrement(secondInput, 1);
                wrkstation.XP++;
                return true;
            }
            else if (slotStack.m_41720_() == output.m_41720_() && (slotStack.m_41613_() + output.m_41613_() <= output.m_41741_())) {
                decrement(firstInput, 1);
                decrement(secondInput, 1);
                // The slot stack grows by the recipe's result count, not by output's count, so a
                // researcher failure output still merges by the recipe count.
                slotStack.m_41769_(recipe.m_8043_().m_41613_());
                wrkstation.XP++;
                return true;
            }
        }
        return false;
    }


    public static void process_mixin(Villager ve){
        LinkedList<TechConfig.VillagerRecipe>recipe_map=null;
        char rec_type='p';


        if (ve.m_7141_().m_35571_()== Machinist.MACHINIST.get()){
            recipe_map=TechConfig.machinist_crafts;
            rec_type='m';
        }
        else if(ve.m_7141_().m_35571_()== RocketScientist.ROCKET_SCIENTIST.get()){
            recipe_map=TechConfig.rocketscientist_crafts;
            rec_type='p';
        }
        else if (ve.m_7141_().m_35571_()== Researcher.RESEARCHER.get()){
            recipe_map=TechConfig.researcher_crafts;
            rec_type='r';

        }
        else if (ve.m_7141_().m_35571_()== Salvager.SALVAGER.get()){
            recipe_map=TechConfig.salvager_crafts;
            rec_type='v';
        }
        else{
            return;
        }


        // Shuffling reorders the shared config list in place, so every later reader of that list
        // sees the new order.
        Collections.shuffle(recipe_map);


        // The value is read without a presence check, so this expects the villager to already
        // remember a job site.
        GlobalPos globalPos = (GlobalPos)ve.m_6274_().m_21952_(MemoryModuleType.f_26360_).get();
        BlockPos pos = globalPos.m_122646_();
        BlockEntity blockEntity = ve.f_19853_.m_7702_(pos);

        // Both checks are needed because the slots are read through Container while XP is kept on
        // the work station entity.
        if (blockEntity instanceof Container && blockEntity instanceof WorkStationBlock.ThisBlockEntity){
            Container container=(Container) blockEntity;
            WorkStationBlock.ThisBlockEntity wrkstation=(WorkStationBlock.ThisBlockEntity) blockEntity;

            if (rec_type=='m'){
                Optional<MachinistRecipe> match = ve.f_19853_.m_7465_().m_44015_(MachinistRecipe.Type.INSTANCE, container, ve.f_19853_);
                if (match.isPresent()){
                    WorkstationRecipe recipe = match.get();

                    boolean didPlace = false;



                    // The result is copied so that the tag written below and the placed stack
                    // never touch the recipe's own result.
                    ItemStack newstack=recipe.m_8043_().m_41777_();




                    // The blueprint id is written under the output key of the contents tag, so the
                    // crafted item records what it stands for.
                    if (recipe.hasBlueprint){
                        CompoundTag tag = newstack.m_41698_("contents");
                        tag.m_128359_("output", recipe.blueprint_id);
                    }




                    // The first two indices pick the two input stacks consumed by tryToPlaceR.
                    int[] indices=recipe.getMatchInOutIndices(container);




                    if (tryToPlaceR(container, ve, wrkstation, recipe, container.m_8020_(indices[0]), container.m_8020_(indices[1]),newstack)){
                        didPlace = true;
                    }

                    return;



                }
            }

            else if (rec_type=='v'){
                Optional<SalvagerRecipe> match = ve.f_19853_.m_7465_().m_44015_(SalvagerRecipe.Type.INSTANCE, container, ve.f_19853_);
                if (match.isPresent()){
                    WorkstationRecipe recipe = match.get();

                    boolean didPlace = false;



                    ItemStack newstack=recipe.m_8043_().m_41777_();




                    if (recipe.hasBlueprint){
                        CompoundTag tag = newstack.m_41698_("contents");
                        tag.m_128359_("output", recipe.blueprint_id);
                    }




                    int[] indices=recipe.getMatchInOutIndices(container);




                    if (tryToPlaceR(container, ve, wrkstation, recipe, container.m_8020_(indices[0]), container.m_8020_(indices[1]),newstack)){
                        didPlace = true;
                    }

                    return;



                }
            }
            else if (rec_type=='r'){
                Optional<ResearcherRecipe> match = ve.f_19853_.m_7465_().m_44015_(ResearcherRecipe.Type.INSTANCE, container, ve.f_19853_);
                if (match.isPresent()){
                    WorkstationRecipe recipe = match.get();

                    boolean didPlace = false;



                    ItemStack newstack=recipe.m_8043_().m_41777_();

                    // Chances at or below 0.0001 are treated as zero and skip the roll entirely.
                    if(recipe.failure_chance>0.0001){
                        double failchance=recipe.failure_chance;

                        if (PlanetConfigs.planet_id_list.contains(ve.f_19853_.m_46472_())){
                            if (PlanetConfigs.planet_id_map.get(ve.f_19853_.m_46472_()).suffocate){
                                // On a configured planet whose suffocate flag is set, the fail
                                // chance drops by 0.025, for example 0.1 becomes 0.075; a result
                                // below zero means the roll never fails.
                                failchance-=0.025;
                            }
                        }
                        if((ve.f_19853_.f_46441_.nextDouble()<failchance)){
                            // A failed roll replaces the result with one plain item, but the
                            // inputs are still consumed when it is placed.
                            newstack= new ItemStack(Items.f_42329_,1);
                        }

                    }



                    // The blueprint tag is added even to the failure item, since it runs after the
                    // roll.
                    if (recipe.hasBlueprint){
                        CompoundTag tag = newstack.m_41698_("contents");
                        tag.m_128359_("output", recipe.blueprint_id);
                    }




                    int[] indices=recipe.getMatchInOutIndices(container);




                    if (tryToPlaceR(container, ve, wrkstation, recipe, container.m_8020_(indices[0]), container.m_8020_(indices[1]),newstack)){
                        didPlace = true;

                    }

                    return;



                }
            }




            else{
                // Any profession not matched above lands here with type p, which covers the rocket
                // scientist.
                Optional<PlottingStationRecipe> match = ve.f_19853_.m_7465_().m_44015_(PlottingStationRecipe.Type.INSTANCE, container, ve.f_19853_);
                if (match.isPresent()){
                    PlottingStationRecipe recipe = match.get();

                    boolean didPlace = false;



                    ItemStack newstack=recipe.m_8043_().m_41777_();

                    if (recipe.hasBlueprint){
                        CompoundTag tag = newstack.m_41698_("contents");
                        tag.m_128359_("output", recipe.blueprint_id);
                    }




                    int[] indices=recipe.getMatchInOutIndices(container);




                    if (tryToPlaceR(container, ve, wrkstation, recipe, container.m_8020_(indices[0]), container.m_8020_(indices[1]),newstack)){
                        didPlace = true;
                    }

                }
            }

        }

    }

}
