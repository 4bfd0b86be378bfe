package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** Stand-in for Minecraft 1.20.1 entity.ai.goal.GoalSelector (class_1355): runs goals by priority and the controls they claim. */
public class class_1355 {
    private static class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) { goals.add(new Entry(priority, goal)); goals.sort((a, b) -> a.priority - b.priority); } // add

    /** tick: stops goals that should not continue, starts those that can where their controls are free or held by a lower priority, ticks the running ones. */
    public void method_6275() {
        for (Entry e : goals) {
            if (e.running && !e.goal.method_6266()) {
                e.goal.method_6270();
                e.running = false;
            }
        }
        for (Entry e : goals) {
            if (e.running || !e.goal.method_6264()) continue;
            boolean free = true;
            for (Entry other : goals) {
                if (!other.running || other == e) continue;
                if (shares(e, other) && other.priority <= e.priority) { free = false; break; }
            }
            if (!free) continue;
            for (Entry other : goals) {
                if (!other.running || other == e) continue;
                // Stops the holder without any canStop check, which Minecraft makes before taking
                // a control.
                if (shares(e, other)) { other.goal.method_6270(); other.running = false; }
            }
            e.goal.method_6269();
            e.running = true;
        }
        for (Entry e : goals) if (e.running) e.goal.method_6268();
    }

    private static boolean shares(Entry a, Entry b) {
        EnumSet<class_1352.class_4134> shared = EnumSet.copyOf(a.goal.method_6271());
        shared.retainAll(b.goal.method_6271());
        return !shared.isEmpty();
    }

    public boolean isRunning(class_1352 goal) {
        for (Entry e : goals) if (e.goal == goal) return e.running;
        return false;
    }
}
