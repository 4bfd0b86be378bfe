package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.20.1 entity.attribute.DefaultAttributeContainer (class_5132): base values by attribute. */
public class class_5132 {
    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = Map.copyOf(values);
    }

    public boolean method_27310(class_1320 attribute) { return values.containsKey(attribute); } // has
    public double method_26864(class_1320 attribute) { // getBaseValue
        Double v = values.get(attribute);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute.method_26830());
        return v;
    }

    /** Stand-in for Minecraft 1.20.1 entity.attribute.DefaultAttributeContainer.Builder (class_5133). */
    public static class class_5133 {
        private final Map<class_1320, Double> values = new HashMap<>();

        public class_5132.class_5133 method_26867(class_1320 attribute) { return method_26868(attribute, attribute.method_6169()); } // add
        public class_5132.class_5133 method_26868(class_1320 attribute, double baseValue) { values.put(attribute, baseValue); return this; } // add
        /**
         * The builder stays writable after build; Minecraft's throws if an attribute is added once
         * built.
         */
        public class_5132 method_26866() { return new class_5132(values); } // build
    }
}
