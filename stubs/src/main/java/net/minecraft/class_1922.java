package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.BlockView (class_1922). */
public interface class_1922 extends class_5539 {
    class_2680 method_8320(class_2338 pos); // getBlockState
    class_2586 method_8321(class_2338 pos); // getBlockEntity

    default class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); } // getFluidState

    /** raycast: the first block whose shape the segment enters, or a miss at the end. */
    default class_3965 method_17742(class_3959 context) {
        class_243 from = context.start, to = context.end;
        double length = from.method_1022(to);
        // The segment is sampled eight times per block and always reports the up face. Minecraft
        // steps through every crossed block and reports the face entered.
        int steps = (int) Math.ceil(length * 8);
        for (int i = 0; i <= steps; i++) {
            class_243 p = from.method_1019(to.method_1020(from).method_1021(steps == 0 ? 0 : (double) i / steps));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            class_2680 state = method_8320(pos);
            boolean hit = !state.method_26215() && !state.method_26204().field_23155.noCollision;
            if (!hit && context.fluids != class_3959.class_242.field_1348 && !state.method_26227().method_15769()) hit = true;
            if (hit) {
                for (class_238 box : state.method_26218(this, pos).method_1090()) {
                    var at = box.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260()).method_992(from, to);
                    if (at.isPresent()) return new class_3965(at.get(), class_2350.field_11036, pos, false);
                }
            }
        }
        return class_3965.method_17778(to, class_2350.field_11036, class_2338.method_49637(to.field_1352, to.field_1351, to.field_1350));
    }
}
