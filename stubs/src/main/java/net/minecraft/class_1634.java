package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.mob.VexEntity (class_1634): flies through blocks. */
public class class_1634 extends class_1588 implements class_8046 {
    public class_1634(class_1299<? extends class_1634> type, class_1937 world) {
        super(type, world);
        method_5875(true);
        field_5960 = true;
    }

    private class_1308 owner;

    public class_1308 method_7182() { return owner; } // getOwner
    @Override public class_1297 method_24921() { return owner; } // getOwner
}
