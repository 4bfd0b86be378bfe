package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.SpawnGroup (class_1311). */
public enum class_1311 {
    /**
     * Minecraft also has AMBIENT and AXOLOTLS groups, and spawn caps; this stub has neither.
     */
    field_6302(false), // MONSTER
    field_6294(true), // CREATURE
    field_6300(true), // WATER_CREATURE
    field_30092(true), // UNDERGROUND_WATER_CREATURE
    field_24460(true), // WATER_AMBIENT
    field_17715(true); // MISC

    private final boolean peaceful;

    class_1311(boolean peaceful) {
        this.peaceful = peaceful;
    }

    public boolean method_6136() { return peaceful; } // isPeaceful
}
