package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.ai.pathing.EntityNavigation (class_1408): a straight path through the move control. */
public abstract class class_1408 {
    protected final class_1308 field_6684; // entity
    protected final class_1937 field_6677; // world
    private class_1297 following;
    private double speed;

    protected class_1408(class_1308 entity, class_1937 world) {
        this.field_6684 = entity;
        this.field_6677 = world;
    }

    /**
     * Both overloads always return true, unlike Minecraft, which returns false when it finds no
     * path.
     */
    public boolean method_6335(class_1297 entity, double speed) { // startMovingTo
        following = entity;
        this.speed = speed;
        field_6684.method_5962().method_6239(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
        return true;
    }

    public boolean method_6337(double x, double y, double z, double speed) { // startMovingTo
        following = null;
        field_6684.method_5962().method_6239(x, y, z, speed);
        return true;
    }

    /** tick: keeps heading for a followed entity. */
    public void method_6360() {
        if (following != null && !following.method_31481() && field_6684.method_5962().method_6241())
            field_6684.method_5962().method_6239(following.method_23317(), following.method_23318(), following.method_23321(), speed);
    }

    public boolean method_6357() { return !field_6684.method_5962().method_6241(); } // isIdle
    public void method_6340() { following = null; field_6684.method_5962().field_6374 = class_1335.class_1336.field_6377; } // stop
}
