package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.math.random.CheckedRandom (class_5820): a seeded java.util.Random. */
public class class_5820 implements class_5819 {
    /**
     * Unlike the game's class, concurrent use from several threads is not detected.
     */
    private final java.util.Random random;

    public class_5820(long seed) {
        random = new java.util.Random(seed);
    }

    public int method_43048(int bound) { return random.nextInt(bound); }
    public boolean method_43056() { return random.nextBoolean(); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
    public double method_43059() { return random.nextGaussian(); }
    public long method_43055() { return random.nextLong(); }
    public void method_43052(long seed) { random.setSeed(seed); }
}
