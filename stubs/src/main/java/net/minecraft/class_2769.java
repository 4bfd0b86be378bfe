package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.20.1 state.property.Property (class_2769): a named property with its values, the first being the base default. */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String method_11899() { return name; } // getName
    public List<T> method_11898() { return values; } // getValues

    @Override public String toString() { return name; }
}
