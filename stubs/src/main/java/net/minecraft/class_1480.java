package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.mob.WaterCreatureEntity (class_1480). */
public abstract class class_1480 extends class_1308 {
    protected class_1480(class_1299<? extends class_1480> type, class_1937 world) {
        super(type, world);
    }

    @Override public boolean method_6094() { return true; } // canBreatheInWater

    /** canSpawn: in water. */
    public static boolean method_38986(class_1299<? extends class_1480> type, class_1936 world, class_3730 reason, class_2338 pos, class_5819 random) {
        return world.method_8316(pos).method_15767(class_3486.field_15517);
    }
}
