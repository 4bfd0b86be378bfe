package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.CaveVinesHeadBlock (class_5805): hangs down and grows into air, perhaps with berries. */
public class class_5805 extends class_4865 implements class_5803 {
    public class_5805(class_4970.class_2251 settings) {
        super(settings, class_2350.field_11033, class_2248.method_9541(1, 0, 1, 15, 16, 15), false, 0.1);
        method_9590(method_9564().method_11657(field_28688, false));
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { super.method_9515(builder); builder.method_11667(field_28688); }
    @Override protected class_2248 method_24946() { return this; }
}
