package net.minecraft;

/** Stand-in for Minecraft 1.20.1 particle.ParticleTypes (class_2398): particles do nothing here. */
public class class_2398 {
    /**
     * Unlike the game's particle types, these are plain objects that are never registered, so they
     * carry no id.
     */
    public static final class_2400 field_11214 = new class_2400();
    public static final class_2400 field_11216 = new class_2400();
    public static final class_2400 field_11237 = new class_2400();
    public static final class_2400 field_11239 = new class_2400();
    public static final class_2400 field_11240 = new class_2400();
    public static final class_2400 field_17430 = new class_2400();
}
