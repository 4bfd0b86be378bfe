package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.ItemEntity (class_1542): a dropped stack that falls and slides. */
public class class_1542 extends class_1297 implements class_8046 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;
    private class_1297 owner;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; } // getStack
    public void method_6979(class_1799 stack) { this.stack = stack; } // setStack
    @Override public class_1297 method_24921() { return owner; } // getOwner

    @Override public void method_5773() { // tick
        if (stack.method_7960()) { method_31472(); return; }
        super.method_5773();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        if (!method_5740()) method_18799(method_18798().method_1031(0, -0.04, 0));
        method_5784(class_1313.field_6308, method_18798());
        // Ground friction is fixed at 0.6 times 0.98 here, where Minecraft uses the slipperiness
        // of the block below.
        double f = method_24828() ? 0.6 * 0.98 : 0.98;
        class_243 v = method_18798();
        method_18800(v.field_1352 * f, v.field_1351 * 0.98, v.field_1350 * f);
    }

    @Override protected void method_5652(class_2487 nbt) { nbt.method_10566("Item", stack.method_7953(new class_2487())); nbt.method_10569("PickupDelay", pickupDelay); }
    @Override protected void method_5749(class_2487 nbt) { stack = class_1799.method_7915(nbt.method_10562("Item")); pickupDelay = nbt.method_10550("PickupDelay"); }
}
