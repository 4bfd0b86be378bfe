package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.LocalDifficulty (class_1266). */
public class class_1266 {
    private final class_1267 difficulty;

    public class_1266(class_1267 difficulty) {
        this.difficulty = difficulty;
    }

    public class_1267 method_5454() { return difficulty; } // getGlobalDifficulty
}
