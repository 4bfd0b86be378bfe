/*
 * Contract for blocks that hold fluids identified by small integer IDs, with methods for bucket
 * transfer, amounts, transfers and capability checks. Each ID also indexes FLUID_NAMES and
 * FLUID_COLORS, so a new fluid must take the same position in all three.
 */
package net.zenvalio.fluids;

import net.minecraft.class_1792;

public interface FluidContainer {
    public static final int EMPTY_ID = 0;
    public static final int WATER_ID = 1;
    public static final int OXYGEN_ID = 2;
    public static final int HYDROGEN_ID = 3;
    public static final int METHANE_ID = 4;
    public static final int TITAN_SLUDGE_ID = 5;
    public static final int LAVA_ID = 6;
    public static final String[] FLUID_NAMES = new String[]{"item.zenvalio.fluid_empty","item.zenvalio.fluid_water","item.zenvalio.fluid_oxygen","item.zenvalio.fluid_hydrogen","item.zenvalio.fluid_methane","item.zenvalio.fluid_sludge","item.zenvalio.fluid_lava"};
    public static final int[] FLUID_COLORS = new int[]{0, -16776961, -7829249, -30720, -4504321, -12320700, -65536};
    public boolean InsertBucket(class_1792 bucket);

    public class_1792 ExtractBucket();

    public int GetAmount(int id);

    public int Extract(int id, int mb);

    public boolean CanInsert(int id);

    public boolean CanExtract(int id);

    public boolean CanInsertAny();

    public int Insert(int id, int maxmb);

    public int Max(int id);

    /**
     * In Catalyzer this returns a PulseFluid mode constant, telling how the container handles that
     * fluid during pulses.
     */
    public int Mode(int fluid_id);
}
