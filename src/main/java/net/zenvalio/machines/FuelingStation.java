/*
 * Registers a block with one class_2741.field_12481 property, set when it is placed, and a block
 * entity that stores fluid under METHANE_ID up to 1000 and gives it out to nearby
 * LiquidFuelVehicle entities. Fluid comes in through the FluidContainer methods such as Insert. On
 * the side where method_8608 is false, tick runs every seventh call, scans a box around the block
 * and gives each vehicle that is not full up to 5 units. stored_fuel is the state these paths
 * share, and it is saved under the "fuel" key along with itemset.
 */
package net.zenvalio.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.MachineBlockEntity;
import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.fluids.FluidContainer;
import net.zenvalio.fluids.PulseFluid;
import net.zenvalio.items.ModItems;
import net.zenvalio.vehicles.LiquidFuelVehicle;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class FuelingStation extends class_2237 {

	private static final String id = "rocket_station";
	public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(SpaceDimensions.ID(id),
			() -> new FuelingStation(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.5f, 0.5f)
					.method_9626(class_2498.field_27204)));
	/**
	 * Evaluated during static initialisation, after THIS_BLOCK is assigned.
	 */
	public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
	public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(id,
			() -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

	protected FuelingStation(class_4970.class_2251 properties) {
		super(properties);
		// The default state holds class_2350.field_11043 until placement sets its own value in
		// method_9605.
		method_9590(field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043));
	}
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// The property must be added here for the method_11657 calls in the constructor and in
		// method_9605 to accept it.
		builder.method_11667(class_2741.field_12481);
	}
	public class_2680 method_9605(class_1750 context) {
		// Stores the value of context.method_8042() in the class_2741.field_12481 property, so it
		// depends on how the block was placed.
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
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state,
			class_2591<T> type) {
		return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
	}
	public static void init() {
	}
	@Override
	public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos,
			class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
		// The if body is empty, so every interaction does nothing on either side and returns
		// class_1269.field_5812.
		if (!level.field_9236) {
		}
		return class_1269.field_5812;
	}
	
	public static class ThisBlockEntity extends MachineBlockEntity implements FluidContainer {
				
		int stored_fuel = 0;
		public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
			super(blockEntityType, blockPos, blockState);
		}
		public ThisBlockEntity(class_2338 pos, class_2680 state) {
			super(THIS_ENTITY_TYPE.get(), pos, state);
		}
		public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState,
				T t) {
			((ThisBlockEntity) t).tick();
		}
		@Override
		public void method_11014(class_2487 tag) {
			super.method_11014(tag);
			// Read with the int getter, which matches the int that method_11007 writes under
			// "fuel".
			stored_fuel = tag.method_10550("fuel");
			class_1262.method_5429(tag, this.itemset);
		}
		@Override
		public void method_11007(class_2487 tag) {
			super.method_11007(tag);
			tag.method_10569("fuel", stored_fuel);
			class_1262.method_5426(tag, this.itemset);
		}
		int counter = 0;
		public void tick() {
			if (field_11863.method_8608()) {
				return;
			}
			// Post-increment compares the old value: counter values 0 to 5 fail and 6 passes, so
			// the scan runs on every seventh call and counter goes back to 0.
			if(counter++ > 5) {
				FindAndFuelNearestLiquidConsumer();
				counter = 0;
			}	
		}
		void FindAndFuelNearestLiquidConsumer() {
			if(stored_fuel < 1) { return;}
			// The box spans from 8 below to 8 above the block position on each axis.
			List<class_1297> ents = field_11863.method_8335(null, new class_238(field_11867.method_10069(-8, -8, -8), field_11867.method_10069(8, 8, 8)));
			for (int i=0; i < ents.size(); i++) {
				if(ents.get(i) instanceof LiquidFuelVehicle) {
					LiquidFuelVehicle lfv = (LiquidFuelVehicle)ents.get(i);
					// Vehicles that are already full are skipped.
					if(lfv.GetRemainingFuel() < lfv.GetMaxFuel()) {
						int need = lfv.GetMaxFuel() - lfv.GetRemainingFuel();
						// Gives at most 5 per vehicle per scan, limited by the space left and by
						// stored_fuel. With a max of 100, 97 remaining and 20 stored, need is 3,
						// give is 3 and 17 remain. Once stored_fuel reaches 0, later vehicles in
						// the list get 0 but still go through GiveFuel and the effect below.
						int give = Integer.min(5, Integer.min(need, stored_fuel));
						lfv.GiveFuel(give);
						stored_fuel -= give;
						((class_1309)ents.get(i)).method_6092(new class_1293(class_1294.field_5924, 20));
					}
				}
			}
		}

		@Override
		public boolean InsertBucket(class_1792 bi) { return false; }
		@Override
		public class_1792 ExtractBucket() { return null; }

		/**
		 * Reports stored_fuel for whatever id is asked.
		 */
		@Override
		public int GetAmount(int id) { return stored_fuel; }
		@Override
		public int Extract(int id, int mb) {
			// Returns the stored amount for METHANE_ID and 0 for any other id.
			if(id == METHANE_ID) { return stored_fuel; }
			return 0;
		}
		int max_stored_fuel = 1000;
		@Override
		public boolean CanInsert(int id) { 
			// Only METHANE_ID is accepted, and only while stored_fuel is below max_stored_fuel.
			if(id == METHANE_ID) {
				if(stored_fuel < max_stored_fuel) { return true; }
			}
			return false;
		}
		@Override
		public boolean CanExtract(int id) { return false; }
		
		@Override
		public boolean CanInsertAny() { 
			// Unlike CanInsert, this checks only for room and not the fluid id.
			if(stored_fuel < max_stored_fuel) { return true; }
			return false;
		}
		@Override 
		public int Insert(int id, int maxmb) {
			if(id == METHANE_ID) {
				// Takes what fits: with 980 stored and maxmb 50, give is 20 and storage reaches
				// 1000. The 20 is returned so the caller knows how much was accepted.
				int give = Math.min(max_stored_fuel - stored_fuel, maxmb);
				stored_fuel += give;
				return give;
			}
			return 0;
		}
		@Override
		public int Max(int id) {
			if(id == METHANE_ID) { return max_stored_fuel; }
			return 0;
		}
		/**
		 * Marks this container as a consumer for every fluid id.
		 */
		@Override
		public int Mode(int fluid_id) { return PulseFluid.MODE_CONSUMER; }
	}
	
	

}
