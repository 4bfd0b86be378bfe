/*
 * Registers a point-of-interest type bound to the rocket scientist workstation block and a
 * villager profession that uses it, both as ProfessionRegistry suppliers that are evaluated later.
 */
package net.zenvalio.forge.villagers;

import com.google.common.collect.ImmutableSet;

import java.util.Set;
import java.util.function.Supplier;

import net.zenvalio.villagers.ProfessionRegistry;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class RocketScientist
{
    public static final Supplier<PoiType> POI_ROCKET_SCIENTIST = ProfessionRegistry.registerPoiType(
            "poi_rocket_scientist",
            () -> new PoiType( "poi_rocket_scientist", getBlockStates(WorkStationBlock.ROCKET_SCIENTIST_WORKSTATION), 1, 1 ));

    /**
     * The profession lambda calls POI_ROCKET_SCIENTIST.get(), so the POI type must be created
     * before this supplier is evaluated.
     */
    public static final Supplier<VillagerProfession> ROCKET_SCIENTIST = ProfessionRegistry.registerProfession(
            "rocket_scientist",
            () -> new VillagerProfession(
                    "rocket_scientist",
                    POI_ROCKET_SCIENTIST.get(),
                    ImmutableSet.of(),
                    ImmutableSet.of(),
                    SoundEvents.f_12565_ ));

    /**
     * The block supplier is resolved only when this runs inside the POI lambda, so the workstation
     * block must already be registered; its state collection is copied into an immutable set.
     */
    private static Set<BlockState> getBlockStates( Supplier<Block> block )
    {
        return ImmutableSet.copyOf(block.get().m_49965_().m_61056_());
    }

    /**
     * Has no body; calling it loads the class so both static registrations run.
     */
    public static void init(){ }
}
