/*
 * Renders CyberVex through class_960 and always answers with the cyber_vex texture, whether asked
 * through method_4144 or method_3931. Two base-class hooks cast to class_1308 and forward to
 * method_4071.
 */
package net.zenvalio.mobs;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1634;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_960;

public class CyberVexRenderer extends class_960 {
    public CyberVexRenderer(class_5617.class_5618 context) {
        super(context);
    }

    private static final class_2960 TEXTURE = new class_2960("zenvalio", "textures/entity/cyber_vex.png");
    private static final class_2960 CHARGING_TEXTURE = new class_2960("zenvalio", "textures/entity/cyber_vex.png");

    public class_2960 method_4144(class_1634 vex) {
        return TEXTURE;
    }

    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308)entity);
    }

    /**
     * Casts any class_1297 to class_1634 before delegating, so only class_1634 entities may reach
     * it.
     */
    public class_2960 method_3931(class_1297 entity) {
        return this.method_4144((class_1634)entity);
    }

    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308)entity);
    }
}
