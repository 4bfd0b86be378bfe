package net.minecraft;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft 1.20.1 state.StateManager (class_2689): every combination of the property values, built once. */
public class class_2689<O, S extends class_2688<O, S>> {
    public interface Factory<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> values);
    }

    private final O owner;
    private final ImmutableList<S> states;
    private final Map<Map<class_2769<?>, Comparable<?>>, S> byValues = new HashMap<>();

    class_2689(O owner, List<class_2769<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> p : properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        ImmutableList.Builder<S> list = ImmutableList.builder();
        for (Map<class_2769<?>, Comparable<?>> c : combos) {
            S state = factory.create(owner, c);
            state.manager = this;
            byValues.put(c, state);
            list.add(state);
        }
        states = list.build();
    }

    S lookup(Map<class_2769<?>, Comparable<?>> values, class_2769<?> prop, Object value) {
        Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(prop, (Comparable<?>) value);
        return byValues.get(m);
    }

    public ImmutableList<S> method_11662() { return states; } // getStates
    public S method_11664() { return states.get(0); } // getDefaultState

    /** Stand-in for Minecraft 1.20.1 state.StateManager.Builder (class_2689.class_2690). */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /**
         * Unlike the game's builder, which also rejects a badly formed property name or value name
         * and a property with fewer than two values, this stub checks only for a duplicate
         * property name.
         */
        public class_2689.class_2690<O, S> method_11667(class_2769<?>... props) { // add
            for (class_2769<?> p : props) {
                for (class_2769<?> q : properties) {
                    if (q.method_11899().equals(p.method_11899())) throw new IllegalArgumentException(owner + " has duplicate property: " + p);
                }
                properties.add(p);
            }
            return this;
        }

        public class_2689<O, S> method_11668(Factory<O, S> factory) { // build
            return new class_2689<>(owner, properties, factory);
        }
    }
}
