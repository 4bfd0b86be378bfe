package net.minecraft;

/** Stand-in for Minecraft 1.20.1 sound.MusicSound (class_5195). */
public class class_5195 {
    /**
     * No getters, unlike Minecraft's, so these values stay private.
     */
    private final class_6880<class_3414> sound;
    private final int minDelay, maxDelay;
    private final boolean replaceCurrentMusic;

    public class_5195(class_6880<class_3414> sound, int minDelay, int maxDelay, boolean replaceCurrentMusic) {
        this.sound = sound;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.replaceCurrentMusic = replaceCurrentMusic;
    }

}
