package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.mob.SlimeEntity (class_1621): its size sets its health. */
public class class_1621 extends class_1308 {
    private int size = 1;

    public class_1621(class_1299<? extends class_1621> type, class_1937 world) {
        super(type, world);
    }

    public int method_7152() { return size; } // getSize

    /** initialize: rolls the size 1, 2 or 4 (a step up more likely with the local difficulty), then equips. */
    @Override public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, class_2487 entityNbt) {
        class_5819 random = world.method_8409();
        int i = random.method_43048(3);
        if (i < 2 && random.method_43057() < 0.5f * difficulty.method_5458()) ++i;
        method_7161(1 << i, true);
        return super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);
    }

    /** setSize: max health is size squared. */
    public void method_7161(int size, boolean heal) {
        // Unlike Minecraft, no 1-127 clamp and no size-based speed or attack.
        this.size = size;
        setAttributeBaseValue(class_5134.field_23716, size * size);
        if (heal) method_6033(method_6063());
    }
}
