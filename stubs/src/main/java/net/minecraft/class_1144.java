package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.sound.SoundManager (class_1144): sounds do nothing here. */
public class class_1144 {
    public void method_4873(class_1113 sound) { } // play
}
