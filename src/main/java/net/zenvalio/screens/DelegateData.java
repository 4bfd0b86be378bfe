package net.zenvalio.screens;

import net.minecraft.class_3913;

/**
 * Property delegate holding the 16 values a machine menu syncs (the machines' DISPLAY_VALUES[16]).
 * Used as is on the client side, where it keeps what the server sends; the block entities
 * subclass it and override only get and set.
 */
public class DelegateData implements class_3913 {
    public static final int SIZE = 16;
    private final int[] values = new int[SIZE];

    public DelegateData() {
    }

    @Override
    public int method_17390(int index) {
        // Indices outside 0 to 15 throw ArrayIndexOutOfBoundsException.
        return values[index];
    }

    @Override
    public void method_17391(int index, int value) {
        values[index] = value;
    }

    @Override
    public int method_17389() {
        // The count the menu syncs; rocketDelegate overrides it with 11.
        return SIZE;
    }
}
