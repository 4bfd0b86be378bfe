/*
 * Renders EuropaFishA with a europa_fish_a model built from context.method_32167(LAYER_LOCATION),
 * a 0.3 shadow radius and one fixed texture. Two base-class hooks cast to class_1308 and forward
 * to method_4071, as in BalloonFishRenderer.
 */
package net.zenvalio.mobs;

import net.zenvalio.models.europa_fish_a;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class EuropaFishARenderer extends class_927<EuropaFishA, europa_fish_a> {
    /**
     * Lets a caller supply its own model and shadow radius; the one-argument constructor fixes
     * them to the built model and 0.3.
     */
    public EuropaFishARenderer(class_5617.class_5618 context, europa_fish_a entityModel, float shadowRadius) {
        super(context, entityModel, shadowRadius);
    }

    public EuropaFishARenderer(class_5617.class_5618 context) {
        super(context, new europa_fish_a(context.method_32167(europa_fish_a.LAYER_LOCATION)), 0.3f);
    }

    private static final class_2960 TEXTURE = new class_2960("zenvalio", "textures/entity/europa_fish_a.png");
    @Override
    public class_2960 method_3931(EuropaFishA entity) {
        return TEXTURE;
    }

    /**
     * Both hooks cast to class_1308, so every entity passed in has to be one.
     */
    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308)entity);
    }

    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308)entity);
    }
}
