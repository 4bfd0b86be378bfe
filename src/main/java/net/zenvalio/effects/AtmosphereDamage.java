package net.zenvalio.effects;

import net.minecraft.class_1282;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

public class AtmosphereDamage extends class_1282 {
    static final class_8110 SUFFOCATE_TYPE = new class_8110("agape.suffocate", 1.0F);
    public static final AtmosphereDamage SUFFOCATE = new AtmosphereDamage("agape.suffocate");
    protected AtmosphereDamage(String name) {
        // Every instance shares the one damage type SUFFOCATE_TYPE, wrapped directly as a holder
        // instead of being looked up from a registry.
        super(new class_6880.class_6881(SUFFOCATE_TYPE));
    }
}
