/*
 * Renders BalloonFish with a balloon_fish model built from context.method_32167(LAYER_LOCATION), a
 * 0.3 shadow radius and one fixed texture, and sends two base-class hooks to method_4071.
 */
package net.zenvalio.mobs;

import net.zenvalio.models.balloon_fish;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class BalloonFishRenderer extends class_927<BalloonFish, balloon_fish> {

    public BalloonFishRenderer(class_5617.class_5618 context, balloon_fish entityModel, float shadowRadius) {
        super(context, entityModel, shadowRadius);
    }

    /**
     * The one-argument form fixes the model and the 0.3 radius; the other constructor lets a
     * caller supply both.
     */
    public BalloonFishRenderer(class_5617.class_5618 context) {
        super(context, new balloon_fish(context.method_32167(balloon_fish.LAYER_LOCATION)), 0.3f);
    }
    /**
     * The path is spelled baloon_fish, and the texture file must carry exactly that name.
     */
    private static final class_2960 TEXTURE = new class_2960("zenvalio", "textures/entity/baloon_fish.png");
    @Override
    public class_2960 method_3931(BalloonFish entity) {
        return TEXTURE;
    }

    /**
     * Both hooks cast to class_1308 before delegating, so every entity passed in has to be one.
     */
    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308)entity);
    }

    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308)entity);
    }

}
