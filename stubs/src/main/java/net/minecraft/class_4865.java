package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.AbstractPlantStemBlock (class_4865): the growing tip, with an age up to 25. */
public abstract class class_4865 extends class_4863 {
    public static final class_2758 field_22509 = class_2741.field_12517; // AGE
    private final double growthChance;

    protected class_4865(class_4970.class_2251 settings, class_2350 growthDirection, class_265 outlineShape, boolean tickWater, double growthChance) {
        super(settings, growthDirection, outlineShape, tickWater);
        this.growthChance = growthChance;
        method_9590(field_10647.method_11664().method_11657(field_22509, 0));
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_22509); }
    @Override protected class_4865 method_24945() { return this; }
    /**
     * Only air counts here; in Minecraft each stem type decides what it grows into.
     */
    protected boolean method_24949(class_2680 state) { return state.method_26215(); } // chooseStemState

    /** randomTick: by chance, grows one block on, aging by one. */
    @Override public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.method_11654(field_22509) >= 25 || random.method_43058() >= growthChance) return;
        class_2338 next = pos.method_10093(field_22153);
        if (method_24949(world.method_8320(next))) world.method_8501(next, state.method_11657(field_22509, state.method_11654(field_22509) + 1));
    }

    /** The tip turns into the plant body once it has grown on. */
    @Override public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (direction == field_22153 && (neighborState.method_27852(this) || neighborState.method_27852(method_24946())))
            return method_24946().method_9564();
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }
}
