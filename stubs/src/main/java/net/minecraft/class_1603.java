package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.ai.RangedAttackMob (class_1603). */
public interface class_1603 {
    void method_7105(class_1309 target, float pullProgress); // attack
}
