package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft 1.20.1 world.biome.Biome (class_1959): the biome effects a data file gives. */
public class class_1959 {
    private final int skyColor;

    public class_1959(int skyColor) {
        this.skyColor = skyColor;
    }

    public int method_8697() { return skyColor; } // getSkyColor
    /**
     * Always empty, unlike Minecraft's biome music.
     */
    public Optional<class_5195> method_27343() { return Optional.empty(); } // getMusic
}
