package net.zenvalio.fluids;

import java.util.HashSet;
import java.util.LinkedList;

import net.zenvalio.ModBlocks;
import net.zenvalio.machines.PowerConduit;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;

public class PulseFluid {
	public final static int MODE_NONE = -1;
	public final static int MODE_PRODUCER = 0;
	public final static int MODE_CONSUMER = 1;
	public final static int MODE_STORAGE = 2;

	/**
	 * Each row is a rotation of the six faces, and a random row is picked per step. This varies
	 * the order in which neighbours are reached from one pulse to the next.
	 */
	static class_2350[][] directions = {
			{ class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033 },
			{ class_2350.field_11033, class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039, class_2350.field_11036 },
			{ class_2350.field_11036, class_2350.field_11033, class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039 },
			{ class_2350.field_11039, class_2350.field_11036, class_2350.field_11033, class_2350.field_11043, class_2350.field_11035, class_2350.field_11034 },
			{ class_2350.field_11034, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033, class_2350.field_11043, class_2350.field_11035 },
			{ class_2350.field_11035, class_2350.field_11034, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033, class_2350.field_11043 } };

	static public long pulse(class_2338 start, FluidContainer source, class_1937 w, int fluid_id) {
		return pulse(start, source, w, false, null, fluid_id);
	}

	// return the position of a fluid extractor closest to start.
	static public class_2338 find_extractor(class_2338 start, class_1937 w) {

		LinkedList<class_2338> current = new LinkedList<class_2338>();
		HashSet<class_2338> excluded = new HashSet<class_2338>();
		current.add(start);

		class_2586 sourceEntity = w.method_8321(start);
		var remain = 2048;
		// The loop is capped at 2048 dequeued positions so that a large or looping pipe network
		// cannot stall the tick; excluded stops any position from being expanded twice.
		while (remain-- > 0 && current.size() > 0) {
			class_2338 next = current.getFirst();
			current.removeFirst();
			excluded.add(next);
			// Uses the start position's block entity for its level random, so start must hold a
			// block entity.
			var dirs = directions[sourceEntity.method_10997().field_9229.method_43048(6)];
			for (class_2350 face : dirs) {
				class_2338 neighbor = next.method_10093(face);
				if (!excluded.contains(neighbor)) {
					// Pipe, go on.
					if (w.method_8320(neighbor).method_26204() == FluidPipe.THIS_BLOCK.get()) {
						current.add(neighbor);
					} // Extractor
					else if (w.method_8320(neighbor).method_26204() == ModBlocks.FLUID_EXTRACTOR.get()) {
						return neighbor;
					}
				}
			}
		}
		return null;
	}

	static public long pulse(class_2338 start, FluidContainer source, class_1937 w, boolean directional, class_2350 startdir,
			int fluid_id) {
		// BFS from the start pos through connected pipes and conduits, transferring fluid from the source
		// to every fluid container reached.

		LinkedList<class_2338> current = new LinkedList<class_2338>();
		HashSet<class_2338> excluded = new HashSet<class_2338>();
		current.add(start);
		long rem = Math.min(source.GetAmount(fluid_id), 100); // maximum amount gets capped to 100 per cycle
		class_2586 sourceEntity = w.method_8321(start);

		var first = directional;

		var remain = 2048;
		while (remain-- > 0 && current.size() > 0 && rem >= 0) {
			class_2338 next = current.getFirst();
			current.removeFirst();
			excluded.add(next);

			class_2350[] dirs;
			// In directional mode, the first step searches only from startdir, and after that all
			// six faces are searched.
			if (first) {
				dirs = new class_2350[] {
						startdir
				};
				first = false;
			} else {
				dirs = directions[sourceEntity.method_10997().field_9229.method_43048(6)];
			}
			for (class_2350 face : dirs) {
				class_2338 neighbor = next.method_10093(face);
				if (!excluded.contains(neighbor)) {
					if (w.method_8320(neighbor).method_26204() == PowerConduit.THIS_BLOCK.get()
							|| w.method_8320(neighbor).method_26204() == FluidPipe.THIS_BLOCK.get()) {
						// Pipe or conduit, go on.
						current.add(neighbor);
					} else {
						class_2586 blockEntity = w.method_8321(neighbor);
						// if not a pipe, check if device is a fluid container, and if so, distribute fluid.
						if (blockEntity instanceof FluidContainer container) {
							// If both source and destination are in storage mode, equalize their levels.
							if (container.Mode(fluid_id) == MODE_STORAGE && source.Mode(fluid_id) == MODE_STORAGE) {
								// A tank reaching itself through a loop of pipes is skipped, so it
								// never balances against its own level.
								if (container == source)
									continue;

								var d_amt = container.GetAmount(fluid_id);
								var s_amt = source.GetAmount(fluid_id);
								var dif = s_amt - d_amt;
								// Moves half the difference between the two levels, so 3000 mb
								// against 1000 mb moves 1000 mb and leaves both at 2000. A
								// difference of 3 or less moves nothing.
								dif = dif / 2;
								if (dif > 1 && container.CanInsert(fluid_id)) {
									// Drain the source by difference...
									dif = source.Extract(fluid_id, dif);
									// insert the drained amount.
									container.Insert(fluid_id, dif);
								}
							} // Otherwise, one or the other device is not in storage mode, so we directly
							// transfer to accepting devices.
							else {
								// Producers are never fed, and the source is skipped so it does
								// not refill itself.
								if (container.Mode(fluid_id) == MODE_PRODUCER)
									continue;
								// only if the destination accepts this fluid.
								if (!container.CanInsert(fluid_id))
									continue;
								// can not insert into same source.
								if (container == source)
									continue;

								// calculate how much dest can hold and source can give.
								var need = container.Max(fluid_id) - container.GetAmount(fluid_id);
								var avail = Math.min(source.GetAmount(fluid_id), rem);

								// take the lesser value.
								var take = Math.min(need, avail);
								// The insert uses the amount actually extracted, so fluid is never
								// created from nothing. Any part the destination cannot hold is
								// lost, however.
								if (take > 0) {
									// Drain the source...
									take = source.Extract(fluid_id, (int) take);
									// insert the drained amount.
									container.Insert(fluid_id, (int) take);
									rem -= take;
								}
							}
						}
					}
				}

			}
		}
		// Always returns 0 regardless of how much fluid moved.
		return 0;
	}
}
