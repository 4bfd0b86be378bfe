package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.KelpBlock (class_2393): grows upward through water. */
public class class_2393 extends class_4865 {
    public class_2393(class_4970.class_2251 settings) {
        super(settings, class_2350.field_11036, class_2248.method_9541(0, 0, 0, 16, 9, 16), true, 0.14);
    }

    @Override protected class_2248 method_24946() { return class_2246.KELP_PLANT; }
    @Override protected boolean method_24949(class_2680 state) { return state.method_27852(class_2246.field_10382); } // chooseStemState
    @Override protected boolean method_24947(class_2680 state) { return !state.method_27852(class_2246.field_10092); }
    @Override public class_3610 method_9545(class_2680 state) { return class_3612.field_15910.method_15729(false); }
}
