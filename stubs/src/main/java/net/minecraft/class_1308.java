/*
 * Mimics the game's base mob with goal and target selectors, controls, navigation, two hand slots
 * and four armor slots; spawn checks and head turning are simplified.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.mob.MobEntity (class_1308): goals, target, controls, navigation and equipment. */
public abstract class class_1308 extends class_1309 implements class_8152 {
    protected final class_1355 field_6201 = new class_1355(); // goalSelector
    protected final class_1355 field_6185 = new class_1355(); // targetSelector
    protected class_1333 field_6206; // lookControl
    protected class_1335 field_6207; // moveControl
    protected class_1408 field_6189; // navigation
    private final class_1413 visibilityCache;
    private class_1309 target;
    private boolean attacking, persistent;
    private final class_2371<class_1799> handItems = class_2371.method_10213(2, class_1799.field_8037);
    private final class_2371<class_1799> armorItems = class_2371.method_10213(4, class_1799.field_8037);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6206 = new class_1333(this);
        this.field_6207 = new class_1335(this);
        this.field_6189 = new class_1408(this, world) { };
        this.visibilityCache = new class_1413(this);
        if (world != null && !world.field_9236) method_5959();
    }

    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23722);
    }

    /** canMobSpawn: not on a block mobs cannot stand on (the stand-in's worlds have none). */
    public static boolean method_20636(class_1299<? extends class_1308> type, class_1936 world, class_3730 reason, class_2338 pos, class_5819 random) {
        // The spawn reason is ignored and one fixed block is tested; the game lets spawner spawns
        // through and asks the block below whether it allows the type.
        return !world.method_8320(pos.method_10074()).method_27852(class_2246.field_10243);
    }

    protected void method_5959() { } // initGoals

    public class_1309 method_5968() { return target; } // getTarget
    public void method_5980(class_1309 target) { this.target = target; } // setTarget
    public void method_19540(boolean attacking) { this.attacking = attacking; } // setAttacking
    public boolean method_6510() { return attacking; } // isAttacking
    public class_1333 method_5988() { return field_6206; } // getLookControl
    public class_1335 method_5962() { return field_6207; } // getMoveControl
    public class_1408 method_5942() { return field_6189; } // getNavigation
    public class_1413 method_5985() { return visibilityCache; } // getVisibilityCache
    public boolean method_5947() { return persistent; } // isPersistent
    public boolean method_5974(double distanceSquared) { return true; } // canImmediatelyDespawn
    protected class_3414 method_5994() { return null; } // getAmbientSound

    /** lookAtEntity: turns to face the entity. */
    public void method_5951(class_1297 target, float maxYawChange, float maxPitchChange) {
        double dx = target.method_23317() - method_23317(), dz = target.method_23321() - method_23321();
        double dy = target.method_23320() - method_23320();
        double h = Math.sqrt(dx * dx + dz * dz);
        // The yaw and pitch limits are ignored, so the mob faces the target at once; the game
        // turns it by at most those amounts per call.
        method_36456((float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0f);
        method_36457((float) -(Math.atan2(dy, h) * 57.2957763671875));
    }

    /** initialize: equips the mob for its difficulty. */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, class_2487 entityNbt) {
        method_5964(field_5974, difficulty);
        return entityData;
    }
    protected void method_5964(class_5819 random, class_1266 difficulty) { } // initEquipment

    // ---- equipment ----
    @Override public Iterable<class_1799> method_5661() { return armorItems; }
    @Override public class_1799 method_6118(class_1304 slot) { return slot.isHand() ? handItems.get(slot.method_5927()) : armorItems.get(slot.method_5927()); }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot.isHand()) handItems.set(slot.method_5927(), stack); else armorItems.set(slot.method_5927(), stack);
    }

    // ---- interaction ----
    @Override public class_1269 method_5688(class_1657 player, class_1268 hand) { // interact
        if (!method_5805()) return class_1269.field_5811;
        return method_5992(player, hand);
    }
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interactMob

    // ---- AI ----
    @Override public void method_6007() { // tickMovement
        if (!method_37908().field_9236) method_6023();
        super.method_6007();
    }

    /** mobTick: target and goal selectors, navigation, move and look controls. */
    protected void method_6023() {
        field_6185.method_6275();
        field_6201.method_6275();
        field_6189.method_6360();
        field_6207.method_6240();
        field_6206.method_6231();
        method_5958();
    }

    protected void method_5958() { } // mobTick
}
