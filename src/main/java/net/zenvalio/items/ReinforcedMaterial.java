/*
 * Armour material whose values do not depend on the slot: durability 1000 and protection 4 for
 * every piece, toughness 4, and enchantability and knockback resistance 0. It is named
 * "reinforced" and repaired with one fixed vanilla item.
 */
package net.zenvalio.items;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public class ReinforcedMaterial implements class_1741 {
    static public ReinforcedMaterial REINFORCED_MAT = new ReinforcedMaterial();

    /**
     * The slot argument is ignored, so every armour piece gets the same 1000.
     */
    @Override
    public int method_48402(class_1738.class_8051 equipmentSlot) {
        return 1000;
    }

    @Override
    public int method_48403(class_1738.class_8051 equipmentSlot) {
        return 4;
    }

    @Override
    public int method_7699() {
        return 0;
    }

    @Override
    public class_3414 method_7698() {
        return class_3417.field_15226;
    }

    @Override
    public class_1856 method_7695() {
        return class_1856.method_8091(class_1802.field_19044);
    }

    @Override
    public String method_7694() {
        return "reinforced";
    }

    @Override
    public float method_7700() {
        return 4;
    }

    @Override
    public float method_24355() {
        return 0;
    }
}
