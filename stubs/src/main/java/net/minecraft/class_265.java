package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.20.1 util.shape.VoxelShape (class_265): a union of boxes in block units. */
public class class_265 {
    final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public class_265 method_1097() { return this; } // simplify
    public List<class_238> method_1090() { return boxes; } // getBoundingBoxes

    /** Whether the shape fills the whole block. */
    public boolean isFullCube() {
        for (class_238 b : boxes) {
            if (b.field_1323 <= 0 && b.field_1322 <= 0 && b.field_1321 <= 0 && b.field_1320 >= 1 && b.field_1325 >= 1 && b.field_1324 >= 1) return true;
        }
        return false;
    }
}
