/*
 * Runs a factory controller: a block whose entity scans the connected factory blocks on each
 * machine period, counts their module kinds, and carries out the selected recipe in one of three
 * modes (mining, energy generation or crafting). A client picks a recipe through
 * SELECT_RECIPE_PACKET, which reaches set_recipe and resets the item buffers. Each tick then calls
 * calculate_machine_structure to refill the counts and position lists before the recipe branch
 * reads them. Items are pulled from conveyors behind input ports into INPUT_BUFFERS, and
 * craft_progress advances by spending stored_energy. Products collect in OUTPUT_BUFFERS and are
 * pushed onto conveyors behind output ports. Energy moves through the PulseHandler methods, capped
 * by the capacitor count, and the state is saved and loaded under matching tag keys.
 */
package net.zenvalio.machines.factory;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import io.netty.buffer.Unpooled;

import java.util.HashSet;
import java.util.LinkedList;

import net.zenvalio.ModBlocks;
import net.zenvalio.ModSounds;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.PlanetConfigs.PlanetDef;
import net.zenvalio.PulseEnergy;
import net.zenvalio.PulseHandler;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.TechConfig;
import net.zenvalio.items.ModItems;
import net.zenvalio.machines.SolarPanel;
import net.zenvalio.machines.factory.Conveyor.ConveyorEntity;
import net.zenvalio.machines.factory.OreDepositConfig.OreEntry;
import net.zenvalio.machines.factory.RecipeHelper.RecipeEntry;
import net.zenvalio.machines.factory.RecipeHelper.RecipeMode;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Block with a direction property field_12481 and a block entity that does all the factory work.
 */
public class ControlBlock extends class_2237 {
	static final String id = "control_block";
	/**
	 * The block, its block item and its block entity type are all registered under the same id
	 * string.
	 */
	public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS
			.register(SpaceDimensions.ID(ControlBlock.id), () -> new ControlBlock(
					class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.5f, 0.5f)
							.method_22488().method_9626(class_2498.field_27204)));
	public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(ControlBlock.THIS_BLOCK.get(),
			ControlBlock.id);
	public static final RegistrySupplier<class_2591<ControlBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES
			.register(ControlBlock.id, () -> class_2591.class_2592
					.method_20528(ControlBlockEntity::new, ControlBlock.THIS_BLOCK.get()).method_11034(null));

	/**
	 * Calling this forces the class to load, which runs the static registrations above.
	 */
	public static void init() {
	}

	/**
	 * Sets the default state's field_12481 to a fixed direction; this needs the property declared
	 * in method_9515.
	 */
	protected ControlBlock(class_4970.class_2251 properties) {
		super(properties);
		this.method_9590(this.field_10647.method_11664()
				.method_11657(class_2741.field_12481, class_2350.field_11043));
	}

	/**
	 * Breadth-first search from start across the six neighbours of each position, returning the
	 * first neighbour that holds this block. The search only spreads through FactoryBlock
	 * instances, and start itself is never tested. It returns null when the connected factory
	 * blocks run out or after 2048 positions have been dequeued.
	 */
	public static class_2338 FindAttachedControlBlock(class_1937 world, class_2338 start) {
		int maxIterations = 2048;
		LinkedList<class_2338> queue = new LinkedList<>();
		HashSet<class_2338> visited = new HashSet<>();
		queue.add(start);
		visited.add(start);
		while (!queue.isEmpty() && maxIterations-- > 0) {
			class_2338 current = queue.removeFirst();
			for (class_2350 dir : class_2350.values()) {
				class_2338 np = current.method_10093(dir);
				// Each position is marked visited before its state is read, so it is looked at
				// once even when it borders several queued blocks.
				if (!visited.contains(np)) {
					visited.add(np);
					class_2680 state = world.method_8320(np);
					class_2248 block = state.method_26204();
					if (block == THIS_BLOCK.get())
						return np;

					if (block instanceof FactoryBlock) {
						queue.add(np);
					}
				}
			}
		}

		return null;
	}

	/**
	 * Declaring field_12481 here is what lets the constructor and method_9605 set it on states of
	 * this block.
	 */
	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(class_2741.field_12481);
	}

	@Nullable
	public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
		return new ControlBlockEntity(ControlBlock.THIS_ENTITY_TYPE.get(), blockPos, blockState);
	}

	public class_2464 method_9604(class_2680 blockState) {
		return class_2464.field_11458;
	}

	/**
	 * Copies the direction from the placement context into field_12481.
	 */
	public class_2680 method_9605(class_1750 context) {
		return this.method_9564().method_11657(class_2741.field_12481, context.method_8042());
	}

	/**
	 * There is no side check here, so the ticker runs on both client and server; tick() separates
	 * the two with field_9236.
	 */
	@Nullable
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		return type == ControlBlock.THIS_ENTITY_TYPE.get() ? ControlBlockEntity::tick : null;
	}
	
	

	/**
	 * Only the non-client side opens the menu. The extra data carries the block position so the
	 * client menu can find this entity. The same result is returned on both sides.
	 */
	public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos,
			class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
		if (!level.field_9236) {
			MenuRegistry.openExtendedMenu((class_3222) player, (class_3908) level.method_8321(blockPos),
					packetBuffer -> packetBuffer.method_10807(blockPos));
		}
		return class_1269.field_5812;
	}

	/**
	 * Recipe id that current_recipe holds until a recipe is selected.
	 */
	public static final class_2960 NULL_RECIPE = new class_2960("air");
	public static class ControlBlockEntity extends class_2586 implements ExtendedMenuProvider, PulseHandler {

		/**
		 * Set to 1.0 by activity and by energy changes, then lowered by 0.02 on each client tick,
		 * so it lasts 50 ticks. The hum keeps playing while it stays above zero. It is saved, so
		 * it reaches clients through the update packet.
		 */
		public float runningSound = 0;
		private ModSounds.MachineHumSound humSound;


		/**
		 * Cleared by each structure scan.
		 */
		boolean calculation_is_dirty = true;
		public ControlBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
			super(blockEntityType, blockPos, blockState);
		}

		public ControlBlockEntity(class_2338 pos, class_2680 state) {
			super(ControlBlock.THIS_ENTITY_TYPE.get(), pos, state);
		}

		
		
		/**
		 * The count_* fields, remote_power and remote_ore are reset and refilled by every
		 * calculate_machine_structure call.
		 */
		public class_2960 current_recipe = NULL_RECIPE;
		public int craft_progress = -1;
		public int stored_energy = 0;
		public int count_structure_blocks = 0;
		public int count_item_inputs = 0;
		public int count_item_outputs = 0;
		public int count_smelters = 0;
		public int count_blasters = 0;
		public int count_mixers = 0;
		public int count_fusers = 0;
		public int count_capacitors = 0;
		public int count_solar_panels = 0;
		public int count_drills = 0;
		public int count_dimensional_senders = 0;
		public int count_assemblers = 0;
		public int remote_power = 0;
		public String remote_ore = "";
		
		/**
		 * Index i in INPUT_BUFFERS counts the items gathered for rec.req_items index i.
		 * OUTPUT_BUFFERS works the same way for rec.prod_items. Both are zeroed by set_recipe and
		 * saved in the tag.
		 */
		public int[] INPUT_BUFFERS = new int[9];
		public int[] OUTPUT_BUFFERS = new int[2];
		
		
		/**
		 * Set to ERROR_CODE_INVALID by the structure scan when it meets a second control block;
		 * while it is non-zero, tick skips recipe work.
		 */
		public int current_error = 0;
		final static int ERROR_CODE_EMPTY = 0;
		final static int ERROR_CODE_INVALID = 1;
		
		final static int SLOT_INPUT_0 = 0;
		final static int SLOT_INPUT_1 = 1;
		final static int SLOT_INPUT_2 = 2;
		final static int SLOT_INPUT_3 = 3;
		final static int SLOT_OUTPUT_0 = 4;
		final static int SLOT_OUTPUT_1 = 5;
		final static int SLOT_UPGRADE = 6;
		
		/**
		 * generator_ticks is the number of machine periods of generation still left;
		 * generator_amount is the energy offered in each of those periods.
		 */
		private int generator_ticks = 0;
		private int generator_amount = 0;
		

		/**
		 * Set to MACHINE_PERIOD while drilling and counted down once every second tick, which
		 * keeps drill particles going between periods.
		 */
		private int drill_particle_ticks = 0;


		public static class_2960 SELECT_RECIPE_PACKET = SpaceDimensions.ID("select_recipe_packet");

		public static void reg_recv() {
			// The client selects a recipe with this packet. It is applied only with the expected
			// key, a loaded position and the player within 8 blocks, as 64 is a squared distance,
			// and on the game thread through the queued task.
			NetworkManager.registerReceiver(NetworkManager.Side.C2S, SELECT_RECIPE_PACKET, (buf, context) -> {
				class_1937 world = context.getPlayer().method_37908();

				// The fields must be read in the order the client wrote them: two ints, an
				// identifier, then a position.
				int key = buf.readInt();
				int unused_key = buf.readInt();
				class_2960 sel = buf.method_10810();
				class_2338 bp = buf.method_10811();
				
				// The player and world are taken here and used later inside the queued task.
				class_1657 player = context.getPlayer();
				context.queue(() -> {
					if(key == 1985 && world.method_22340(bp)
							&& player.method_5707(class_243.method_24953(bp)) <= 64.0) {
						// Fetches the entity straight from the chunk at bp, then checks its type
						// before changing the recipe.
						class_2586 blockEntity = world.method_8500(bp).method_12201(bp, class_2818.class_2819.field_12860);
						if (blockEntity instanceof ControlBlock.ControlBlockEntity) {
							((ControlBlock.ControlBlockEntity) blockEntity).set_recipe(sel);
						}
					}
				});
			});
		}
		
		/**
		 * Switching recipe throws away the items gathered in both buffers and any craft or
		 * generation in progress, then marks the entity changed so the new id is saved.
		 */
		public void set_recipe(class_2960 recipe) {
			for(int i = 0; i < OUTPUT_BUFFERS.length; ++i) {
				OUTPUT_BUFFERS[i] = 0;
			}
			for(int i = 0; i < INPUT_BUFFERS.length; ++i) {
				INPUT_BUFFERS[i] = 0;
			}
			clear_recipe();
			current_recipe = recipe;
			method_5431();
		}
		
		/**
		 * A craft_progress of -1 means no craft is running, while 0 or more means a craft has
		 * started; generation is stopped as well.
		 */
		public void clear_recipe() {
			generator_ticks = 0;
			craft_progress = -1;
		}
		
		/**
		 * add_report appends step tags with a separator for one machine period, and start_report
		 * clears them at the start of the next.
		 */
		String report = "";

		void start_report() {
			report = "";
		}

		void add_report(String s) {
			report += s + " | ";
		}

		void finish_report() {
		}

		
		int counter = 0;
		float smoke_stack = 0;
		int alternator = 0;
		boolean machine_hum_on = false;
		int machine_hum_ticks = 0;
		
		/**
		 * Static ticker entry point that method_31645 hands out only for this entity type, so the
		 * cast holds.
		 */
		public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T t) {
			((ControlBlockEntity) t).tick();
		}

		/**
		 * Runs every tick on both sides. counter sets the pace of the work: energy handling and
		 * recipe processing happen every MACHINE_PERIOD ticks, and particles every second tick.
		 */
		@SuppressWarnings("resource")
		void tick() {
			counter++;
			// Client only: starts a new hum instance when there is none or the last one has
			// finished, and stops it once runningSound has run out.
			if (field_11863.field_9236) {
				if(runningSound > 0) {
					runningSound -= 0.02f;
					if (humSound == null || humSound.method_4793()) {
						humSound = new ModSounds.MachineHumSound(this);
		                class_310.method_1551().method_1483().method_4873(humSound);
		            }
				}else {
					if (humSound != null) {
						humSound._stop();
						humSound = null;
		            }
				}
			}

			if (counter % 50 == 0) {
				String _d_line = "";
				if (field_11863.field_9236) {
					_d_line += "c:";
				} else {
					_d_line += "s:";
				}

				_d_line += "(" + current_recipe + ")";
				RecipeEntry recn = RecipeHelper.get(field_11863, current_recipe);
				if (recn != null) {
					_d_line += "  energy=" + stored_energy + "/" +maxEnergy();
					_d_line += "  progress=" + craft_progress;
					_d_line += "  gentics=" + generator_ticks;
				}
				
			}
			// This runs before calculate_machine_structure further down, so it uses the
			// power_poles list from the previous period's scan.
			if (counter % TechConfig.MACHINE_PERIOD == 0) {
				RecipeEntry recn = RecipeHelper.get(field_11863, current_recipe);
				if (recn != null) {
					// An energy recipe pulses its stored energy out through the first power pole
					// the scan found.
					if(recn.mode == RecipeMode.Energy && stored_energy > 0 && !power_poles.isEmpty()) {
						PulseEnergy.pulse(power_poles.get(0), this, field_11863);
					}
					// Solar charging is clamped to the free space. For example, with 3 panels, 2
					// capacitors (max 500) and 497 stored, give = min(6, 3) = 3.
					if(recn.mode == RecipeMode.Energy && recn.required_solar_panels > 0) {
						// solar panels charge the buffer, two units each
						long give = Math.min(2*count_solar_panels, maxEnergy() - stored_energy);
						if(give > 0) {
							AddEnergy(give);
						}
					}
				}
			}
			if (counter % 2 == 0) {
				// smoke_stack is set to 1.0 by generation and by work steps. It drops by 0.2 every
				// second tick, so smelter smoke shows for about ten ticks.
				if (smoke_stack > 0) {
					smoke_stack -= 0.2f;
					// spawn particles
					for (int i = 0; i < smelters.size(); ++i) {
						class_2338 p = smelters.get(i);
						class_2400 sm = class_2398.field_17430;
						// Each smelter randomly gets one of two particle types on each emission.
						if (field_11863.field_9229.method_43056()) {
							sm = class_2398.field_11237;
						}
						field_11863.method_8406(sm, p.method_10263() + 0.5f, p.method_10264() + 0.5f,
								p.method_10260() + 0.5f, 0, 0.05f, 0);
					}
					
				}
				
				if(drill_particle_ticks > 0) {
					drill_particle_ticks--;
					

					// The scan adds a drill count and a deposit position together, so a positive
					// count_drills means drilled_ore_deposits has an entry at index 0.
					if(count_drills > 0) {

						class_2338 p = drilled_ore_deposits.get(0);
						class_243 pos = new class_243((float)p.method_10263(),(float)p.method_10264(),(float)p.method_10260());
					
								

						
						// Five particles rise from the top centre of the first deposit: four of
						// one type and one of another. The horizontal velocity is random within
						// ±0.05 after scaling by 0.1, and the upward velocity is 0.05.
						for(int i = 0; i < 5; ++i) {
							class_243 vel = new class_243(
									-0.5f + field_11863.field_9229.method_43057(), 0.5f,
									-0.5f + field_11863.field_9229.method_43057()
									);
							
							vel = vel.method_1021(0.1f);
							if(i < 4) {
								field_11863.method_8406(class_2398.field_11237,
									pos.field_1352 + 0.5f, pos.field_1351 + 0.95f, pos.field_1350 + 0.5f, // pos
									vel.field_1352, vel.field_1351, vel.field_1350// vel x,y,z
								);
							}else {
								field_11863.method_8406(class_2398.field_11240,
										pos.field_1352 + 0.5f, pos.field_1351 + 0.95f, pos.field_1350 + 0.5f, // pos
										vel.field_1352, vel.field_1351, vel.field_1350// vel x,y,z
									);
							}
							// This block runs only on even counters, so the drill sound plays on
							// ticks that are multiples of 10.
							if(counter % 5 == 0) {
								field_11863.method_45446(p, class_3417.field_26977, class_3419.field_15245, 0.5f, 0.5f, true);
							}
						}
					}
				}
			}


			if (counter % TechConfig.MACHINE_PERIOD == 0) {
				start_report();
				add_report("(t)");
				// The structure is scanned again every period, so blocks that are added or removed
				// take effect within one period.
				calculate_machine_structure();
				boolean updated = false;
				// While generation is running, the period only adds energy and then returns,
				// skipping error handling, recipes and the update at the end. generator_ticks
				// drops only when energy was actually added, so a full buffer pauses generation
				// without using it up. Example: amount 20, max 500, stored 490 gives 10.
				if(generator_ticks > 0) {
					add_report("gen");

					long give = Math.min(generator_amount, maxEnergy() - stored_energy );
					if(give > 0) {
						AddEnergy(give);
						generator_ticks--;
						smoke_stack = 1.0f;
					}
					return;
				}

				if (current_error > 0) {
					if(current_error == ERROR_CODE_INVALID) {
						System.out.println("TOO MANY CONTROL PANELS");
					}else {
						System.out.println("UNKNOWN ERROR");
					}
				}
				else {
						// This call is made before entry_map is read below.
						RecipeHelper.getCraftingRecipes(field_11863);
						if(current_recipe == null) {
							add_report("null");
						}
						else if (RecipeHelper.entry_map.containsKey(current_recipe)) {
							boolean currently_machine_hum_on = false;
							RecipeEntry rec = RecipeHelper.entry_map.get(current_recipe);
							boolean has_energy = stored_energy >= rec.energy_cost;
							
							add_report(rec.mode.name());
							
							if(rec.mode == RecipeMode.Mining) {
								// With a dimensional sender no items are made here; the drill
								// effects and hum only run when remote_power exceeds 99% of
								// DEFAULT_MINING_CONSUME. For example, with a consume of 100, a
								// remote_power of 99 gives exactly 0.99, which does not count.
								if(rec.required_dimensional_sender > 0) {
									
									float ratio = (float)remote_power / TechConfig.DEFAULT_MINING_CONSUME;
									if(ratio > 0.99f) {
										drill_particle_ticks = TechConfig.MACHINE_PERIOD;
										currently_machine_hum_on = true;
									}
									
								}else {
									// Local drilling needs enough energy for one item, a drill, an
									// output port and enough structure blocks. craft_progress
									// rises once per period, and output happens when it passes 7,
									// which is 8 periods after a reset to 0.
									if(stored_energy >= TechConfig.DEFAULT_MINING_CONSUME && count_drills > 0 && count_item_outputs > 0 && count_structure_blocks >= rec.required_structure) {
										craft_progress++;
										runningSound = 1.0f;
										drill_particle_ticks = TechConfig.MACHINE_PERIOD;
										if(craft_progress > 7) {
											alternator++;

											currently_machine_hum_on = true;
											// alternator moves the starting port each batch so the
											// ports take turns. For example, with 2 outputs and
											// alternator 1, i=0 uses port 1 and i=1 uses port 0.
											for(int i = 0; i < outputs.size(); ++i) {
												// The item id comes from the ore entry of the
												// deposit under the first drill, split at ':' and
												// looked up in the ModItems registrar.
												OreEntry oe = OreDepositConfig.retrieveAt(field_11863, drilled_ore_deposits.get(0));
			
												class_1799 stack = new class_1799(ModItems.ITEMS.getRegistrar().get(class_2960.method_12838(oe.ore, ':')));
												class_2338 outP = outputs.get((i + alternator) % outputs.size());
												class_2680 bs = field_11863.method_8320(outP);
												// The conveyor sits on the neighbour of the port in
												// the direction method_10153 gives for the port's
												// field_12481 value.
												class_2338 opp = outP.method_10093(bs.method_11654(class_2741.field_12481).method_10153());
												class_2586 be = field_11863.method_8321(opp);
												if (be instanceof ConveyorEntity conveyor) {
													// An item goes out only to an empty conveyor, and
													// energy is charged per item placed, not per batch.
													if(conveyor.method_5442()) {
														updated = true;
														RemoveEnergy(TechConfig.DEFAULT_MINING_CONSUME);
														conveyor.method_5447(0, stack);
													}
												}
			
											}
											// Progress resets after each batch even when no
											// conveyor took an item.
											craft_progress = 0;
										}
									}
								}
								
								
							}
							
							// Every other mode needs every module count and the port counts to
							// meet the recipe's minimums before anything is done.
							if (rec.mode != RecipeMode.Mining && count_structure_blocks >= rec.required_structure && count_item_inputs >= rec.req_items.size() && count_item_outputs >= rec.prod_items.size()
									&& count_smelters >= rec.required_smelters && count_blasters >= rec.required_blasters && count_mixers >= rec.required_mixers
									&& count_fusers >= rec.required_fusers && count_drills >= rec.required_drill) {

								add_report("req+");
								if(stored_energy > 0) {
									currently_machine_hum_on = true;
								}
								
								boolean missingInput = false;
								// are any inputs needed?
								for (int i = 0; i < rec.req_items.size(); ++i) {
									class_1799 item = rec.req_items.get(i);
									if (INPUT_BUFFERS[i] < item.method_7947()) {
										add_report("IN_" + i + "(" + INPUT_BUFFERS[i] + ")");
										{
											// pull one matching item from a conveyor feeding an input port
											for(class_2338 inBP : inputs) {
												class_2680 bs = field_11863.method_8320(inBP);
												class_2338 opp = inBP.method_10093(bs.method_11654(class_2741.field_12481).method_10153());
												class_2586 be = field_11863.method_8321(opp);
												if (be instanceof ConveyorEntity conveyor) {
													// The code only takes from a conveyor that holds an
													// item with progress above 0.97. The break means at
													// most one item is added per ingredient per period,
													// so an ingredient needing 3 takes at least 3
													// periods.
													if(!conveyor.method_5442() && conveyor.progress > 0.97f)
													{
														add_report("avail");
														class_1799 convItem = conveyor.method_5438(0);
														// Items are matched by item type only; the required
														// count is checked against the buffer, not the
														// conveyor stack.
														if (convItem.method_7909().equals(item.method_7909())) {
															conveyor.method_5434(0, 1);
															INPUT_BUFFERS[i]++;
															add_report("ADD");
															updated = true;
															break;
														}
													}else {
														add_report("not-avail");
													}
												}
											}
										}
									}
									// Checked again after the pull, so an ingredient filled this
									// period no longer blocks starting.
									if (INPUT_BUFFERS[i] < item.method_7947()) {
										missingInput = true;
									}
								}

								

								if (craft_progress > -1) {
									add_report("prog");
									// A craft finishes in the first period after progress reaches
									// time_to_craft, and only if no used output buffer is above
									// 63.
									if (craft_progress >= rec.time_to_craft) {
										
										boolean full = false;
										for (int i = 0; i < rec.prod_items.size(); ++i) {
											if(OUTPUT_BUFFERS[i] > 63) {
												full = true;
											}
										}
										
										if (!full) {
											add_report("full");
											for (int i = 0; i < rec.prod_items.size(); ++i) {
												// Each product's recipe count is added to its
												// buffer; resetting to -1 afterwards lets the next
												// period start a new craft.
												OUTPUT_BUFFERS[i] += rec.prod_items.get(i).method_7947();
												updated = true;
												add_report("PRODUCE");
											}
											craft_progress = -1;
										}else {
											add_report("not-full");
										}
									} else {
										// apply available energy to current recipe
										if (stored_energy >= rec.energy_cost) {
											RemoveEnergy(rec.energy_cost);
											craft_progress++;
											runningSound = 1.0f;
											add_report("WORKSTEP");
											smoke_stack = 1.0f;
											updated = true;
										}
										add_report("low-energy");
									}
								} else  if (!missingInput) {
									
									
									// energy recipes turn the consumed inputs into generator ticks
									if(rec.mode == RecipeMode.Energy) {
										
										// generator_amount is the negated energy_cost. For
										// example, an energy_cost of -20 with energy_duration 2
										// offers up to 20 energy per period for 2 ×
										// GENERATOR_TICKS periods.
										generator_ticks = TechConfig.GENERATOR_TICKS * rec.energy_duration;
										generator_amount = -rec.energy_cost;
										for (int i = 0; i < rec.req_items.size(); ++i) {
											class_1799 item = rec.req_items.get(i);
											INPUT_BUFFERS[i] -= item.method_7947();
										}
									}
									else {
										
										
										// The inputs are used up when the craft starts, not when
										// it finishes.
										for (int i = 0; i < rec.req_items.size(); ++i) {
											class_1799 item = rec.req_items.get(i);
											INPUT_BUFFERS[i] -= item.method_7947();
										}
										craft_progress = 0;
										runningSound = 1.0f;
										updated = true;
										add_report("begin");
			
									}
								}
								else {
									add_report("still_missing");
								}

								// Output port i is paired with product i in the scan's discovery
								// order. One item moves per period, and only onto an empty
								// conveyor behind that port.
								for (int i = 0; i < 2; ++i) {
									if (OUTPUT_BUFFERS[i] > 0) {
										add_report("output_ready");
										if (outputs.size() > i && rec.prod_items.size() > i) {

											class_2338 outP = outputs.get(i);
											class_2680 bs = field_11863.method_8320(outP);
											class_2338 opp = outP.method_10093(bs.method_11654(class_2741.field_12481).method_10153());
											class_2586 be = field_11863.method_8321(opp);
											
											if (be instanceof ConveyorEntity conveyor) {
												if(conveyor.method_5442()) {
													OUTPUT_BUFFERS[i] --;
													updated = true;
													conveyor.method_5447(0, rec.prod_items.get(i).method_7909().method_7854());
												}
											}
										}
									}
								}
							}
							
							if(currently_machine_hum_on) {
								if(machine_hum_on == false || --machine_hum_ticks < 1) {
									machine_hum_on = true;
									machine_hum_ticks = 2;
								}
							}else {
								machine_hum_on = false;
								machine_hum_ticks = 0;
							}
							
						}
					
				}

				finish_report();
				// Anything that changed this period marks the entity changed and sends a block
				// update, so clients get the new state through method_38235.
				if (updated) {
					method_5431();
					field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
				}
				
				assert field_11863 != null;
			}
		}
		
		
		static final class_2960 CONTROL_BLOCK_CLIENT_PACKET = SpaceDimensions.ID("control_block_client_packet");
		void send_update_clients_packet() {
			class_2540 buf = new class_2540(Unpooled.buffer());
			buf.method_10807(method_11016());
			buf.writeInt(craft_progress);
			buf.writeInt(stored_energy );
			buf.writeBoolean(calculation_is_dirty);
			for(int i = 0; i < 9; ++i) {
				buf.writeInt(INPUT_BUFFERS[i]);
			}
			buf.writeInt(OUTPUT_BUFFERS[0]);
			buf.writeInt(OUTPUT_BUFFERS[1]);
		}

		/**
		 * These position lists are cleared and refilled by each structure scan and read by tick
		 * between scans.
		 */
		LinkedList<class_2338> inputs = new LinkedList<class_2338>();
		LinkedList<class_2338> outputs = new LinkedList<class_2338>();
		LinkedList<class_2338> fuel_inputs = new LinkedList<class_2338>();
		LinkedList<class_2338> smelters = new LinkedList<class_2338>();
		LinkedList<class_2338> power_poles = new LinkedList<class_2338>();
		LinkedList<class_2338> drilled_ore_deposits = new LinkedList<class_2338>();
		// x,y,z offsets of the six neighbours
		static int[] NTABLE =new int[]{1,0,0,-1,0,0,0,0,1,0,0,-1,0,1,0,0,-1,0};

		LinkedList<class_2338> machine_blocks = new LinkedList<class_2338>();
		
		/**
		 * Breadth-first scan from this entity's position over the six NTABLE offsets, reading
		 * three entries per neighbour. A neighbour is skipped if it is already recorded, excluded
		 * or queued. Factory blocks are recorded and queued, while any other block is excluded,
		 * though it is still checked for the module kinds below. The scan stops after 513 dequeues
		 * because combobreaker sets remain to 0; remain is not decreased anywhere else.
		 */
		void calculate_machine_structure() {
			machine_blocks.clear();
			
			calculation_is_dirty = false;
			current_error = ERROR_CODE_EMPTY;
			LinkedList<class_2338> current = new LinkedList<class_2338>();
			HashSet<class_2338> excluded = new HashSet<class_2338>();
			current.add(method_11016());
			count_item_inputs = 0;
			count_structure_blocks = 0;
			count_item_outputs = 0;
			count_smelters = 0;
			count_fusers = 0;
			count_mixers = 0;
			count_blasters = 0;
			count_capacitors = 0;
			count_solar_panels = 0;
			count_drills = 0;
			count_dimensional_senders = 0;
			count_assemblers = 0;
			remote_power = 0;
			remote_ore = "";
			
			int remain = 256;
			int combobreaker = 0;
			
			inputs.clear();
			outputs.clear();
			fuel_inputs.clear();
			smelters.clear();
			power_poles.clear();
			drilled_ore_deposits.clear();
			while (remain > 0 && !current.isEmpty()) {
				class_2338 next = current.getFirst();
				current.removeFirst();
				machine_blocks.add(next);

				for (int i = 0; i < 6; i++) {
					class_2338 n = next.method_10069(NTABLE[(i *3) + 0], NTABLE[(i *3) + 1] , NTABLE[(i *3) + 2]);
					
					if (!machine_blocks.contains(n)) {
						if(!excluded.contains(n)) {
							if(!current.contains(n)) {
								class_2680 nbs = field_11863.method_8320(n);
								class_2248 b = nbs.method_26204();
	
								if (FactoryBlock.isFactoryBlock(b)) {
									machine_blocks.add(n);
									current.add(n);
								}
								else excluded.add(n);
								if(b == PowerPole.BLOCK.get()) {
									power_poles.add(n);
								}
								if(b == FactoryBlock.DIMENSIONAL_SENDER.get()) {
									count_dimensional_senders += 1;
								}
								// A drill counts only when n.method_10074() holds a source ore
								// deposit block. remote_ore is taken again from the first deposit
								// each time a drill is found.
								if(b == FactoryBlock.MINER_DRILL.get() && field_11863.method_8320(n.method_10074()).method_27852(SourceOreDepositBlock.THIS_BLOCK.get())) {
									drilled_ore_deposits.add(n.method_10074());
									count_drills ++;
									OreEntry oe = OreDepositConfig.retrieveAt(field_11863, drilled_ore_deposits.get(0));
									remote_ore = oe.ore;
																			
								}
								if(b == FactoryBlock.SMELTER_MODULE.get()) {
									smelters.add(n);
									count_smelters  ++;
								}
								if(b == FactoryBlock.CAPACITOR_MODULE.get()) {
									count_capacitors ++;
								}
								
								if(b == FactoryBlock.ITEM_PORT_IN.get()) {
									inputs.add(n);
									count_item_inputs++;
								}
								if(b == FactoryBlock.ITEM_PORT_OUT.get()) {
									outputs.add(n);
									count_item_outputs++;
								}
								
								// A solar panel counts only when method_8311 holds for
								// n.method_10084(). Each one adds half the planet's solar_factor,
								// looked up by this world's dimension key.
								if (b == SolarPanel.SOLAR_PANEL.get() && field_11863.method_8311(n.method_10084())) {
									count_solar_panels += 1;
									
									PlanetDef pd = PlanetConfigs.planet_id_map.get(field_11863.method_27983());
						
									remote_power += pd.solar_factor / 2;
								}
								// The control block itself is recorded before the loop, so it is
								// never found as a neighbour and is not counted.
								if(FactoryBlock.isFactoryBlock(b)) {
									count_structure_blocks ++;
								}
								 
								// a second control block in the same structure is an error
								if(b == ControlBlock.THIS_BLOCK.get()) {
									current_error = ERROR_CODE_INVALID;
									return;
								}
								
							}
						}
					}
				}

				combobreaker ++;
				if (combobreaker > 512) {
					remain = 0;
				}

			}
		}

		
		/**
		 * Builds the client update from method_16887, which writes the full save data, so clients
		 * receive every saved field.
		 */
		@Nullable
		public class_2596<class_2602> method_38235() {
			return class_2622.method_38585(this);
		}

		public class_2487 method_16887() {
			class_2487 nbtCompound = super.method_16887();
			this.method_11007(nbtCompound);
			return nbtCompound;
		}
		
		
		
		/**
		 * Reads the same keys method_11007 writes; a missing int key reads as 0.
		 */
		public void method_11014(class_2487 tag) {
			super.method_11014(tag);      
			current_recipe = new class_2960(tag.method_10558("current_recipe"));
			stored_energy = tag.method_10550("energy") ;
			generator_ticks = tag.method_10550("generator_ticks") ;
			generator_amount = tag.method_10550("generator_amount") ;
			craft_progress = tag.method_10550("craft_progress") ;
			remote_power = tag.method_10550("remote_power") ;
			remote_ore = tag.method_10558("remote_ore");
			
			for(int i = 0; i < 9; ++i) {
				INPUT_BUFFERS[i] = tag.method_10550("input_"+i);
			}
			OUTPUT_BUFFERS[0] = tag.method_10550("output_0");
			OUTPUT_BUFFERS[1] = tag.method_10550("output_1");
			runningSound = tag.method_10583("sound") ;
		}
		
		
		@Override
	    protected void method_11007(class_2487 tag) {
	        super.method_11007(tag);
	        
	        
	        tag.method_10582("current_recipe", current_recipe.toString());
	        tag.method_10569("energy", stored_energy);
	        tag.method_10569("generator_ticks", generator_ticks);
	        tag.method_10569("generator_amount", generator_amount);
	        tag.method_10569("craft_progress", craft_progress);
	        tag.method_10569("remote_power", remote_power);
	        tag.method_10582("remote_ore", remote_ore);
			for(int i = 0; i < 9; ++i) {
				tag.method_10569("input_" + i, INPUT_BUFFERS[i]);
			}
			tag.method_10569("output_0", OUTPUT_BUFFERS[0]);
			tag.method_10569("output_1", OUTPUT_BUFFERS[1]);
	        tag.method_10548("sound", runningSound);

	    }
		
		/**
		 * The divisor is capacitors × 250, so with no capacitors this is a float division by zero.
		 */
		public float energy_pct() {
			return ((float)stored_energy)/ ((float)maxEnergy());
		}

	    /**
	     * The menu gets this entity's position, the same value saveExtraData and method_9534 write
	     * for the client side.
	     */
	    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
	        return new ControlBlockScreenHandler(syncId, inventory, method_11016(), null);
	    }
	    public void saveExtraData(class_2540 buf) {
	    	buf.method_10807(method_11016());
	    }




		/**
		 * Returns the amount actually taken, clamped to what is stored. For example, req 30 with
		 * 20 stored takes 20 and leaves 0. Each call also sends a block update and restarts
		 * runningSound.
		 */
		@Override
		public long RemoveEnergy(long req) {
			
			long take = Math.min(req, stored_energy);
			stored_energy -= take;
			method_5431();
			field_11863.method_8413(field_11867, method_11010(), method_11010(),3);
			runningSound = 1.0f;
			return take;
		}
		/**
		 * If stored_energy is above maxEnergy, for example after capacitors are removed, give is
		 * negative. Stored energy then drops to maxEnergy. For example, 600 stored with max 250
		 * gives -350.
		 */
		@Override
		public long AddEnergy(long req) {
			// don't add more energy than maxEnergy
			long give = Math.min(req, maxEnergy() - stored_energy);

			stored_energy += give;
			method_5431();
			field_11863.method_8413(field_11867, method_11010(), method_11010(),3);
			runningSound = 1.0f;
			return give;
		}

		/**
		 * Returns false only while an Energy-mode recipe is selected; with no recipe found or any
		 * other mode it returns true.
		 */
		@Override
		public boolean isConsumer() {
			RecipeEntry recn = RecipeHelper.get(field_11863, current_recipe);
			if(recn != null && recn.mode == RecipeMode.Energy) {
				return false;
			}
			return true;
		}

		@Override
		public boolean isProducer() {
			return false;
		}
		@Override
		public boolean isConduit() {
			return false;
		}




		/**
		 * 250 per capacitor counted by the last scan, so the cap follows the structure as it
		 * changes.
		 */
		@Override
		public long maxEnergy() {
			return count_capacitors * 250;
		}




		@Override
		public long getEnergyStored() {
			return stored_energy;
		}

		@Override
		public class_2561 method_5476() {
			return ControlBlock.THIS_BLOCK.get().method_9518();
		}

	}
}
