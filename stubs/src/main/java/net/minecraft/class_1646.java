package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.passive.VillagerEntity (class_1646): profession, brain memories and the work sound hook. */
public class class_1646 extends class_1308 implements class_3851 {
    private class_3850 villagerData = new class_3850(class_3852.field_17051, 1);
    private final class_4095<class_1646> brain = new class_4095<>();
    private int experience;

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    @Override public class_3850 method_7231() { return villagerData; } // getVillagerData
    public void method_7195(class_3850 data) { villagerData = data; } // setVillagerData
    public class_4095<class_1646> method_18868() { return brain; } // getBrain

    /** playWorkSound: the profession's work sound, played when the villager works at its station. */
    public void method_19183() {
        class_3414 sound = villagerData.method_16924().comp_823();
        // Volume and pitch are fixed at 1, unlike Minecraft's varied pitch.
        if (sound != null) method_5783(sound, 1.0f, 1.0f);
    }
}
