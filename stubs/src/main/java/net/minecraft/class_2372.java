package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.GrassBlock (class_2372). */
public class class_2372 extends class_2248 {
    public class_2372(class_4970.class_2251 settings) {
        super(settings);
    }
}
