/*
 * Defines a block whose block entity, every 24 server ticks, picks one entity from the two blocks
 * above it. If that entity is a class_1308 or class_1429 and the space below is clear, it spawns a
 * copy of that entity there. Each copy costs energy scaled by the parent's method_6063() value.
 * Energy arrives only through AddEnergy, is capped at 4000 and is saved under "energy". Ticks
 * reach the entity through the ticker method_31645 hands out for its own type.
 */
package net.zenvalio.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;
import java.util.UUID;

import net.zenvalio.ModBlocks;
import net.zenvalio.PulseHandler;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.TechConfig;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1747;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class CloningChamber extends class_2237 {
 static String id = "cloning_device";
 
 public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(SpaceDimensions.ID(id), () -> 
 	new CloningChamber(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.5F, 0.5F).method_9626(class_2498.field_27204)));
 public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
 public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(
		 id, () -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

 /**
  * Calling this forces class initialization, which runs the static registrations above.
  */
 public static void init() {}


	protected CloningChamber(class_4970.class_2251 properties) {
		super(properties);

	}
	@Override
	public class_2464 method_9604(class_2680 blockState) { return class_2464.field_11458; }

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new CloningChamber.ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
	}
	@SuppressWarnings("unchecked")
	@Nullable
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { 
		return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null ;
	}
	public static class ThisBlockEntity extends class_2586 implements PulseHandler {
		int max_energy = 4000;
		public int max_receive = 1000;
		/**
		 * Held between 0 and maxEnergy() by RemoveEnergy and AddEnergy.
		 */
		long stored_energy = 0;

		public ThisBlockEntity(class_2338 pos, class_2680 state)  
		{
			super(CloningChamber.THIS_ENTITY_TYPE.get(), pos, state);
		}
		public ThisBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state)  
		{
			super(type, pos, state);
		}	
		public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T blockEntity) {
			((ThisBlockEntity) blockEntity).tick();
		}	

		@Override
		public void method_11014(class_2487 tag) {
			super.method_11014(tag);
			stored_energy = tag.method_10537("energy");
		}

		@Override
		public void method_11007(class_2487 tag) {
			super.method_11007(tag);
			tag.method_10544("energy", getEnergyStored());
		}
		int ticker = 0;
		public void tick() {
			if (!this.field_11863.field_9236) {
				// Counts server ticks; once the count passes 23, on the 24th tick, one cloning
				// attempt runs and the count restarts at 0 whether or not a copy was made.
				ticker++;
				if (ticker > 23) {
					// Pick a random mob standing above the chamber and copy it into the empty space below
					List<class_1297> parents = this.field_11863.method_8335(null, new class_238(this.field_11867.method_10069(0, 1, 0), this.field_11867.method_10069(1, 3, 1)));
					if (parents.size() > 0) {	
						class_1297 parent;
						// A single entity is taken directly; otherwise a random index below
						// parents.size() picks one.
						if (parents.size() == 1) {
							parent = parents.get(0);
						} else {
							parent = parents.get(this.field_11863.field_9229.method_43048(parents.size()));
						}	
						// Any other kind of entity ends this attempt with no copy; the cast to
						// class_1309 below relies on this check.
						if (parent instanceof class_1308 || parent instanceof class_1429) {
							// The corners one and two blocks down span the block height between
							// y-2 and y-1 relative to the chamber, and any entity there blocks
							// cloning.
							List<class_1297> unders = this.field_11863.method_8335(null, new class_238(this.field_11867.method_10069(0, -1, 0), this.field_11867.method_10069(1, -2, 1)));
							if (unders.size() < 1) {
								class_1309 le = (class_1309) parent;
								// The cost is method_6063() times
								// TechConfig.cloning_usage_per_cycle, and more than 250 beyond
								// that must be stored and stays behind after paying. Example: 20
								// times a rate of 10 costs 200, so more than 450 must be stored.
								// Since storage caps at 4000, a parent whose cost plus 250 reaches
								// 4000 is never copied.
								if (this.getEnergyStored() > (le.method_6063() * TechConfig.cloning_usage_per_cycle + 250.0F)) {
									class_1309 newLe = (class_1309) le.method_5864().method_5883(this.field_11863);
									newLe.method_5878(le);
									// A fresh random UUID keeps the copy from sharing the parent's
									// id.
									newLe.method_5826(UUID.randomUUID());
									// Centers the copy on the chamber's column and lowers it by
									// its own height, so its top sits at the chamber's y minus 1;
									// a copy 2 high has its feet at y minus 3.
									newLe.method_5641(field_11867.method_10263() + 0.5F, field_11867.method_10264() - 1 - newLe.method_17682(), field_11867.method_10260() + 0.5F, 0, 0);
									this.field_11863.method_8649(newLe);
									this.field_11863.method_43129(null, newLe, class_3417.field_14606, class_3419.field_15245, 1.0f, 1.0f);
									RemoveEnergy((long)(le.method_6063() * TechConfig.cloning_usage_per_cycle));
								}

							}
							
						}
					}
					ticker = 0;
				}
			}
		}
		@Override
		public long RemoveEnergy (long req) {
			// Returns the amount actually taken, which is never more than is stored.
			long take = Math.min(stored_energy,req);
			stored_energy -= take;
			return take;
		}
		@Override
		public long AddEnergy (long req) {
			// Fills only up to maxEnergy() and returns the accepted part; with 3900 stored, a
			// request of 250 adds 100.
			long give = Math.min(req,(maxEnergy()-stored_energy));
			stored_energy += give;
			return give;
		}
		@Override
		public boolean isConsumer() { return true; }
		@Override
		public boolean isProducer() { return false; }
		@Override
		public boolean isConduit() { return false; }
		@Override
		public long maxEnergy() { return max_energy; }
		@Override
		public long getEnergyStored() { return stored_energy; }
	}


}
