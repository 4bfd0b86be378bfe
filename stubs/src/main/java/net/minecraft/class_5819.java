package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.math.random.Random (class_5819). */
public interface class_5819 {
    static class_5819 method_43047() { return new class_5820(new java.util.Random().nextLong()); } // create
    static class_5819 method_43049(long seed) { return new class_5820(seed); } // create

    int method_43048(int bound); // nextInt
    boolean method_43056(); // nextBoolean
    float method_43057(); // nextFloat
    double method_43058(); // nextDouble
    double method_43059(); // nextGaussian
    long method_43055(); // nextLong
    void method_43052(long seed); // setSeed
}
