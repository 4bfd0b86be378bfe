/*
 * Defines a class_1431 subclass registered as zenvalio:europa_fish_a with class_1311.field_30092.
 * It adds a priority-6 class_1378 goal to the inherited ones and returns a EUROPA_FISH_A_BUCKET
 * stack from method_6452. init registers attributes on every platform. When
 * ExampleExpectPlatform.is_forge() is false, init also registers canSpawn2 through
 * SpawnPlacementsAccessor, and that predicate lets about one attempt in 700 reach
 * class_1422.method_38986.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ExampleExpectPlatform;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.mixin.SpawnPlacementsAccessor;
import net.zenvalio.worldgen.Europa;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1378;
import net.minecraft.class_1422;
import net.minecraft.class_1431;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public class EuropaFishA extends class_1431 {
    public EuropaFishA(class_1299<? extends class_1431> entityType, class_1937 level) {
        super(entityType, level);
    }
    public static RegistrySupplier<class_1299<EuropaFishA>> EUROPA_FISH_A = SpaceDimensions.ENTITIES.register(SpaceDimensions.ID("europa_fish_a"), () ->class_1299.class_1300.method_5903(EuropaFishA::new, class_1311.field_30092).method_17687(0.5f, 0.5f).method_27300(1).method_27299(64).method_5905("zenvalio:europa_fish_a"));
    public static void init(){
        EntityAttributeRegistry.register(EUROPA_FISH_A, () -> EuropaFishA.createAttributes());
        // The rule is added only when is_forge() returns false; otherwise this method registers
        // attributes alone.
        if (!ExampleExpectPlatform.is_forge()) {
            // Calls EUROPA_FISH_A.get(), so init must run after the registry has produced the
            // type; it passes field_6318 and field_13203 as the placement and heightmap types.
            SpawnPlacementsAccessor.invokeRegister(EUROPA_FISH_A.get(), class_1317.class_1319.field_6318, class_2902.class_2903.field_13203, EuropaFishA::canSpawn2);
        }

    }
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 8.0D)
                .method_26868(class_5134.field_23717, 20.0D)
                .method_26868(class_5134.field_23719, 0.85D)
                .method_26868(class_5134.field_23721, 2.0D)
                .method_26868(class_5134.field_23724, 4.0D);
    }
    @Override
    protected void method_5959() {
        super.method_5959();
        // super.method_5959 runs first, so the inherited goals stay and class_1378 is added next
        // to them at priority 6, with arguments 1.0 and 40.
        this.field_6201.method_6277(6, new class_1378(this, 1.0, 40));
    }
    public class_1799 method_6452() {
        // Each call builds a new stack holding one EUROPA_FISH_A_BUCKET item.
        return new class_1799(Europa.EUROPA_FISH_A_BUCKET.get(), 1);
    }

    public static <T extends class_1308> boolean canSpawn2(class_1299<T> tEntityType, class_5425 serverLevelAccessor, class_3730 mobSpawnType, class_2338 blockPos, class_5819 random) {

        // canSpawn starts true and never changes, so only the draw decides: method_43048(700) == 0
        // passes about 1 attempt in 700, and only those reach the check below.
        boolean canSpawn = true;
        if (random.method_43048(700) == 0 && canSpawn) {
            // Uses the EUROPA_FISH_A type for the vanilla check, whatever type was passed in.
            return class_1422.method_38986(EUROPA_FISH_A.get(), serverLevelAccessor, mobSpawnType, blockPos, random);
        } else {
            return false;
        }

    }
}
