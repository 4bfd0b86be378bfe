/*
 * Defines a block with a direction property whose block entity stores up to 4000 energy, sends it
 * out through PulseEnergy.pulse, and charges a PulseEnergyItem held in its single slot. The static
 * fields register the block, its item and the entity type when the class initializes. The ticker
 * from method_31645 sends each tick to ThisBlockEntity.tick(), which calls powertick() before
 * charging the item. Stored energy and the slot are saved in the tag, and two display values reach
 * BatteryBlockMenu through propertyDelegate when method_9534 opens the menu.
 */
package net.zenvalio.machines;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.MachineBlockEntity;
import net.zenvalio.ModBlocks;
import net.zenvalio.PulseEnergy;
import net.zenvalio.PulseHandler;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.zenvalio.items.PulseEnergyItem;
import net.zenvalio.screens.BatteryBlockMenu;
import net.zenvalio.screens.DelegateData;
import net.minecraft.class_1262;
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
import net.minecraft.class_2371;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3222;
import net.minecraft.class_3620;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class BatteryBlock extends class_2237 {

	private static final String id = "battery_block";
	/**
	 * Size of itemset; tick() reads only slot 0.
	 */
	public static final int InvCount = 1;
	public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(SpaceDimensions.ID(id), () -> 
		new BatteryBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.5F, 0.5F).method_9626(class_2498.field_27204)));
	public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
	public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(
			id, () -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));
	/**
	 * Calling this forces the class to initialize, which runs the three static registrations
	 * above.
	 */
	public static void init() {}

	protected BatteryBlock(class_4970.class_2251 properties) {
		super(properties);
		// Gives the default state a value for class_2741.field_12481, the property method_9515
		// adds to the state definition; method_9605 replaces it with the placement context's
		// value.
		this.method_9590(this.field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043));
	}

	@Nullable
	@Override
	public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
		return new BatteryBlock.ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
	}
	
	@Override
	public class_2464 method_9604(class_2680 blockState) { return class_2464.field_11458; }

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(class_2741.field_12481);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		return this.method_9564().method_11657(class_2741.field_12481, context.method_8042());
	}

	@SuppressWarnings("unchecked")
	@Nullable
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { 
		// Hands out the tick bridge only for this block's own entity type and null for any other,
		// so no other entity is ever cast to ThisBlockEntity.
		return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null ;
	}

	@SuppressWarnings("deprecation")
	@Override
	public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player,
			class_1268 interactionHand, class_3965 blockHitResult) {
		// Only the server side opens the menu, and the client side falls through to the same
		// return value. The block entity at blockPos is cast to a menu provider, which
		// ThisBlockEntity is, and the position written into buf travels with the open request.
		if (!level.field_9236) {
			MenuRegistry.openExtendedMenu((class_3222) player, (class_3908) level.method_8321(blockPos), (buf) -> {
				buf.method_10807(blockPos);
			});
		}
		return class_1269.field_5812;
	}
	public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider, PulseHandler {

		public int max_energy = 4000;
		public int max_extract = 1000;
		/**
		 * Kept between 0 and maxEnergy() by RemoveEnergy and AddEnergy, and saved as a long under
		 * "energy".
		 */
		long stored_energy = 0;
		public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
			super(blockEntityType, blockPos, blockState);
			// One empty stack per slot, InvCount slots in all.
			itemset = class_2371.method_10213(InvCount, class_1799.field_8037);
		}
		public ThisBlockEntity(class_2338 pos, class_2680 state)  
		{
			super(BatteryBlock.THIS_ENTITY_TYPE.get(), pos, state);
			itemset = class_2371.method_10213(InvCount, class_1799.field_8037);
		}

		/**
		 * Static bridge used by method_31645; the cast holds because that ticker is only given out
		 * for THIS_ENTITY_TYPE.
		 */
		public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T blockEntity) {
			((ThisBlockEntity) blockEntity).tick();
		}

		@Override
		public void method_11014(class_2487 tag) {
			super.method_11014(tag);
			stored_energy = tag.method_10537("energy");
			// Recreated before reading so that slots the tag leaves out come back empty instead of
			// keeping earlier stacks.
			itemset = class_2371.method_10213(InvCount, class_1799.field_8037);
			class_1262.method_5429(tag, itemset);
		}

		@Override
		public void method_11007(class_2487 tag) {
			super.method_11007(tag);
			tag.method_10544("energy", getEnergyStored());
			class_1262.method_5426(tag, itemset);
		}
		int counter = 0;
		public void tick() {
			// Client-side worlds return at once, so energy moves and items charge only on the
			// server. powertick() runs first, so the outgoing pulse draws on stored energy before
			// the item does, and the display values show the state before this tick's charging.
			if (this.field_11863.method_8608()) return;
				powertick();

			var item0 = itemset.get(0);

			// Charge an energy item in the slot by one unit for every 10 stored energy
			if (getEnergyStored() >= 10 &&  item0.method_7909() instanceof PulseEnergyItem)
			{
				var ei = (PulseEnergyItem)item0.method_7909();
				item0.method_7948();
				int max = ei.GetMax();			
				int newenergy = ei.GetEnergy(item0);
				// A full item is left alone and costs nothing. Example: with 4000 stored and an
				// item at 5 of max 100, one tick sets it to 6 and leaves 3990 stored. Because the
				// check above needs at least 10 stored, RemoveEnergy(10) always takes the full 10.
				if (newenergy < max) {
					newenergy++;
					ei.SetEnergy(item0,newenergy);
					RemoveEnergy(10);
					item_energy = newenergy;
				}
			}
		}	
		/**
		 * Last charge tick() wrote to an item, shown as display slot 1; it changes only when a
		 * charge happens.
		 */
		int item_energy = 0;
		void powertick() {
			// With nothing stored, the pulse is skipped; the display values are still updated, so
			// the menu shows the empty store.
			if (getEnergyStored() >= 1) PulseEnergy.pulse(this.field_11867, this,this.field_11863);
			// The cast to int loses nothing because AddEnergy caps storage at maxEnergy(), which
			// returns the int max_energy.
			propertyDelegate.method_17391(0, (int)getEnergyStored());
			propertyDelegate.method_17391(1, item_energy);
		}

		/**
		 * Backing array for propertyDelegate; sixteen slots exist, but powertick() writes only
		 * indices 0 and 1.
		 */
		private int[] DISPLAY_VALUES = new int[16];
		/**
		 * Passed to BatteryBlockMenu in createMenu, so the menu reads the same values powertick()
		 * writes.
		 */
		public final DelegateData propertyDelegate = new DelegateData() {
        public int method_17390(int index) {
          return DISPLAY_VALUES[index];
        }
        public void method_17391(int index, int value) {
          DISPLAY_VALUES[index] = value;
        }
      };

		@Override
		public class_2561 method_5476() {
			return BatteryBlock.THIS_BLOCK.get().method_9518();
		}

		@Nullable
		@Override
		public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
			return new BatteryBlockMenu(containerId, inventory, this.method_11016(), this.propertyDelegate);
		}

		@Override
		public void saveExtraData(class_2540 buf) {
		}

		@Override
		public long RemoveEnergy (long req) {
			// Takes no more than is stored and returns the amount actually removed; with 7 stored,
			// a request of 10 takes 7 and leaves 0.
			long take = Math.min(stored_energy,req);
			stored_energy -= take;
			return take;
		}
		@Override
		public long AddEnergy (long req) {
			// Accepts only the room left below maxEnergy() and returns what was added; with 3900
			// stored, a request of 250 adds and returns 100, leaving 4000.
			long give = Math.min(req,(maxEnergy()-stored_energy));
			stored_energy += give;
			return give;
		}
		@Override
		public boolean isConsumer() { return true; }
		@Override
		public boolean isProducer() { return false; }

		@Override
		public boolean isConduit() { return true; }
		@Override
		public long maxEnergy() { return max_energy; }
		@Override
		public long getEnergyStored() { return stored_energy; }
	}
}
