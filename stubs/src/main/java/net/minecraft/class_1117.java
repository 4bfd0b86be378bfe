package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.sound.TickableSoundInstance (class_1117). */
public interface class_1117 extends class_1113 {
    boolean method_4793(); // isDone
    void method_16896(); // tick
}
