package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft 1.20.1 fluid.Fluid (class_3611): a fluid and the tags it is in. */
public abstract class class_3611 {
    final Set<class_6862<class_3611>> tags;

    protected class_3611(Set<class_6862<class_3611>> tags) {
        this.tags = tags;
    }

    /**
     * Always 5 here; the game's lava ticks slower (30, or 10 where ultrawarm).
     */
    public int method_15789(class_4538 world) { return 5; } // getTickRate
}
