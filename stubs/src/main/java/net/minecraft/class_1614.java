package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.mob.SilverfishEntity (class_1614). */
public class class_1614 extends class_1588 {
    public class_1614(class_1299<? extends class_1614> type, class_1937 world) {
        super(type, world);
    }
}
