package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.ai.control.LookControl (class_1333). */
public class class_1333 {
    protected final class_1308 field_6355; // entity
    private class_243 target;

    public class_1333(class_1308 entity) {
        this.field_6355 = entity;
    }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) { target = entity.method_33571(); } // lookAt

    /** tick: turns the head toward the looked-at point. */
    public void method_6231() {
        if (target == null) return;
        double dx = target.field_1352 - field_6355.method_23317(), dz = target.field_1350 - field_6355.method_23321();
        // Snaps the head yaw at once; Minecraft turns gradually and sets pitch too.
        field_6355.field_6241 = (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0f;
        target = null;
    }
}
