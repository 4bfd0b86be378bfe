/*
 * Sets up villager professions and their point-of-interest types through two deferred registers in
 * the zenvalio namespace. When is_forge() is false, the static block passes four professions to
 * ExampleExpectPlatform as the class loads, each with a workstation block and a sound. init then
 * asks the platform to register them and flushes the profession register. The two factory methods
 * wrap construction in suppliers, so blocks and workstations are read only when the registers run
 * them.
 */
package net.zenvalio.villagers;

import com.google.common.collect.ImmutableSet;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.zenvalio.ExampleExpectPlatform;
import net.zenvalio.SpaceDimensions;
import net.minecraft.class_2248;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3852;
import net.minecraft.class_4158;
import net.minecraft.class_7924;

public class Professions {
    public static final DeferredRegister<class_4158> POIS = DeferredRegister.create("zenvalio", class_7924.field_41212);
    public static final DeferredRegister<class_3852> VILLAGER_PROFESSIONS = DeferredRegister.create("zenvalio", class_7924.field_41234);

    static {
        if(! ExampleExpectPlatform.is_forge()) {
            ExampleExpectPlatform.create_profession("rocket_scientist", WorkStationBlock.ROCKET_SCIENTIST_WORKSTATION, class_3417.field_20671);
            ExampleExpectPlatform.create_profession("machinist", WorkStationBlock.MACHINIST_WORKSTATION, class_3417.field_20669);
            ExampleExpectPlatform.create_profession("salvager", WorkStationBlock.SALVAGER_WORKSTATION, class_3417.field_20681);
            ExampleExpectPlatform.create_profession("researcher", WorkStationBlock.RESEARCHER_WORKSTATION, class_3417.field_20677);
        }
    }

    /**
     * Class loading runs the static block before this body, so the four create_profession calls
     * always come before register_professions.
     */
    public static void init() {
        if(! ExampleExpectPlatform.is_forge()) {
            ExampleExpectPlatform.register_professions();
            VILLAGER_PROFESSIONS.register();
        }
    }

    /**
     * The block supplier is resolved inside the lambda, so the block only has to exist when POIS
     * runs it. The collection returned by method_9595().method_11662() is copied into an immutable
     * set.
     */
    public static RegistrySupplier<class_4158> createPOI(String id, int ticketCount, int searchDistance, Supplier<class_2248> block) {
        return POIS.register(id, () -> new class_4158(ImmutableSet.copyOf(block.get().method_9595().method_11662()), ticketCount, searchDistance));
    }

    /**
     * Both predicates accept a holder only when its comp_349() value equals this exact workstation
     * object. The name is SpaceDimensions.ID(id) as a string, and both sets are empty.
     */
    public static RegistrySupplier<class_3852> createVillagerProfession(String id, class_3414 workSound, class_4158 workstation) {
        return VILLAGER_PROFESSIONS.register(id, () -> new class_3852(SpaceDimensions.ID(id).toString(), holder -> (holder.comp_349()).equals(workstation), holder -> (holder.comp_349()).equals(workstation), ImmutableSet.of(), ImmutableSet.of(), workSound));
    }
}
