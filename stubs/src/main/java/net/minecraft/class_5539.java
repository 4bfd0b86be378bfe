package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.HeightLimitView (class_5539): y from -64 to 319. */
public interface class_5539 {
    /**
     * Fixed overworld range; the game reads the dimension's.
     */
    default int method_31607() { return -64; } // getBottomY
    default int method_31605() { return 384; } // getHeight
    default int method_31600() { return method_31607() + method_31605(); } // getTopY
}
