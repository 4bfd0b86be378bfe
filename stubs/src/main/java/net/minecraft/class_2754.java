package net.minecraft;

import java.util.Arrays;
import java.util.List;

/** Stand-in for Minecraft 1.20.1 state.property.EnumProperty (class_2754). */
public class class_2754<T extends Enum<T>> extends class_2769<T> {
    /**
     * Unlike the game, this stub does not check that the value names are unique.
     */
    protected class_2754(String name, List<T> values) {
        super(name, values);
    }

    public static <T extends Enum<T>> class_2754<T> method_11850(String name, Class<T> type) { // of
        return new class_2754<>(name, Arrays.asList(type.getEnumConstants()));
    }
}
