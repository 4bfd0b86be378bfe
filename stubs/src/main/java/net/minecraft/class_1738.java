package net.minecraft;

/** Stand-in for Minecraft 1.20.1 item.ArmorItem (class_1738): worn in the slot of its type. */
public class class_1738 extends class_1792 {
    protected final class_1738.class_8051 field_41933; // type
    protected final class_1741 field_7881; // material

    public class_1738(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(settings.method_7895(material.method_48402(type)));
        this.field_7881 = material;
        this.field_41933 = type;
    }

    public class_1304 method_7685() { return field_41933.method_48399(); } // getSlotType

    /** use: puts the armour on when that slot is empty. */
    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Fails when the slot is taken, unlike the game, which swaps the worn piece into the hand.
        if (!user.method_6118(method_7685()).method_7960()) return class_1271.method_22431(stack);
        user.method_5673(method_7685(), stack.method_7972());
        stack.method_7939(0);
        return class_1271.method_22427(stack);
    }

    /** Stand-in for Minecraft 1.20.1 item.ArmorItem.Type (class_8051). */
    public enum class_8051 {
        field_41934(class_1304.field_6169), // HELMET
        field_41935(class_1304.field_6174), // CHESTPLATE
        field_41936(class_1304.field_6172), // LEGGINGS
        field_41937(class_1304.field_6166); // BOOTS

        private final class_1304 slot;

        class_8051(class_1304 slot) {
            this.slot = slot;
        }

        public class_1304 method_48399() { return slot; } // getEquipmentSlot
    }
}
