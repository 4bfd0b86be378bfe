package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.ChestBlock (class_2281): a single chest. */
public class class_2281 extends class_2237 {
    public class_2281(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2595(pos, state); }

    /** getInventory: the chest's block entity; none when a solid block sits on top, unless ignoreBlocked. */
    public static class_1263 method_17458(class_2281 block, class_2680 state, class_1937 world, class_2338 pos, boolean ignoreBlocked) {
        // Ignores cats and double chests, unlike Minecraft.
        if (!ignoreBlocked && world.method_8320(pos.method_10084()).method_26234(world, pos.method_10084())) return null;
        return world.method_8321(pos) instanceof class_2595 chest ? chest : null;
    }
}
