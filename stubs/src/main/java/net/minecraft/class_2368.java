package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.GlassBlock (class_2368). */
public class class_2368 extends class_2248 {
    public class_2368(class_4970.class_2251 settings) {
        super(settings);
    }
}
