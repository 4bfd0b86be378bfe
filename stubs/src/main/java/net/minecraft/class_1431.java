package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.passive.CodEntity (class_1431). */
public class class_1431 extends class_1422 {
    public class_1431(class_1299<? extends class_1431> type, class_1937 world) {
        super(type, world);
    }
}
