package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.LocalDifficulty (class_1266). */
public class class_1266 {
    private final class_1267 difficulty;

    public class_1266(class_1267 difficulty) {
        this.difficulty = difficulty;
    }


    /** getClampedLocalDifficulty: as in a world's first hours, where the local difficulty is 0.75 times the difficulty's id. */
    public float method_5458() {
        float local = difficulty.ordinal() * 0.75f;
        return local < 2.0f ? 0.0f : local > 4.0f ? 1.0f : (local - 2.0f) / 2.0f;
    }
}
