/*
 * Render layer that draws a glass block as a helmet on an entity's head. It draws only in zenvalio
 * dimensions and only while the entity's air equals its maximum. Its transforms are applied
 * between a push and a pop of the pose stack.
 */
package net.zenvalio.villagers;

import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_310;
import net.minecraft.class_3882;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_583;

public class SpaceHelmetLayer<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {

    public SpaceHelmetLayer(class_3883<T, M> parent) {
        super(parent);
    }

    /**
     * The namespace test is a substring match, so a zenvalio:moon dimension passes and
     * minecraft:overworld does not.
     */
    @Override
    public void method_4199(class_4587 poseStack, class_4597 buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only render glass helmet if on another planet and the air supply is full
        if(entity.method_37908().method_27983().method_29177().method_12836().contains("zenvalio") && entity.method_5669()==entity.method_5748()) {
            // This push is paired with the pop at the end. Without the pop, the head transform and
            // scale would carry into later layers.
            poseStack.method_22903();

            // Apply Transformation
            if (this.method_17165() instanceof class_3882 headedModel) {
                // Follows the head's rotation when the parent model exposes a head part.
                headedModel.method_2838().method_22703(poseStack);
            }
            // The translate below is applied in these scaled units, so a block's x span of 0..1
            // becomes -0.5..0.5 and then -0.3125..0.3125, centred on the head.
            poseStack.method_22905(0.625f, 0.825f, 0.625f);
            poseStack.method_22904(-0.5, -0.85, -0.5);

            // Render glass helmet using the block model
            class_310.method_1551().method_1541().method_3353(class_2246.field_10033.method_9564(), poseStack, buffer, packedLight, class_4608.field_21444);

            // Pop the pose stack
            poseStack.method_22909();
        }
    }
}
