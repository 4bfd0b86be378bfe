package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.chunk.WorldChunk (class_2818). */
public class class_2818 extends class_2791 {
    public class_2818(class_1937 world, class_2338 anyPos) {
        super(world, anyPos);
    }

    /** getBlockEntity: IMMEDIATE creates a missing block entity for a block that has one. */
    public class_2586 method_12201(class_2338 p, class_2818.class_2819 creationType) {
        class_2586 be = world.method_8321(p);
        if (be == null && creationType == class_2819.field_12860) {
            class_2680 state = world.method_8320(p);
            if (state.method_26204() instanceof class_2343 provider) {
                be = provider.method_10123(p, state);
                if (be != null) world.method_8438(be);
            }
        }
        return be;
    }

    /** Stand-in for Minecraft 1.20.1 world.chunk.WorldChunk.CreationType (class_2819). */
    public enum class_2819 {
        field_12860, // IMMEDIATE
        field_12859; // CHECK
    }
}
