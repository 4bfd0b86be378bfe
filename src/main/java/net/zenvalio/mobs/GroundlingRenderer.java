/*
 * Draws the groundling with the class_942 renderer and swaps in one fixed texture. The overloads
 * that take the broader entity types cast down and forward to the narrower methods, so each entity
 * passed in must really be of the cast type.
 */
package net.zenvalio.mobs;

import net.zenvalio.SpaceDimensions;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1614;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_942;

public class GroundlingRenderer extends class_942 {
    private static final class_2960 TEXTURE = SpaceDimensions.ID("textures/entity/groundling.png");

    public GroundlingRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * The entity is ignored, so every groundling shares the single TEXTURE.
     */
    public class_2960 method_4108(class_1614 silverfish) {
        return TEXTURE;
    }

    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308)entity);
    }

    protected float method_4039(class_1309 entity) {
        return super.method_4107((class_1614)entity);
    }

    // Overloads taking the base entity types
    public class_2960 method_3931(class_1297 entity) {
        return this.method_4108((class_1614)entity);
    }
    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308)entity);
    }
}
