package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.mob.PillagerEntity (class_1604). */
public class class_1604 extends class_1588 implements class_3745 {
    public class_1604(class_1299<? extends class_1604> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Empty here, where Minecraft's pillager shoots its crossbow.
     */
    @Override public void method_7105(class_1309 target, float pullProgress) { } // attack
}
