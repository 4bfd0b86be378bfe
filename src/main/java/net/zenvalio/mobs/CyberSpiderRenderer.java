/*
 * Renders CyberSpider through class_949 with a zenvalio texture and adds one extra layer, a
 * class_1000 whose only content is the cyber_spider_eyes texture. The other overrides cast their
 * argument to class_1308 or class_1628 and forward to base methods.
 */
package net.zenvalio.mobs;

import net.minecraft.class_1000;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1628;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_5617;
import net.minecraft.class_611;
import net.minecraft.class_949;

public class CyberSpiderRenderer extends class_949 {

    public CyberSpiderRenderer(class_5617.class_5618 context) {
        super(context);
        // The layer is added once per renderer, in the constructor, with this renderer as its
        // context.
        this.method_4046(new CyberSpiderEyesFeatureRenderer<>(this));
    }
    private static final class_2960 TEXTURE = new class_2960("zenvalio", "textures/entity/cyber_spider.png");
    /**
     * Takes any class_1628 and ignores it, so every spider drawn by this renderer gets the same
     * texture.
     */
    public class_2960 method_4123(class_1628 spider) {
        return TEXTURE;
    }

    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308)entity);
    }

    /**
     * Casts to class_1628 before calling method_4124, so callers must pass a class_1628.
     */
    protected float method_4039(class_1309 livingBase) {
        return super.method_4124((class_1628)livingBase);
    }

    public static class CyberSpiderEyesFeatureRenderer<T extends class_1297, M extends class_611<T>> extends class_1000<T, M> {
        /**
         * Built once when the class loads through class_1921.method_23026; every instance of the
         * layer returns this same object from method_23193.
         */
        private static final class_1921 SKIN = class_1921.method_23026(new class_2960("zenvalio", "textures/entity/cyber_spider_eyes.png"));

        public CyberSpiderEyesFeatureRenderer(class_3883<T, M> featureRendererContext) {
            super(featureRendererContext);
        }

        public class_1921 method_23193() {
            return SKIN;
        }
    }

    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308)entity);
    }
}
