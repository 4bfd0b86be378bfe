/*
 * Registers, through ProfessionRegistry, a POI type built from every state of
 * WorkStationBlock.MACHINIST_WORKSTATION and a "machinist" villager profession bound to that POI
 * type. Both are lazy suppliers. Calling the empty init loads the class, so the static
 * registrations run.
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

public class Machinist {
	
	public static final Supplier<PoiType> POI_MACHINIST = ProfessionRegistry.registerPoiType(
            "poi_machinist",
            () -> new PoiType(
            				"poi_machinist",
                            getBlockStates(
                            		WorkStationBlock.MACHINIST_WORKSTATION),                                    
                            1, 1));
	
	/**
	 * The lambda calls POI_MACHINIST.get() only when the profession is built, so the POI supplier
	 * must already resolve by then.
	 */
	public static final Supplier<VillagerProfession> MACHINIST = ProfessionRegistry.registerProfession(
            "machinist",
            () -> new VillagerProfession("machinist",
            		POI_MACHINIST.get(),
                    ImmutableSet.of(), ImmutableSet.of(),
                    SoundEvents.f_12510_));      
	
	private static Set<BlockState> getBlockStates(Supplier<Block> block) {
        // block.get() runs only inside the PoiType supplier, and its states are copied into an
        // immutable set.
        return ImmutableSet.copyOf(block.get().m_49965_().m_61056_());
    }
	
	public static void init() {
	}
}
