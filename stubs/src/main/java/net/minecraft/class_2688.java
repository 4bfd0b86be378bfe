package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft 1.20.1 state.State (class_2688): an owner with one value per property; states are interned by their manager. */
public class class_2688<O, S> {
    protected final O field_24739; // owner
    final Map<class_2769<?>, Comparable<?>> values;
    class_2689<O, ?> manager;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
        this.field_24739 = owner;
        this.values = values;
    }


    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> prop) { // get
        Comparable<?> v = values.get(prop);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + prop + " as it does not exist in " + field_24739);
        return (T) v;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> prop, V value) { // with
        if (!values.containsKey(prop)) throw new IllegalArgumentException("Cannot set property " + prop + " as it does not exist in " + field_24739);
        if (!prop.method_11898().contains(value)) throw new IllegalArgumentException("Cannot set property " + prop + " to " + value + " on " + field_24739);
        return (S) manager.lookup(values, prop, value);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(field_24739));
        if (!values.isEmpty()) {
            sb.append('[');
            values.forEach((p, v) -> sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(p.method_11899()).append('=').append(v));
            sb.append(']');
        }
        return sb.toString();
    }
}
