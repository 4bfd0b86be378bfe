package net.minecraft;

/** Stand-in for Minecraft 1.20.1 item.ToolMaterial (class_1832). */
public interface class_1832 {
    int method_8025(); // getDurability
    float method_8028(); // getAttackDamage
}
