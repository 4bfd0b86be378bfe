package net.minecraft;

/** Stand-in for Minecraft 1.20.1 village.VillagerData (class_3850). */
public class class_3850 {
    private final class_3852 profession;
    private final int level;

    public class_3850(class_3852 profession, int level) {
        this.profession = profession;
        // The level is stored as given; the game raises levels below 1 to 1.
        this.level = level;
    }

    public class_3852 method_16924() { return profession; } // getProfession
}
