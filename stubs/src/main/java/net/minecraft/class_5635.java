package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.PowderSnowBlock (class_5635). */
public class class_5635 extends class_2248 {
    public class_5635(class_4970.class_2251 settings) {
        super(settings);
    }
}
