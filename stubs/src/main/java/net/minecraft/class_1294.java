package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.effect.StatusEffects (class_1294). */
public class class_1294 {
    private static class_1291 register(String id, class_1291 effect) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960(id), effect);
    }

    /** Regeneration heals one point at an interval that halves per amplifier level. */
    public static final class_1291 field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 13458603) { // REGENERATION
        @Override public boolean method_5552(int duration, int amplifier) { int i = 50 >> amplifier; return i <= 0 || duration % i == 0; }
        @Override public void method_5572(class_1309 entity, int amplifier) { if (entity.method_6032() < entity.method_6063()) entity.method_6025(1.0f); }
    });
}
