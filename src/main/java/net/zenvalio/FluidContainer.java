/*
 * Describes a fluid store addressed by integer fluid ids, with bucket exchange, per-id amounts in
 * millibuckets, checks and transfers, and the tables indexed by those ids. Each id constant is a
 * position in FLUID_NAMES and FLUID_COLORS, so a fluid's id, name key and color must stay in step.
 * FluidStack pairs an id with an amount so that the list of extractable fluids can report both.
 */
package net.zenvalio;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;

public interface FluidContainer {
    public boolean InsertBucket(Item b);

    public Item ExtractBucket();

    public int GetAmount(int fluidId);

    public int Extract(int fluidId, int mb);

    public boolean CanInsert(int fluidId);

    public boolean CanExtract(int fluidId);

    public boolean CanInsertAny();

    public int Insert(int fluidId, int mb);

    public NonNullList<FluidStack> GetExtractableFluids();

    /**
     * Ids run from 0 to 6 with no gaps, which lets them index the two arrays below directly. A new
     * fluid needs the next id and an entry at that position in both arrays.
     */
    public static final int EMPTY_ID = 0;
    public static final int WATER_ID = 1;
    public static final int OXYGEN_ID = 2;
    public static final int HYDROGEN_ID = 3;
    public static final int METHANE_ID = 4;
    public static final int TITAN_SLUDGE_ID = 5;
    public static final int LAVA = 6;

    /**
     * Translation keys, in id order; for example, METHANE_ID 4 selects the fifth key.
     */
    public static final String[] FLUID_NAMES = new String[] {
            "item.zenvalio.fluid_empty", // EMPTY
            "item.zenvalio.fluid_water", // WATER
            "item.zenvalio.fluid_oxygen", // OXYGEN
            "item.zenvalio.fluid_hydrogen", // HYDROGEN
            "item.zenvalio.fluid_methane", // METHANE
            "item.zenvalio.fluid_sludge", // TITAN_SLUDGE
            "item.zenvalio.fluid_lava" // LAVA
    };

    /**
     * Packed color ints in the same id order as the names above.
     */
    public static final int[] FLUID_COLORS = new int[] {
            0x000000, // EMPTY
            0xFF0000FF, // WATER
            0xFF8888FF, // OXYGEN
            0xFFFF8800, // HYDROGEN
            0xFFBB44FF, // METHANE
            0xFF440044, // TITAN_SLUDGE
            0xFFFF0000, // LAVA
    };

    /**
     * An id and an amount in millibuckets, both public and mutable.
     */
    public static class FluidStack {
        public int id;
        public int mb;

        public FluidStack(int _id, int _mb) {
            id = _id;
            mb = _mb;
        }

        /**
         * One shared instance, so any change to its fields is seen by every holder.
         */
        public static final FluidStack EMPTY = new FluidStack(EMPTY_ID, 0);
    }
}
