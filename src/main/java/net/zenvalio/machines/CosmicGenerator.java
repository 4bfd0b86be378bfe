/*
 * Defines a generator block whose block entity, on each server tick while the block above can see
 * the sky, adds TechConfig.cosmic_gen_power_per_cycle to its store and then sends energy out
 * through PulseEnergy.pulse. Storage caps at 1000 and is saved as a long under "energy". The
 * entity reports itself only as a producer, neither a consumer nor a conduit, and its ticks arrive
 * through the ticker method_31645 hands out for its own type.
 */
package net.zenvalio.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.PulseEnergy;
import net.zenvalio.PulseHandler;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.TechConfig;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class CosmicGenerator extends class_2237 {
	private static final String id = "cosmic_gen";
	public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(new class_2960("zenvalio", id), () -> 
			new CosmicGenerator(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.5F, 0.5F).method_9626(class_2498.field_27204)));
	public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
	public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(
			id, () -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null) );

	protected CosmicGenerator(class_4970.class_2251 properties) {
		super(properties);
	}

	/**
	 * Calling this forces class initialization, which runs the static registrations above.
	 */
	public static void init() { }

	@Nullable
	@Override
	public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
		return new CosmicGenerator.ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
	}

	@Override
	public class_2464 method_9604(class_2680 blockState) { return class_2464.field_11458; }

	@SuppressWarnings("unchecked")
	@Nullable
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { 
		return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null ;
	}


	public static class ThisBlockEntity extends class_2586 implements PulseHandler {
		/**
		 * Only tick() compares against this field, while maxEnergy() returns its own literal 1000.
		 * Changing this field alone moves the point where tick() stops adding but not the cap
		 * AddEnergy enforces.
		 */
		private int max_energy = 1000;

		long stored_energy = 0;

		public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
			super(blockEntityType, blockPos, blockState);
		}
		public ThisBlockEntity(class_2338 pos, class_2680 state)  
		{
			super(CosmicGenerator.THIS_ENTITY_TYPE.get(), pos, state);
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
		int counter = 0;

		public void tick() {
			// Client-side worlds do nothing here.
			if (this.field_11863.method_8608()) return;
			// Generates only while the block above has an open view of the sky
			if (this.field_11863.method_8311(this.field_11867.method_10084())) {
				// Energy is added only below the cap, and AddEnergy clips any excess: with 950
				// stored and a rate of 100, only 50 is added. The pulse runs whenever the sky is
				// visible, even on ticks when nothing was added, and with no sky view the stored
				// energy stays put.
				if (this.getEnergyStored() < max_energy) {
					AddEnergy(TechConfig.cosmic_gen_power_per_cycle);
				}
				output_energy();
			}
			counter = 0;
		}
		void output_energy() {
			PulseEnergy.pulse(this.field_11867, this,this.field_11863);
		}
		@Override
		public long RemoveEnergy (long req) {
			// Returns the amount actually removed, never more than getEnergyStored().
			long take = Math.min(req,this.getEnergyStored());
			stored_energy -= take;
			return take;
		}
		@Override
		public long AddEnergy (long req) {
			// Caps at maxEnergy(), not at max_energy, and returns the part accepted; with 980
			// stored, a request of 50 adds 20.
			long give = Math.min(req,(this.maxEnergy()-this.getEnergyStored()));
			stored_energy += give;
			return give;
		}
		@Override
		public boolean isConsumer() { return false; }
		@Override
		public boolean isProducer() { return true; }
		@Override
		public boolean isConduit() { return false; }
		@Override
		public long maxEnergy() { return 1000L; }
		@Override
		public long getEnergyStored() { return stored_energy;	}
	}
}
