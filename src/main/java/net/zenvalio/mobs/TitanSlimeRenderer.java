/*
 * Draws the titan slime with the class_945 renderer and a fixed texture. The broad-type overloads
 * cast down and forward, so each entity passed in must really be a class_1621 or class_1308.
 */
package net.zenvalio.mobs;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1621;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_945;

public class TitanSlimeRenderer extends class_945
{
    private static final class_2960 TEXTURE = new class_2960("zenvalio","textures/entity/titan_slime.png");

    public TitanSlimeRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * The slime argument is ignored, so every titan slime shares one texture.
     */
    public class_2960 method_4116(class_1621 slime) {
        return TEXTURE;
    }

    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308)entity);
    }

    // Overloads taking the base entity types
    public class_2960 method_3931(class_1297 entity) {
        return this.method_4116((class_1621)entity);
    }
    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308)entity);
    }
}
