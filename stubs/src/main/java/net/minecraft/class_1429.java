package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.passive.AnimalEntity (class_1429). */
public abstract class class_1429 extends class_1308 {
    /**
     * Minecraft's parent here is a passive entity, not the mob class.
     */
    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }
}
