/*
 * Unlike the game, the disc is not listed by its sound and, with method_7884 not overridden, does
 * nothing on a jukebox.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1 item.MusicDiscItem (class_1813). */
public class class_1813 extends class_1792 {
    private final int comparatorOutput, lengthInSeconds;
    private final class_3414 sound;

    public class_1813(int comparatorOutput, class_3414 sound, class_1792.class_1793 settings, int lengthInSeconds) {
        super(settings);
        this.comparatorOutput = comparatorOutput;
        this.sound = sound;
        this.lengthInSeconds = lengthInSeconds;
    }

}
