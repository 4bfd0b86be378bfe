package net.minecraft;

/** Stand-in for Minecraft 1.20.1 village.VillagerDataContainer (class_3851). */
public interface class_3851 {
    class_3850 method_7231(); // getVillagerData
}
