package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.effect.StatusEffectInstance (class_1293): an effect with duration and amplifier. */
public class class_1293 implements Comparable<class_1293> {
    private final class_1291 type;
    private int duration;
    private int amplifier;
    private final boolean ambient, showParticles, showIcon;

    public class_1293(class_1291 type) { this(type, 0, 0); }
    public class_1293(class_1291 type, int duration) { this(type, duration, 0); }
    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) { this(type, duration, amplifier, ambient, visible, visible); }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1291 method_5579() { return type; } // getEffectType
    public int method_5584() { return duration; } // getDuration
    public int method_5578() { return amplifier; } // getAmplifier

    /** upgrade: takes a higher amplifier, or a longer duration at the same amplifier. */
    public boolean method_5590(class_1293 that) {
        // Unlike Minecraft, the ambient and visibility flags never change here and no weaker
        // hidden effect is kept for later.
        boolean changed = false;
        if (that.amplifier > amplifier) { amplifier = that.amplifier; duration = that.duration; changed = true; }
        else if (that.amplifier == amplifier && that.duration > duration) { duration = that.duration; changed = true; }
        return changed;
    }

    /** update: applies the effect's tick and counts down; false once expired. */
    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        // A duration of -1 counts as expired here, though Minecraft treats it as infinite.
        if (duration > 0) {
            if (type.method_5552(duration, amplifier)) type.method_5572(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }

    @Override public int compareTo(class_1293 o) { return Integer.compare(duration, o.duration); }
    @Override public String toString() { return type.method_5567() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
