package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.WallMountedBlock (class_2341). */
public class class_2341 extends class_2383 {
    public static final class_2754<class_2738> field_11007 = class_2741.field_12555; // FACE

    public class_2341(class_4970.class_2251 settings) {
        super(settings);
    }
}
