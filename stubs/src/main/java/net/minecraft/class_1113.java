package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.sound.SoundInstance (class_1113). */
public interface class_1113 {
    static class_5819 method_43221() { return class_5819.method_43047(); } // createRandom
}
