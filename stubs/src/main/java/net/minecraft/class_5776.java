package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.passive.GlowSquidEntity (class_5776). */
public class class_5776 extends class_1480 {
    public class_5776(class_1299<? extends class_5776> type, class_1937 world) {
        super(type, world);
    }
}
