/*
 * Places a one-time piece of Europa ocean scenery at the block's position on the first server tick
 * its block entity runs. The instance tick checks that its own position still holds this block,
 * draws a rarity roll and, in the europa_ocean dimension only, builds either a rare stalk with a
 * jelly canopy or one of five randomly chosen growths. A run that gets past the checks ends by
 * clearing active, so later ticks return at once.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.SpaceDimensions;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class TriggerBlock extends class_2237 {

	static final String id = "trigger_block";
	protected TriggerBlock(class_4970.class_2251 properties) {
		super(properties);
	}
		
	public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(SpaceDimensions.ID(id), () -> new TriggerBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9629(0.5F, 0.5F).method_9626(class_2498.field_22143).method_22488()));
	public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(id, () -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

	/**
	 * Has no body; calling it initializes the class so the block and entity type registrations
	 * run.
	 */
	public static void init() {}
	
	@Override
	public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
		return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
	}

	@Nullable
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		return type == THIS_ENTITY_TYPE.get() ? (class_5558)ThisBlockEntity::tick : null;
	}
	
	public static class ThisBlockEntity extends class_2586 {
		
		public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
			super(blockEntityType, blockPos, blockState);
		}
		    
		public ThisBlockEntity(class_2338 pos, class_2680 state) {
			super(THIS_ENTITY_TYPE.get(), pos, state);
		}		    
	  
		public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T t) {
			((ThisBlockEntity)t).tick();
		}
		
		// Generates a one-time structure on the first server tick, then stays inactive
		boolean active = true;
		void tick() {
			class_1937 world = this.field_11863;
			if(world.field_9236) return;

			if(!active) return;
			// If the block here has already been replaced, nothing is generated and the entity
			// stays inactive.
			if(world.method_8320(this.method_11016()).method_26204() != THIS_BLOCK.get()) {
				active = false;
				return;
			}
			
			int i = 0;
			int dx = 0;
			int dz = 0;
			// rare is 0 to 999; values above 985, 14 in 1000, pick the rare stalk-and-canopy
			// structure.
			int rare = world.field_9229.method_43048(1000);
			world.field_9229.method_43048(100);

			// The world's key is compared with == against the key DimKey returns; in any other
			// dimension nothing is placed and active is still cleared below.
			if(world.method_27983() == PlanetConfigs.DimKey("zenvalio:europa_ocean")) {
				
				if(rare > 985) {
					// The bound is rolled again on each check, so the loop stops at the first i
					// not below a fresh 8 to 19 roll: the stalk is always 8 to 19 blocks tall and
					// starts at the trigger's own position, overwriting it.
					for(; i < world.field_9229.method_43048(12) + 8; i++) {
						world.method_8501(this.method_11016().method_10069(0, i, 0), EuropaLife.EUROPA_STALK.get().method_9564());
					}
					// The 7 by 7 canopy puts its 24 rim cells at i-1, level with the top stalk
					// block, and its 25 inner cells one block higher, directly above the stalk.
					for(int x = -3; x < 4; x++) for(int z = -3; z < 4; z++) {
						if((x == -3 || x == 3 || z == -3 || z == 3)) world.method_8501(this.method_11016().method_10069(x, i-1, z), EuropaSquidJellyBlock.THIS_BLOCK.get().method_9564());
						else world.method_8501(this.method_11016().method_10069(x, i, z), EuropaSquidJellyBlock.THIS_BLOCK.get().method_9564());
					}
				}
				else {

					// sel 0 to 10 weights the outcomes: kelp 3/11, gem coral 1/11, coral 2/11,
					// kelp field 1/11 and the branching stalk 4/11 through default.
					int sel = world.field_9229.method_43048(11);
				    switch (sel) {
				      /*BASE-KELP*/
				      case 0:
				      case 1:
				      case 2:
				        // The re-rolled bound of 1 to 12 gives a column of at least one and at
				        // most 12 blocks from the trigger's position up, capped by a stem block at
				        // height i.
				        for(; i < world.field_9229.method_43048(12) + 1; i++) world.method_8501(this.method_11016().method_10069(0, i, 0), EuropaKelp.FIRE_WEED.get().method_9564());
						world.method_8501(this.method_11016().method_10069(0, i, 0), EuropaKelpStem.FIRE_WEED_STEM.get().method_9564());
				        break;
				      //GEML-CORAL
				      case 3:
						world.method_8501(this.method_11016().method_10069(0, 0, 0), EuropaLife.EUROPA_GEMCORAL.get().method_9564());
						// Each of 4 to 11 attempts picks an offset from -7 to 6 on both axes and
						// places coral only where that cell holds the checked block over
						// EUROPA_SEDIMENT; failed attempts are not retried.
						for(; i < world.field_9229.method_43048(8) + 4; i++) {
			                dx = world.field_9229.method_43048(14) - 7;
			                dz = world.field_9229.method_43048(14) - 7;

			                class_2248 bb = world.method_8320(this.method_11016().method_10069(dx, 0, dz)).method_26204();
			                class_2248 bd = world.method_8320(this.method_11016().method_10069(dx, -1, dz)).method_26204();
							if(bb == class_2246.field_10382 && bd == Europa.EUROPA_SEDIMENT.get()) world.method_8501(this.method_11016().method_10069(dx, 0, dz), EuropaLife.EUROPA_GEMCORAL.get().method_9564());
						}
				        break;
				      //CORAL
				      case 4:
				      case 5:
						world.method_8501(this.method_11016().method_10069(0, 0, 0), EuropaLife.EUROPA_CORAL.get().method_9564());
						for(; i < world.field_9229.method_43048(8) + 4; i++) {
			                dx = world.field_9229.method_43048(14) - 7;
			                dz = world.field_9229.method_43048(14) - 7;

			                class_2248 bb = world.method_8320(this.method_11016().method_10069(dx, 0, dz)).method_26204();
			                class_2248 bd = world.method_8320(this.method_11016().method_10069(dx, -1, dz)).method_26204();
							if(bb == class_2246.field_10382 && bd == Europa.EUROPA_SEDIMENT.get()) world.method_8501(this.method_11016().method_10069(dx, 0, dz), EuropaLife.EUROPA_CORAL.get().method_9564());
						}
				        break;
				      //KELP
				      case 6:
						// The trigger's own cell becomes the same block that the placement check
						// below looks for.
						world.method_8501(this.method_11016().method_10069(0, 0, 0), class_2246.field_10382.method_9564());
						for(; i < world.field_9229.method_43048(20) + 12; i++) {
			                dx = world.field_9229.method_43048(14) - 7;
			                dz = world.field_9229.method_43048(14) - 7;

			                class_2248 bb = world.method_8320(this.method_11016().method_10069(dx, 0, dz)).method_26204();
			                class_2248 bd = world.method_8320(this.method_11016().method_10069(dx, -1, dz)).method_26204();
							if(bb == class_2246.field_10382 && bd == Europa.EUROPA_SEDIMENT.get()) {
								// Half of the qualifying spots only swap the sediment beneath for
								// another block; the rest grow a 1 to 12 block column topped with
								// a stem.
								if(world.field_9229.method_43048(2) == 0) world.method_8501(this.method_11016().method_10069(dx, -1, dz), class_2246.field_10092.method_9564());
								else {
									int j;
							        for(j = 0; j < world.field_9229.method_43048(12) + 1; j++) world.method_8501(this.method_11016().method_10069(dx, j, dz), EuropaKelp.FIRE_WEED.get().method_9564());
									world.method_8501(this.method_11016().method_10069(dx, j, dz), EuropaKelpStem.FIRE_WEED_STEM.get().method_9564());
								}
							}
						}
				        break;
				      default:
				        for(; i < world.field_9229.method_43048(4) + 1; i++) {
							world.method_8501(this.method_11016().method_10069(0, i, 0), EuropaLife.EUROPA_STALK.get().method_9564());
				        	// Above the base level, each layer has a 4 in 8 chance of one side
				        	// block in one of four directions; draws of 4 to 7 add nothing.
				        	if(i > 0) {
					        	switch(world.field_9229.method_43048(8))  {
					        	case 0: world.method_8501(this.method_11016().method_10069(1, i, 0), EuropaLife.EUROPA_STALK.get().method_9564()); break;
					        	case 1: world.method_8501(this.method_11016().method_10069(-1, i, 0), EuropaLife.EUROPA_STALK.get().method_9564()); break;
					        	case 2: world.method_8501(this.method_11016().method_10069(0, i, 1), EuropaLife.EUROPA_STALK.get().method_9564()); break;
					        	case 3: world.method_8501(this.method_11016().method_10069(0, i, -1), EuropaLife.EUROPA_STALK.get().method_9564()); break;
					        	}
				        	}
						}
						// The coral caps the 1 to 4 block stalk one block above its top.
						world.method_8501(this.method_11016().method_10069(0, i, 0), EuropaLife.EUROPA_CORAL.get().method_9564());
				        break;
				    }
				}
			}
			
			active = false;
		}
		    
	}

}
