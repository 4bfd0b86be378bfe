package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft 1.20.1 fluid.FlowableFluid (class_3609). */
public abstract class class_3609 extends class_3611 {
    /**
     * getStill ignores falling here; the game sets it on the returned state.
     */
    private final class_3610 still = new class_3610(this, 8);

    protected class_3609(Set<class_6862<class_3611>> tags) {
        super(tags);
    }

    /** getStill: the source state, level 8. */
    public class_3610 method_15729(boolean falling) { return still; }
}
