package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.KelpPlantBlock (class_2391): the kelp body. */
public class class_2391 extends class_4863 {
    public class_2391(class_4970.class_2251 settings) {
        super(settings, class_2350.field_11036, class_259.method_1077(), true);
    }

    @Override protected class_4865 method_24945() { return (class_4865) class_2246.KELP; }
    @Override protected class_2248 method_24946() { return this; }
    @Override public class_3610 method_9545(class_2680 state) { return class_3612.field_15910.method_15729(false); }
}
