/*
 * Registers a 27-slot storage block with its item and block entity type, and at init enters the
 * block into SpaceDimensions.LUXURY_MAP under the storage-variety luxury. The slots live in
 * itemset, a field inherited from MachineBlockEntity; the constructor resizes it to 27, and save
 * and load write it through class_1262. A right-click on the server opens a menu built directly on
 * this entity. getFoodVariety counts the distinct edible items for whatever rates that luxury.
 */
package net.zenvalio;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashSet;

import net.zenvalio.items.ModItems;
import net.zenvalio.machines.LifeSupportBlock;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1733;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Storage locker with 27 slots. Next to a sealed room it counts as the storage luxury for life
 * support, which rates the variety of food kept in it.
 */
public class Storage extends class_2237 {
	static final String id = "storage";
	public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(new class_2960("zenvalio", id), () ->
			new Storage(ModBlocks.P_METAL));
	public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
	public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(
			id, () -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

	/**
	 * Protected, so only the registry supplier above creates the block.
	 */
	protected Storage(class_4970.class_2251 properties) {
		super(properties);
	}

	public static void init() {
		// THIS_BLOCK.get() needs the block already registered, so init must run after block
		// registration.
		SpaceDimensions.LUXURY_MAP.put(THIS_BLOCK.get(), LifeSupportBlock.ThisBlockEntity.LUXURY_VARIETY_STORAGE);
	}

	@Nullable
	@Override
	public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
		return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
	}

	@Override
	public class_2464 method_9604(class_2680 blockState) { return class_2464.field_11458; }

	@Override
	public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
		// The menu is opened only on the server, as a plain 27-slot container.
		if (!level.field_9236) {
			MenuRegistry.openMenu((class_3222) player, (class_3908) level.method_8321(blockPos));
		}
		return class_1269.field_5812;
	}

	public static class ThisBlockEntity extends MachineBlockEntity implements class_3908 {
		public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
			super(blockEntityType, blockPos, blockState);
			// Replaces the list the parent set up; its size must match the 27 slots the menu
			// shows.
			itemset = class_2371.method_10213(27, class_1799.field_8037);
		}
		public ThisBlockEntity(class_2338 pos, class_2680 state) {
			this(Storage.THIS_ENTITY_TYPE.get(), pos, state);
		}

		/**
		 * Number of different food items held, counting each item once whatever the stack sizes.
		 */
		public int getFoodVariety() {
			HashSet<class_1792> kinds = new HashSet<>();
			for (class_1799 stack : itemset) {
				// Empty stacks are skipped first and method_19263 picks edible items. Example:
				// stacks of 10 bread, 3 bread and 1 apple give 2.
				if (!stack.method_7960() && stack.method_7909().method_19263()) {
					kinds.add(stack.method_7909());
				}
			}
			return kinds.size();
		}

		@Override
		public void method_11014(class_2487 tag) {
			super.method_11014(tag);
			// Starts from a fresh empty list, because loading fills only the slots named in the
			// tag and would leave older contents in the rest.
			this.itemset = class_2371.method_10213(27, class_1799.field_8037);
			class_1262.method_5429(tag, itemset);
		}

		@Override
		public void method_11007(class_2487 tag) {
			super.method_11007(tag);
			// Only non-empty slots are written, each with its slot index.
			class_1262.method_5426(tag, itemset);
		}

		@Override
		public class_1799 method_5441(int slot) {
			// the list has a fixed size, so the slot is emptied instead of removed
			class_1799 stack = itemset.get(slot);
			// No setChanged is called here; the stack comes back as it was, possibly empty.
			itemset.set(slot, class_1799.field_8037);
			return stack;
		}

		@Override
		public class_2561 method_5476() {
			return THIS_BLOCK.get().method_9518();
		}

		@Nullable
		@Override
		public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
			// The menu reads and writes this entity's slots directly.
			return new class_1733(containerId, inventory, this);
		}
	}
}
