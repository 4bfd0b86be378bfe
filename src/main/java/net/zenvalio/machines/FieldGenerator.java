/*
 * Registers a block with a block entity that, while it holds enough stored energy, puts FieldBlock
 * at offsets (0,1,0) and (0,2,0) from its position, and replaces those FieldBlocks with
 * class_2246.field_10124 once the energy runs low. The static fields register the block, its block
 * item and the block entity type when the class loads. method_31645 hands ThisBlockEntity::tick to
 * the game only for that type, and the static tick forwards to the instance tick. The block entity
 * keeps its energy in stored_energy: AddEnergy and RemoveEnergy change it, method_11007 and
 * method_11014 persist it under the "energy" key, and tick spends it once every 24 calls.
 */
package net.zenvalio.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.FieldBlock;
import net.zenvalio.ModBlocks;
import net.zenvalio.PulseHandler;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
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

public class FieldGenerator extends class_2237 {
	static String id = "airlock_base";
	public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(new class_2960("zenvalio", id),
			()-> new FieldGenerator(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.5f, 0.5f).method_9626(class_2498.field_27204).method_22488()));
	
	/**
	 * THIS_BLOCK.get() runs during static initialisation, after THIS_BLOCK above has been
	 * assigned, so the block item is registered as soon as the class loads.
	 */
	public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
	
	public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(id,
			() -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

	/**
	 * The body is empty; calling it only forces the class to load, which runs the static
	 * registrations above.
	 */
	public static void init() {
		
	}	
	public FieldGenerator(class_4970.class_2251 properties) {
		super(properties);
	}
	public class_2464 method_9604(class_2680 blockState) {
		return class_2464.field_11458;
	}
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
	}
	@Nullable
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state,
			class_2591<T> type) {
		// Any other type gets null, so only entities of THIS_ENTITY_TYPE are ticked through here.
		return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
	}
	
	public static class ThisBlockEntity extends class_2586 implements PulseHandler
	{

		public ThisBlockEntity(class_2338 pos, class_2680 state) {
			super(THIS_ENTITY_TYPE.get(), pos, state);
		}

		public ThisBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
			super(type, pos, state);
		}

		public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState,
				T t) {
			((ThisBlockEntity) t).tick();
		}

		@Override
		public void method_11014(class_2487 tag) {
			super.method_11014(tag);
			// Reads the long that method_11007 writes under the same key; ticker is not saved and
			// restarts at 0.
			stored_energy = tag.method_10537("energy");

		}

		@Override
		public void method_11007(class_2487 tag) {
			super.method_11007(tag);
			tag.method_10544("energy", stored_energy);
		}
		
		
		
		/**
		 * Counts calls between field updates and is reset to 0 each time it passes 23.
		 */
		int ticker = 0;
		
		public void tick() {
			if (this.field_11863.method_8608()) {
				return;
			}
			
			ticker++;
			// The check first passes on the 24th call after a reset: ticker goes 1 to 23 with
			// nothing done, then 24 triggers the work below and resets it.
			if(ticker > 23) {
				class_2680 u1 = this.field_11863.method_8320(field_11867.method_10069(0, 1, 0));
				class_2680 u2 = this.field_11863.method_8320(field_11867.method_10069(0, 2, 0));
				
				// Needs at least 5, the cost charged below. With exactly 5 the field stays one
				// more cycle, and at the next cycle, with 0 left, it is removed.
				if(getEnergyStored() > 4) {
					if(u1.method_26215())
						this.field_11863.method_8501(field_11867.method_10069(0, 1, 0), FieldBlock.THIS_BLOCK.get().method_9564());
					if(u2.method_26215())
						this.field_11863.method_8501(field_11867.method_10069(0, 2, 0), FieldBlock.THIS_BLOCK.get().method_9564());
					// Charged once per cycle whether or not a block was placed, so keeping an
					// existing field costs 5 every 24 calls.
					RemoveEnergy(5);
				} else {
					// Only FieldBlock is replaced, so any other block in those positions is left
					// alone.
					if(u1.method_26204() == FieldBlock.THIS_BLOCK.get())
						this.field_11863.method_8501(field_11867.method_10069(0, 1, 0),class_2246.field_10124.method_9564());
					if(u2.method_26204() == FieldBlock.THIS_BLOCK.get())
						this.field_11863.method_8501(field_11867.method_10069(0, 2, 0),class_2246.field_10124.method_9564());
				}
				ticker = 0;
			}
		}

		int max_energy = 400;
		int max_receive = 100;
		long stored_energy = 0;

		@Override
		public long RemoveEnergy(long req) {
			// Never takes more than is stored: with 3 stored and req 5 it returns 3 and leaves 0.
			long take  = Math.min(stored_energy, req); 
			stored_energy -= take;
			return take;
		}

		@Override
		public long AddEnergy(long req) {
			// The cap comes from maxEnergy(), which returns 200. With 150 stored and req 100, it
			// accepts 50 and returns 50 to the caller.
			long give = Math.min(req, this.maxEnergy() - stored_energy);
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
			return 200;
		}

		@Override
		public long getEnergyStored() {
			return stored_energy;
		}

	}
}
