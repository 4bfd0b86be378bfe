package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.mob.SlimeEntity (class_1621): its size sets its health. */
public class class_1621 extends class_1308 {
    private int size = 1;

    public class_1621(class_1299<? extends class_1621> type, class_1937 world) {
        super(type, world);
    }

    public int method_7152() { return size; } // getSize

    /** setSize: max health is size squared. */
    public void method_7161(int size, boolean heal) {
        this.size = size;
        setAttributeBaseValue(class_5134.field_23716, size * size);
        if (heal) method_6033(method_6063());
    }
}
