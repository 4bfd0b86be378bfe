/*
 * Defines a pump block with a ticking block entity. On the server, every 22nd tick it locates an
 * extractor through PulseFluid.find_extractor, measures the pool beneath it with GetExtraction and
 * sends that fluid out through PulseFluid.pulse. The entity holds the measured fluid id and amount
 * only for the duration of the pulse call, exposes them through GetAmount and Extract, and refuses
 * every insertion. It also keeps a clamped energy store, saved under the "energy" key.
 */
package net.zenvalio.fluids;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashSet;
import java.util.LinkedList;

import net.zenvalio.ModBlocks;
import net.zenvalio.PulseHandler;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.zenvalio.worldgen.Titan;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class FluidPump extends class_2237 {

	private static final String id = "fluid_pump";

	/**
	 * Registered in the "zenvalio" namespace under id, with ModBlocks.P_METAL settings.
	 */
	public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(
		new class_2960("zenvalio", id), 
		() -> new FluidPump(ModBlocks.P_METAL));
	
	public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);

	/**
	 * Entity type is bound to THIS_BLOCK and built from the two-argument constructor; method_11034
	 * receives null.
	 */
	public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(
		id, 
		() -> class_2591.class_2592.method_20528(ThisBlockEntity::new, 
		THIS_BLOCK.get()).method_11034(null) );
    
	public static void init() {
		
	}
    
	public FluidPump(class_4970.class_2251 settings) {
		super(settings);
	}
	
	   @Override
	   public class_2464 method_9604(class_2680 blockState) {
	      return class_2464.field_11458;
	   }

	@Nullable
	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
	}
	
	@Nullable
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		// A ticker is returned only for this pump's entity type; other types get null and do not
		// tick through it.
		return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
	}

	public static class ThisBlockEntity extends class_2586 implements FluidContainer, PulseHandler {

		/**
		 * Only stored_energy is written and read back; max_energy stays 1000.
		 */
		long stored_energy = 0;
		long max_energy = 1000;
		
		public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
			super(blockEntityType, blockPos, blockState);
		}
		
		public ThisBlockEntity(class_2338 pos, class_2680 state) {
			super(THIS_ENTITY_TYPE.get(), pos, state);

		}

		public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T blockEntity) {
			((ThisBlockEntity) blockEntity).tick();
		}
		
		@Override
		public void method_11014(class_2487 tag) {
			super.method_11014(tag);
			this.stored_energy = tag.method_10537("energy");
		}

		@Override
		public void method_11007(class_2487 tag) {
			super.method_11007(tag);
			tag.method_10544("energy", stored_energy);

		}
		
		/**
		 * delay counts ticks between attempts; fluid and mb hold the current extraction and are
		 * non-empty only inside the pulse call.
		 */
		int delay = 0;
		int fluid = 0;
		int mb = 0;
		public void tick() {
			if (field_11863.method_8608()) return;
			// Post-increment: starting from 0 the test fails until delay reaches 21, so the 22nd
			// call passes and then resets, giving one attempt every 22 calls.
			if (delay++ > 20) {

				class_2338 extractor_pos = PulseFluid.find_extractor(field_11867, field_11863);
				if (extractor_pos != null) {
					int[] ext = GetExtraction(field_11863, extractor_pos);
					// ext[0] stays 0 unless GetExtraction found water or Titan sludge.
					if (ext != null && ext[0] > 0) {
						fluid = ext[0];
						mb = ext[1];
						// The pump passes itself, so during pulse GetAmount and Extract expose
						// ext[1] of this fluid; the reset afterwards drops any remainder, so
						// nothing carries over to the next attempt.
						PulseFluid.pulse(field_11867, this, field_11863, fluid);
						fluid = EMPTY_ID;
						mb = 0;
					}
				}
				
				delay = 0;
			}
			
		}

		@Override
		public long RemoveEnergy(long req) {
			// Clamps to what is stored; for example, 30 stored with a request of 100 returns 30
			// and leaves 0.
			long take = Math.min(req, getEnergyStored());
			stored_energy -= take;
			return take;
		}

		@Override
		public long AddEnergy(long req) {
			// Clamps to free space; for example, 900 of 1000 with a request of 300 returns 100.
			long give = Math.min(req, maxEnergy()-getEnergyStored());
			stored_energy += give;
			return give;
		}

		@Override
		public boolean isConsumer() {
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

		@Override
		public long maxEnergy() {
			return max_energy;
		}

		@Override
		public long getEnergyStored() {
			return stored_energy;
		}

		@Override
		public boolean InsertBucket(class_1792 bucketItem) {
			return false;
		}

		@Override
		public class_1792 ExtractBucket() {
			return null;
		}
		
		@Override
		public int GetAmount(int id) {
			// Between pulses fluid is EMPTY_ID, so any other id reads 0.
			if (id != this.fluid) return 0;
			else return this.mb;
		}

		@Override
		public int Extract(int id, int mb) {

			if (this.fluid != id) return 0;

			// For example, with mb 7 a request of 5 leaves 2, while a request of 10 takes 7 and
			// sets fluid to EMPTY_ID; a request of zero or less returns 0.
			int take = Integer.min(this.mb, mb);
			
			if (take > 0) {
				this.mb -= take;
				if (this.mb < 1) this.fluid = EMPTY_ID;
				return take;
			} else return 0;
		}

		@Override
		public boolean CanInsert(int id) {
			return false;
		}

		@Override
		public boolean CanExtract(int id) {
			return false;
		}

		@Override
		public boolean CanInsertAny() {
			return false;
		}

		@Override
		public int Insert(int id, int mb) {
			return 0;
		}

		@Override
		public int Max(int fluid_id) {
			return 1000;
		}

		@Override
		public int Mode(int fluid_id) {
			return PulseFluid.MODE_NONE;
		}
		
		// Returns {fluid id, amount}; the amount grows with the size of the pool below the extractor.
		static public int[] GetExtraction(class_1937 world, class_2338 pos) {
			// Only the block directly below pos is sampled: water counts when its method_15761
			// level is at least 8, and Titan sludge counts at any level.
			class_2680 center = world.method_8320(pos.method_10069(0, -1, 0));
			class_2248 centerBlock = center.method_26204();
			int[] result = new int[2];
			
			if (centerBlock == class_2246.field_10382) {
				if (center.method_26227().method_15761() >= 8) result[0] = WATER_ID;
			} else if (centerBlock == Titan.TITAN_SLUDGE.get()) {
				result[0] = TITAN_SLUDGE_ID;
			}
			
			// Amount starts at 1, then a breadth-first search over x and z neighbours of the same
			// block as the centre adds to it.
			if (result[0] > 0) {
				result[1] = 1;
				
				HashSet<class_2338> processed = new HashSet<>();
				LinkedList<class_2338> searchset = new LinkedList<>();
				searchset.add(pos.method_10069(0, -1, 0));

				// Each pop costs a step, duplicates included, so at most 128 positions are
				// counted, capping the amount at 1 + 2 × 128 = 257.
				int steps_left = 128;
				while (steps_left > 0 && searchset.size() > 0) {
					steps_left--;
					class_2338 current = searchset.pop();
					// Neighbours are queued without checking processed, so a position can be
					// queued twice; this skip prevents counting it twice.
					if (processed.contains(current)) continue;
					if (world.method_8320(current).method_26204() == class_2246.field_10382) {
						// Water below level 8 is neither counted nor expanded; sludge has no such
						// check.
						if (world.method_8316(current).method_15761() < 8) continue;
					}

					// Trace: three water sources in an x row, centre first: centre gives 3, the
					// two sides give 5 and 7, and the centre's two re-queued copies are skipped,
					// so the result is {WATER_ID, 7}.
					result[1] += 2;
					
					processed.add(current);
						
					if (world.method_8320(current.method_10069(-1, 0, 0)).method_26204() == centerBlock) searchset.add(current.method_10069(-1, 0, 0));
					if (world.method_8320(current.method_10069(1, 0, 0)).method_26204() == centerBlock) searchset.add(current.method_10069(1, 0, 0));
					if (world.method_8320(current.method_10069(0, 0, 1)).method_26204() == centerBlock) searchset.add(current.method_10069(0, 0, 1));
					if (world.method_8320(current.method_10069(0, 0, -1)).method_26204() == centerBlock) searchset.add(current.method_10069(0, 0, -1));
					
				}
				return result;
			} else return result;
			
		}
	}
}
