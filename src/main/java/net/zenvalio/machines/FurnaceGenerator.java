/*
 * Registers a power generator block whose block entity turns items from its single slot into
 * stored energy and opens a menu that shows that energy. On the side where method_8608 is false,
 * tick runs every seventh call. Each time, the block entity uses one unit of FUEL_LEFT, adds
 * energy while fuel remains, refuels through tryToRefuel when fuel runs out and there is room for
 * energy, and then calls PulseEnergy.pulse. UpdateStates runs on every call: it copies the energy
 * figures into propertyDelegate for PowerGenMenu and writes ENGAGED into the block state when fuel
 * starts or stops. Energy, remaining fuel and the slot are saved and loaded through method_11007
 * and method_11014.
 */
package net.zenvalio.machines;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Map;

import net.zenvalio.MachineBlockEntity;
import net.zenvalio.ModBlocks;
import net.zenvalio.PulseEnergy;
import net.zenvalio.PulseHandler;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.TechConfig;
import net.zenvalio.items.ModItems;
import net.zenvalio.screens.DelegateData;
import net.zenvalio.screens.PowerGenMenu;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3222;
import net.minecraft.class_3620;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class FurnaceGenerator extends class_2237 {
		private static final String id = "powergen"; 
		/**
		 * Size of itemset; tryToRefuel reads only slot 0.
		 */
		public static final int InvCount = 1;
		/**
		 * Boolean block-state property set by UpdateStates; it is true while FUEL_LEFT is above
		 * zero.
		 */
		public static class_2746 ENGAGED = class_2746.method_11825("engaged");
		
		public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(SpaceDimensions.ID(id),
				() -> new FurnaceGenerator(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.5f, 0.5f)
						.method_9626(class_2498.field_27204)));
		public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
		public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(id,
				() -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

	
		public static void init() {		}
		
		protected FurnaceGenerator(class_4970.class_2251 properties) {
			super(properties);
			method_9590(field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043));
			method_9590(field_10647.method_11664().method_11657(ENGAGED, false));
		}
		
		
		protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
			// Both properties must be registered here for the constructor, method_9605 and
			// UpdateStates to set them.
			builder.method_11667(class_2741.field_12481, ENGAGED);
		}
		
		public class_2680 method_9605(class_1750 context) {
			return method_9564().method_11657(class_2741.field_12481, context.method_8042());
		}

		@Nullable
		public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
			return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
		}
		public class_2464 method_9604(class_2680 blockState) {
			return class_2464.field_11458;
		}
		@Nullable
		@Override
		public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state,
				class_2591<T> type) {
			return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
		}
		@Override
		public class_1269 method_9534(class_2680 blockState,
				class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand,
				class_3965 blockHitResult) {
			if (!level.field_9236) {
				// Opens the menu only where field_9236 is false. The block entity at blockPos is
				// cast to class_3908, and blockPos is written into the extra buffer sent with the
				// menu.
				MenuRegistry.openExtendedMenu((class_3222) player,(class_3908)level.method_8321(blockPos), packetBuffer -> packetBuffer.method_10807(blockPos));
			}
			return class_1269.field_5812;
		}
		

		public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider, PulseHandler {
			//GEN SETTINGS

			private int FUEL_LEFT = 0;
			/**
			 * Static cache shared by every generator. It is filled on the first refuel attempt
			 * that finds an item accepted by class_2609.method_11195, and reused after that.
			 */
			public static Map<class_1792, Integer> FUEL_MAP_COPY = null;
			
			
			public int max_energy = 1000;
			public int max_extract = 100;
			long stored_energy = 0;

			public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
				super(blockEntityType, blockPos, blockState);
				// Both constructors create a single empty slot of size InvCount.
				this.itemset = class_2371.method_10213(InvCount, class_1799.field_8037);
			}
			public ThisBlockEntity(class_2338 pos, class_2680 state) {
				super(THIS_ENTITY_TYPE.get(), pos, state);
				this.itemset = class_2371.method_10213(InvCount, class_1799.field_8037);
			}
			public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState,
					T t) {
				((ThisBlockEntity) t).tick();
			}
			@Override
			public void method_11014(class_2487 tag) {
				super.method_11014(tag);
				stored_energy = tag.method_10537("energy");
				FUEL_LEFT = tag.method_10550("fuel");
				// Replaced with fresh empty slots before reading, so slots missing from the tag
				// load as empty instead of keeping their old stacks.
				this.itemset = class_2371.method_10213(InvCount, class_1799.field_8037);
				class_1262.method_5429(tag, this.itemset);
			}

			@Override
			public void method_11007(class_2487 tag) {
				super.method_11007(tag);
				tag.method_10544("energy", getEnergyStored());
				tag.method_10569("fuel", FUEL_LEFT);
				class_1262.method_5426(tag, this.itemset);
			}
			
    		/**
    		 * Backing store for propertyDelegate. Indices 0 and 1 carry the stored energy and
    		 * max_energy written in UpdateStates, and any index outside 0 to 15 throws.
    		 */
    		private int DISPLAY_VALUES[] = new int[16];
    		public final DelegateData propertyDelegate = new DelegateData() {
    			public int method_17390(int index) {
    				return DISPLAY_VALUES[index];
    			}
    			public void method_17391(int index, int value) {
    				DISPLAY_VALUES[index] = value;
    			}
    		};

			int counter = 0;
			public void tick() {
				if (field_11863.method_8608()) {
					return;
				}
				// Post-increment compares the old value: counter values 0 to 5 fail and 6 passes,
				// so fuel use, energy and pulsing happen every seventh call.
				if(counter++ > 5) {
					// A generator with no fuel and room for energy only refuels in this cycle and
					// adds no energy. Otherwise one unit of fuel is used, even when storage is
					// full.
					if(FUEL_LEFT < 1 && getEnergyStored() < max_energy) { tryToRefuel(); } else {
						FUEL_LEFT--;
						// Refuels right after the last unit is used, so new fuel produces energy
						// in the same cycle on the line below.
						if (FUEL_LEFT < 1 && getEnergyStored() < max_energy) {	if(!tryToRefuel()) current_engaged = 0; }
						// Example: an item with a burn time of 200 sets FUEL_LEFT to 20. The
						// following cycles bring it from 19 down to 1, and each adds 2 *
						// furnace_gen_power_per_cycle, 19 additions in all. The cycle that reaches
						// 0 adds nothing unless the refuel above succeeds.
						if(FUEL_LEFT > 0) AddEnergy(2 * TechConfig.furnace_gen_power_per_cycle);
						}
					counter = 0;
					// Called once per cycle whatever the fuel state.
					PulseEnergy.pulse(this.field_11867, this, field_11863);
				}
				// Runs on every call, not just every seventh, so the display values and ENGAGED
				// follow each tick.
				UpdateStates();
			}
			


			int current_engaged = -1;

			boolean tryToRefuel() {
				class_1799 fuelStack = itemset.get(0);
				// Only items that pass class_2609.method_11195 are looked up in FUEL_MAP_COPY.
				if (class_2609.method_11195(fuelStack)) {
					if (FUEL_MAP_COPY == null ) FUEL_MAP_COPY = class_2609.method_11196();
					// This is integer division: 1600 becomes 160, and any value under 10 becomes
					// 0, so that item falls through to the check below.
					int time = FUEL_MAP_COPY.getOrDefault(fuelStack.method_7909(),0) / 10; //furnace burn time scaled down by 10
					if (time > 0) {
						// Takes one item off the slot's stack, then records the new fuel and calls
						// method_5431 after the change.
						itemset.get(0).method_7934(1);
						FUEL_LEFT = time;
						method_5431();
						current_engaged = 1;
						return true;
					}
				}
				// Items that fail the check above, or that map to 0, can still burn if they are
				// LIFE_SUPPORT_O2, which always gives 15 units.
				if(fuelStack.method_7909() == SpaceDimensions.LIFE_SUPPORT_O2.get()) {
					itemset.get(0).method_7934(1);
					FUEL_LEFT = 15;
					method_5431();
					current_engaged = 1;
					return true;
				}
				return false;
			}

			int _state_engaged = -1;

			void UpdateStates() {
				// Recomputed from FUEL_LEFT on every call, so the value current_engaged held
				// before does not carry over.
				current_engaged = (FUEL_LEFT > 0 ? 1 : 0);
				//Pass values for Screen Display
				this.propertyDelegate.method_17391(0, (int) getEnergyStored());
				this.propertyDelegate.method_17391(1, this.max_energy);
				// _state_engaged starts at -1, so the first call always writes the block state.
				// After that, method_8501 runs only when engagement changes, not on every tick.
				if( _state_engaged != current_engaged) { 
					field_11863.method_8501(field_11867, this.method_11010().method_11657(ENGAGED, current_engaged == 1)); 
					_state_engaged = current_engaged;
				}
			}
			public class_2561 method_5476() { return THIS_BLOCK.get().method_9518(); }
			@Nullable
			public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
				// Passes the same propertyDelegate to the menu, so the values written in
				// UpdateStates reach it.
				return new PowerGenMenu(containerId, inventory, method_11016(), this.propertyDelegate);
			}
			
			/**
			 * Writes nothing; the position the menu needs is written by the buffer callback in
			 * method_9534.
			 */
			public void saveExtraData(class_2540 buf) {}
			
			
			@Override
			public long RemoveEnergy(long req) {
				// Never takes more than is stored: with 30 stored and req 100, it returns 30 and
				// storage drops to 0.
				long take = Math.min(req, getEnergyStored());
				stored_energy -= take;
				return take;
			}

			@Override
			public long AddEnergy(long req) {
				// Room is maxEnergy() minus the stored amount. With max_energy 1000, 990 stored
				// and req 40, only 10 is added and returned.
				long give = Math.min(req, maxEnergy() - getEnergyStored());
				stored_energy += give;
				return give;
			}

			@Override
			public boolean isConsumer() {
				return false;
			}

			@Override
			public boolean isProducer() {
				return true;
			}

			@Override
			public boolean isConduit() {
				return false;
			}

			@Override
			public long maxEnergy() {
				return max_energy;
			}

			@Override
			public long getEnergyStored() {
				return stored_energy;
			}

		}
	}
