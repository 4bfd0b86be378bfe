package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.math.random.ChunkRandom (class_2919). */
public class class_2919 extends class_5820 {
    public class_2919(class_5819 base) {
        super(base.method_43055());
    }
}
