/*
 * Registers a point-of-interest type bound to the salvager workstation block and a salvager
 * villager profession built on it, both through ProfessionRegistry suppliers.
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

public class Salvager
{
    public static final Supplier<PoiType> POI_SALVAGER = ProfessionRegistry.registerPoiType(
            "poi_salvager",
            () -> new PoiType( "poi_salvager", getBlockStates(WorkStationBlock.SALVAGER_WORKSTATION), 1, 1 ));

    /**
     * POI_SALVAGER.get() is called inside this lambda, so the POI type has to exist before the
     * profession is built.
     */
    public static final Supplier<VillagerProfession> SALVAGER = ProfessionRegistry.registerProfession(
            "salvager",
            () -> new VillagerProfession(
                    "salvager",
                    POI_SALVAGER.get(),
                    ImmutableSet.of(),
                    ImmutableSet.of(),
                    SoundEvents.f_12574_ ));

    /**
     * Resolves the workstation block lazily through its supplier and copies the block's state
     * collection into an immutable set for the POI type.
     */
    private static Set<BlockState> getBlockStates( Supplier<Block> block )
    {
        return ImmutableSet.copyOf(block.get().m_49965_().m_61056_());
    }
    /**
     * Has no body; a call loads the class, triggering both registrations.
     */
    public static void init(){ }
}
