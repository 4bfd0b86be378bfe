package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.mob.FlyingEntity (class_1307): moves without gravity. */
public abstract class class_1307 extends class_1308 {
    protected class_1307(class_1299<? extends class_1307> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Ignores movementInput, unlike Minecraft.
     */
    @Override public void method_6091(class_243 movementInput) { // travel
        method_5784(class_1313.field_6308, method_18798());
        method_18799(method_18798().method_1021(0.91));
    }
}
