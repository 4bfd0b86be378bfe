package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.ai.control.MoveControl (class_1335): walks the mob straight toward its target. */
public class class_1335 {
    protected final class_1308 field_6371; // entity
    protected double field_6370, field_6369, field_6367; // targetX, targetY, targetZ
    protected double field_6372; // speed
    protected class_1335.class_1336 field_6374 = class_1336.field_6377; // state

    public class_1335(class_1308 entity) {
        this.field_6371 = entity;
    }

    public boolean method_6241() { return field_6374 == class_1336.field_6378; } // isMoving
    public double method_6236() { return field_6370; } // getTargetX
    public double method_6235() { return field_6369; } // getTargetY
    public double method_6237() { return field_6367; } // getTargetZ

    public void method_6239(double x, double y, double z, double speed) { // moveTo
        field_6370 = x;
        field_6369 = y;
        field_6367 = z;
        field_6372 = speed;
        field_6374 = class_1336.field_6378;
    }

    public void method_6243(float forward, float sideways) { field_6374 = class_1336.field_6376; field_6371.field_6250 = forward; field_6371.field_6227 = sideways; } // strafeTo

    /** tick: faces the target and sets the mob's horizontal velocity toward it; stops within half a block. */
    public void method_6240() {
        if (field_6374 != class_1336.field_6378) return;
        double dx = field_6370 - field_6371.method_23317(), dy = field_6369 - field_6371.method_23318(), dz = field_6367 - field_6371.method_23321();
        double d = Math.sqrt(dx * dx + dz * dz);
        // The state stays MOVE_TO until the mob is within half a block; Minecraft drops back to
        // WAIT at every tick.
        if (d < 0.5 && Math.abs(dy) < 1) {
            field_6374 = class_1336.field_6377;
            return;
        }
        field_6371.method_36456((float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0f);
        double speed = field_6372 * field_6371.method_26825(class_5134.field_23719);
        class_243 v = field_6371.method_18798();
        // Sets velocity directly, where Minecraft sets movement speed and lets travel move the
        // mob.
        field_6371.method_18800(dx / d * speed, field_6371.method_5740() ? Math.signum(dy) * Math.min(Math.abs(dy), speed) : v.field_1351, dz / d * speed);
    }

    /** Stand-in for Minecraft 1.20.1 entity.ai.control.MoveControl.State (class_1336). */
    public enum class_1336 {
        field_6377, // WAIT
        field_6378, // MOVE_TO
        field_6376, // STRAFE
        field_6379; // JUMPING
    }
}
