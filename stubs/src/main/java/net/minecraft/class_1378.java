package net.minecraft;

import java.util.EnumSet;

/** Stand-in for Minecraft 1.20.1 entity.ai.goal.SwimAroundGoal (class_1378): now and then swims to a random nearby point. */
public class class_1378 extends class_1352 {
    protected final class_1308 field_6566; // mob
    protected final double field_6567; // speed
    private final int chance;
    private class_243 target;

    public class_1378(class_1308 mob, double speed, int chance) {
        this.field_6566 = mob;
        this.field_6567 = speed;
        this.chance = chance;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override public boolean method_6264() {
        if (field_6566.method_6051().method_43048(Math.max(1, chance)) != 0) return false;
        class_5819 r = field_6566.method_6051();
        // The target is any offset up to 10 blocks across and 7 up or down, with no check that it
        // is water or reachable; Minecraft searches for a valid swim target.
        target = field_6566.method_19538().method_1031(r.method_43048(21) - 10, r.method_43048(15) - 7, r.method_43048(21) - 10);
        return true;
    }

    @Override public boolean method_6266() { return !field_6566.method_5942().method_6357(); }
    @Override public void method_6269() { field_6566.method_5962().method_6239(target.field_1352, target.field_1351, target.field_1350, field_6567); }
    @Override public void method_6270() { field_6566.method_5942().method_6340(); }
}
