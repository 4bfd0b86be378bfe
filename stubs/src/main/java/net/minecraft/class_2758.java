package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.20.1 state.property.IntProperty (class_2758): min..max. */
public class class_2758 extends class_2769<Integer> {
    /**
     * The game rejects min below 0 or max not above min.
     */
    protected class_2758(String name, int min, int max) {
        super(name, range(min, max));
    }

    private static List<Integer> range(int min, int max) {
        List<Integer> values = new ArrayList<>();
        for (int i = min; i <= max; i++) values.add(i);
        return values;
    }

    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); } // of
}
