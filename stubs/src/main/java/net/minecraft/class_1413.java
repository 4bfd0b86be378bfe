package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.mob.MobVisibilityCache (class_1413): line of sight between eyes, through non-colliding blocks. */
public class class_1413 {
    private final class_1308 owner;

    public class_1413(class_1308 owner) {
        this.owner = owner;
    }

    public boolean method_6369(class_1297 entity) { // canSee
        if (entity.method_37908() != owner.method_37908()) return false;
        // No per-tick cache of results, unlike Minecraft.
        class_3965 hit = owner.method_37908().method_17742(new class_3959(owner.method_33571(), entity.method_33571(), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, owner));
        return hit.method_17783() == class_239.class_240.field_1333;
    }
}
