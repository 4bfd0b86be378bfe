package net.minecraft;

/** Stand-in for Minecraft 1.20.1 fluid.FluidState (class_3610): a fluid and its level (8 for a source, 0 for none). */
public class class_3610 {
    public static final class_3610 EMPTY = new class_3610(null, 0);
    private final class_3611 fluid;
    private final int level;

    class_3610(class_3611 fluid, int level) {
        this.fluid = fluid;
        this.level = level;
    }

    public int method_15761() { return level; } // getLevel
    public boolean method_15769() { return fluid == null; } // isEmpty
    public boolean method_15767(class_6862<class_3611> tag) { return fluid != null && fluid.tags.contains(tag); } // isIn
}
