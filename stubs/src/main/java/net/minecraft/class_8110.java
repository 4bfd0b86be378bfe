package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.damage.DamageType (class_8110). */
public class class_8110 {
    private final String msgId;
    /**
     * Has no getter here, unlike the game's record.
     */
    private final float exhaustion;

    public class_8110(String msgId, float exhaustion) {
        this.msgId = msgId;
        this.exhaustion = exhaustion;
    }

    public String msgId() { return msgId; }
}
