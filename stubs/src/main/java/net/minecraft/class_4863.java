package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.AbstractPlantPartBlock (class_4863): a block growing in one direction from something it attaches to. */
public abstract class class_4863 extends class_2248 {
    protected final class_2350 field_22153; // growthDirection
    protected final class_265 field_22154; // outlineShape
    protected final boolean field_22155; // tickWater

    protected class_4863(class_4970.class_2251 settings, class_2350 growthDirection, class_265 outlineShape, boolean tickWater) {
        super(settings);
        this.field_22153 = growthDirection;
        this.field_22154 = outlineShape;
        this.field_22155 = tickWater;
    }

    protected abstract class_4865 method_24945(); // getStem
    protected abstract class_2248 method_24946(); // getPlant
    protected boolean method_24947(class_2680 state) { return true; } // canAttachTo

    @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return field_22154; }

    /** canPlaceAt: behind it stands its own plant or a block it can attach to. */
    @Override public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 behind = pos.method_10093(field_22153.method_10153());
        class_2680 s = world.method_8320(behind);
        if (!method_24947(s)) return false;
        // Any non-air block without water counts here; Minecraft needs a solid full face toward
        // the growth direction.
        return s.method_27852(method_24945()) || s.method_27852(method_24946()) || !s.method_26215() && !s.method_26227().method_15767(class_3486.field_15517);
    }

    @Override public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (direction == field_22153.method_10153() && !method_9558(state, world, pos)) return class_2246.field_10124.method_9564();
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }
}
