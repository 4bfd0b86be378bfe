package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.sound.AbstractSoundInstance (class_1102). */
public abstract class class_1102 implements class_1113 {
    protected final class_3414 sound;
    protected final class_3419 field_5447; // category
    protected float field_5442 = 1.0f, field_5441 = 1.0f; // volume, pitch
    protected double field_5439, field_5450, field_5449; // x, y, z
    protected boolean field_5446; // repeat
    protected int field_5451; // repeatDelay

    /**
     * Ignores random, which Minecraft's class stores.
     */
    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.sound = sound;
        this.field_5447 = category;
    }
}
