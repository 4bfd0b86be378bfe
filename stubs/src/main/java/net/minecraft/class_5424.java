package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.LunarWorldView (class_5424): sky angle and moon phase from the time of day. */
public interface class_5424 {
    long method_8532(); // getTimeOfDay

    /** getSkyAngle: 0 at noon, 0.5 at midnight. */
    default float method_30274(float tickDelta) {
        // Ignores a dimension's fixed time, unlike the game.
        double d = ((method_8532() % 24000L) / 24000.0 - 0.25);
        d = d - Math.floor(d);
        double e = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) (d * 2.0 + e) / 3.0f;
    }

    default int method_30273() { return (int) (method_8532() / 24000L % 8L + 8L) % 8; } // getMoonPhase
}
