package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.SeagrassBlock (class_2476): an underwater plant on a solid floor. */
public class class_2476 extends class_2248 {
    public class_2476(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override public class_3610 method_9545(class_2680 state) { return class_3612.field_15910.method_15729(false); }
}
