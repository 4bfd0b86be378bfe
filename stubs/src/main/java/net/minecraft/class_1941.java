/*
 * Only block shapes are checked and the entity is ignored; Minecraft also tests entity collisions
 * and the world border.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.CollisionView (class_1941). */
public interface class_1941 extends class_1922 {
    /** isSpaceEmpty: no colliding block shape inside the box. */
    default boolean method_8587(class_1297 entity, class_238 box) {
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++)
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++)
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = method_8320(pos);
                    if (state.method_26215() || state.method_26204().field_23155.noCollision) continue;
                    for (class_238 b : state.method_26218(this, pos).method_1090())
                        if (b.method_989(x, y, z).method_994(box)) return false;
                }
        return true;
    }
}
