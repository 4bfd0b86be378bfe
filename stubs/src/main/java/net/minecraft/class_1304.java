package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.EquipmentSlot (class_1304). */
public enum class_1304 {
    field_6173(true, 0), // MAINHAND
    field_6171(true, 1), // OFFHAND
    field_6166(false, 0), // FEET
    field_6172(false, 1), // LEGS
    field_6174(false, 2), // CHEST
    field_6169(false, 3); // HEAD

    private final boolean hand;
    private final int entitySlotId;

    class_1304(boolean hand, int entitySlotId) {
        this.hand = hand;
        this.entitySlotId = entitySlotId;
    }

    public boolean isHand() { return hand; }
    public int method_5927() { return entitySlotId; } // getEntitySlotId
}
