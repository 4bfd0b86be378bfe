package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.damage.DamageSource (class_1282). */
public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type) {
        this(type, null);
    }

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public class_6880<class_8110> method_48791() { return type; } // getTypeRegistryEntry
    public String method_5525() { return type.comp_349().msgId(); } // getName
    public class_1297 method_5529() { return attacker; } // getAttacker

    @Override public String toString() { return "DamageSource (" + method_5525() + ")"; }
}
