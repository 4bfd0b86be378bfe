package net.minecraft;

/** Stand-in for Minecraft 1.20.1 registry.tag.TagKey (class_6862). */
public class class_6862<T> {
    /**
     * Keys compare by identity here, unlike the game.
     */
    private final class_2960 id;

    public class_6862(class_2960 id) {
        this.id = id;
    }

    @Override public String toString() { return "TagKey[" + id + "]"; }
}
