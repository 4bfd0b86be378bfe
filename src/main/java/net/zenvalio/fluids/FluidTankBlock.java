/*
 * Implements a placeable tank that holds one fluid at a time, up to 4000 mb, filled or drained by
 * hand or through pipes. Using it with a bucket or fuel can moves whole units through InsertBucket
 * and ExtractBucket, sneaking cycles an accepted-fluid filter, and otherwise the contents are
 * reported to the player. The block entity's tick pushes its fluid into the network through
 * PulseFluid every 22 ticks, and PulseFluid calls back into the FluidContainer methods here.
 */
package net.zenvalio.fluids;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.MachineBlockEntity;
import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.zenvalio.screens.Helper;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5250;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class FluidTankBlock extends class_2237 {
	private final static String id = "fluid_tank";
	public final static int InvCount = 1;

	public final static RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(
			SpaceDimensions.ID(id),
			() -> new FluidTankBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005)
					.method_9629(0.5f, 0.5f).method_9626(class_2498.field_27204)));
	public final static RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);

	/**
	 * It has no body; calling it only makes the JVM initialize the class, which runs the static
	 * registrations around it.
	 */
	public static void init() {
	}

	public final static RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES
			.register(id, () -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

	@Nullable
	@Override
	public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
		// Each entity is created with the registered type, so the type check in method_31645
		// matches it.
		return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
	}

	@Override
	public class_2464 method_9604(class_2680 blockState) {
		return class_2464.field_11458;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// The property must be declared here for the values set in method_9605 and the constructor
		// to exist on the state.
		builder.method_11667(class_2741.field_12481);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		return this.method_9564().method_11657(class_2741.field_12481, context.method_8042());
	}

	protected FluidTankBlock(class_4970.class_2251 properties) {
		super(properties);
		this.method_9590(
				this.field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043));
	}

	@Nullable
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 blockState,
			class_2591<T> type) {
		// Only this tank's entity type gets a ticker; any other type gets null and is not ticked.
		return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
	}

	@Override
	public class_1269 method_9534(class_2680 blockState, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand,
			class_3965 blockHitResult) {
		// All handling sits behind this flag; when it is set, the method only returns the result
		// at the end.
		if (!world.field_9236) {
			class_2586 blockEntity = world.method_8321(pos);
			if (blockEntity instanceof ThisBlockEntity thistank) {
				class_1799 heldStack = player.method_5998(hand);
				// An empty held bucket drains one full unit from the tank (a fuel can's 100 mb for
				// fuel); if the tank holds less, nothing is returned and the hand is left unchanged.
				// One bucket of the held stack is filled; the rest stay in the hand.
				if (heldStack.method_7909() == class_1802.field_8550) {
					// A non-null result means the tank has already lost one unit, so the hand
					// changes only then.
					class_1792 fluidItem = thistank.ExtractBucket();
					if (fluidItem != null) {
						heldStack.method_7934(1);
						// With several empty buckets, one is consumed and the filled item goes to
						// the inventory instead of the hand.
						if (heldStack.method_7960()) player.method_6122(hand, new class_1799(fluidItem, 1));
						else player.method_31548().method_7398(new class_1799(fluidItem, 1));
						world.method_8396(null, pos, class_3417.field_15126, class_3419.field_15245, 1.0f, 1.0f);
					}
				} else if (heldStack.method_7909() == class_1802.field_8705 || heldStack.method_7909() == class_1802.field_8187) {
					// The hand changes only if the tank accepted, so a tank of another fluid or
					// one too full leaves the item as it was.
					if (thistank.InsertBucket(heldStack.method_7909())) {
						player.method_6122(hand, new class_1799(class_1802.field_8550, 1));
						world.method_8396(null, pos, class_3417.field_14834, class_3419.field_15245, 1.0f, 1.0f);
					}
				} else if (heldStack.method_7909() == SpaceDimensions.FUEL_CAN.get()) {
					if (thistank.InsertBucket(heldStack.method_7909())) {
						// Here too the hand gets one field_8550 item, the same item the drain
						// branch tests for.
						player.method_6122(hand, new class_1799(class_1802.field_8550, 1));
						world.method_8396(null, pos, class_3417.field_14834, class_3419.field_15245, 1.0f, 1.0f);
					}
				} // if player is sneaking
				else if (player.method_18276()) {
					// Past the last index of FLUID_NAMES it wraps to 0, which CanInsert treats as
					// no filter.
					thistank.accepted_fluid++;
					if (thistank.accepted_fluid >= FluidContainer.FLUID_NAMES.length)
						thistank.accepted_fluid = 0;
					class_5250 name = Helper.Translate(FluidContainer.FLUID_NAMES[thistank.accepted_fluid]);
					player.method_43496(Helper.Translate("item.zenvalio.fluid_filter")
							.method_10852(name));
				} // normal, not holding a bucket.
				else
					player.method_43496(Helper.Translate(FluidContainer.FLUID_NAMES[thistank.fluid])
							.method_27693(": " + thistank.mb + "mb"));
			}
		}
		return class_1269.field_5812;
	}

	/**
	 * InsertBucket and ExtractBucket serve hand use; the int-based methods serve PulseFluid, which
	 * reads Mode, GetAmount and CanInsert before calling Extract and Insert.
	 */
	public static class ThisBlockEntity extends MachineBlockEntity implements FluidContainer {
		int accepted_fluid = 0;
		int fluid = 0;
		/**
		 * Each path that lowers this below 1 also resets fluid to EMPTY_ID.
		 */
		int mb = 0;

		public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
			super(blockEntityType, blockPos, blockState);
		}

		public ThisBlockEntity(class_2338 pos, class_2680 state) {
			super(THIS_ENTITY_TYPE.get(), pos, state);
		}

		public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T t) {
			((ThisBlockEntity) t).tick();
		}

		/**
		 * Not saved in the tag, so the count restarts at 0 after loading.
		 */
		int delay = 0;

		public void tick() {
			if (field_11863.method_8608())
				return;

			// The value is compared before incrementing: ticks 1 to 21 only count, tick 22 enters
			// with 21, pulses and resets.
			if (delay++ > 20) {
				// Pushes only the fluid currently held, searching outward from this block.
				PulseFluid.pulse(field_11867, this, field_11863, fluid);
				delay = 0;
			}
		}

		@Override
		public void method_11014(class_2487 tag) {
			super.method_11014(tag);
			// Keys must match those written in method_11007; a missing key reads as 0.
			mb = tag.method_10550("mb");
			fluid = tag.method_10550("fluid");
			accepted_fluid = tag.method_10550("accepted_fluid");
		}

		@Override
		public void method_11007(class_2487 tag) {
			super.method_11007(tag);
			tag.method_10569("mb", mb);
			tag.method_10569("fluid", fluid);
			tag.method_10569("accepted_fluid", accepted_fluid);
		}

		@Override
		public boolean InsertBucket(class_1792 item) {
			// Buckets add 1000 mb and fuel cans 100 mb, only into an empty tank or one of the same
			// fluid, and only if the total stays at most 4000: water at 3000 takes a bucket, at
			// 3500 it is refused.
			if (item == class_1802.field_8187) {
				if (fluid == EMPTY_ID) {
					fluid = LAVA_ID;
					mb = 1000;
					return true;
				} else if (fluid == LAVA_ID && mb + 1000 <= 4000) {
					mb += 1000;
					return true;
				}
			} else if (item == class_1802.field_8705) {
				if (fluid == EMPTY_ID) {
					fluid = WATER_ID;
					mb = 1000;
					return true;
				} else if (fluid == WATER_ID && mb + 1000 <= 4000) {
					mb += 1000;
					return true;
				}
			} else if (item == SpaceDimensions.FUEL_CAN.get()) {
				if (fluid == EMPTY_ID) {
					fluid = METHANE_ID;
					mb = 100;
					return true;
				} else if (fluid == METHANE_ID && mb + 100 <= 4000) {
					mb += 100;
					return true;
				}
			}
			return false;
		}

		@Override
		public class_1792 ExtractBucket() {
			// Drains one whole unit or nothing: lava at 2500 mb drops to 1500, while 500 mb of
			// lava cannot be taken by hand.
			if (fluid == LAVA_ID && mb >= 1000) {
				mb -= 1000;
				if (mb < 1) {
					fluid = EMPTY_ID;
				}
				return class_1802.field_8187;
			} else if (fluid == WATER_ID && mb >= 1000) {
				mb -= 1000;
				if (mb < 1) {
					fluid = EMPTY_ID;
				}
				return class_1802.field_8705;
			} else if (fluid == METHANE_ID && mb >= 100) {
				mb -= 100;
				if (mb < 1) {
					fluid = EMPTY_ID;
				}
				return SpaceDimensions.FUEL_CAN.get();
			}
			return null;
		}

		@Override
		public int GetAmount(int id) {
			if (id != fluid)
				return 0;
			return mb;
		}

		// if id doesn't match, return 0
		@Override
		public int Extract(int id, int mb) {
			if (fluid != id)
				return 0;
			// Gives at most what is held: asking 500 from 300 mb returns 300 and empties the tank;
			// a request of 0 or less returns 0.
			int take = Integer.min(this.mb, mb);
			if (take > 0) {
				this.mb -= take;
				if (this.mb < 1)
					fluid = EMPTY_ID;
				return take;
			}
			return 0;
		}

		@Override
		public boolean CanInsert(int id) {
			// A nonzero filter rejects every other id before the contents are checked.
			if (accepted_fluid > 0 && accepted_fluid != id)
				return false;

			if (fluid == EMPTY_ID) {
				// An empty tank starts only with these five ids, so lava enters only by bucket.
				if (id == WATER_ID || id == METHANE_ID || id == OXYGEN_ID || id == HYDROGEN_ID || id == TITAN_SLUDGE_ID) {
					return true;
				}
				return false;
			} else if (fluid == id) {
				if (mb < 4000) {
					return true;
				}
			}

			return false;
		}

		@Override
		public boolean CanExtract(int id) {
			if (fluid == EMPTY_ID)
				return false;
			if (mb <= 0)
				return false;
			if (fluid == id) {
				return true;
			}
			return false;
		}

		@Override
		public boolean CanInsertAny() {
			// Unlike CanInsert, this ignores the filter and the fluid id.
			if (fluid == EMPTY_ID)
				return true;
			if (mb < Max(fluid))
				return true;
			return false;
		}

		@Override
		public int Insert(int id, int maxmb) {
			// Neither the filter nor the allowed ids are checked here; PulseFluid calls CanInsert
			// first. A tank with 3900 mb offered 150 takes 100.
			if (maxmb < 1)
				return 0;
			if (fluid == EMPTY_ID) {
				int take = Integer.min(maxmb, Max(id));
				fluid = id;
				mb = take;
				return take;
			}
			if (id == fluid) {
				int take = Integer.min(maxmb, Max(fluid) - mb);
				mb += take;
				return take;
			}
			return 0;
		}

		@Override
		public int Max(int id) {
			// Same capacity for every id, matching the 4000 hard-coded in InsertBucket and
			// CanInsert.
			return 4000;
		}

		@Override
		public int Mode(int fluid_id) {
			// Every positive id reports storage, so between two tanks PulseFluid moves half the
			// difference: 3000 mb against 1000 mb moves 1000, leaving 2000 each.
			if (fluid_id > 0)
				return PulseFluid.MODE_STORAGE;
			return PulseFluid.MODE_NONE;
		}
	}
}
