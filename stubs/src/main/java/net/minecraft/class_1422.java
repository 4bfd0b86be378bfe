package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.passive.FishEntity (class_1422). */
public abstract class class_1422 extends class_1480 implements class_5761 {
    protected class_1422(class_1299<? extends class_1422> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Every fish gives this one bucket item; in Minecraft each kind differs.
     */
    @Override public class_1799 method_6452() { return new class_1799(class_1802.field_8705); } // getBucketItem
}
