/*
 * Draws an ItemDisplayEntity's stack floating above its block. An empty stack draws nothing. A
 * stack whose tag holds "CapturedEntity" is rebuilt into an entity and drawn shrunk; any other
 * stack is drawn as an item at half size. Both paths move to (0.5, 0.75, 0.5), bob on a sine of
 * game time plus partialTicks and spin about a fixed axis, each inside its own push and pop of the
 * pose stack. renderGlassTube and renderBubbles draw a translucent box and rising quads into the
 * same kind of buffer.
 */
package net.zenvalio;

import java.util.function.BiConsumer;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class ItemDisplayRenderer implements class_827<ItemDisplay.ItemDisplayEntity> {

    private class_1297 cachedEntity;
    private class_1799 lastStack;

    /**
     * ctx is not kept; the renderer sets up nothing here.
     */
    public ItemDisplayRenderer(class_5614.class_5615 ctx) {}

    @Override
    public void method_3569(ItemDisplay.ItemDisplayEntity be, float partialTicks,
                       class_4587 poseStack, class_4597 buffer, int light, int overlay) {
        class_1799 stack = be.getItem();
        if (stack.method_7960()) return;

        // Check if it's a captured entity stored as an item
        if (stack.method_7985() && stack.method_7969().method_10545("CapturedEntity")) {
            // The return keeps the plain item path from also drawing over the entity.
            renderCapturedEntity(stack, be, partialTicks, poseStack, buffer, light);
            return;
        }

        poseStack.method_22903();
        poseStack.method_22904(0.5, 0.75, 0.5);

        // Adding partialTicks to game time keeps motion smooth between ticks. The bob swings 0.05
        // up and down with a period of 2π/0.1, about 63 ticks.
        float time = be.method_10997().method_8510() + partialTicks;
        float bob = (float) Math.sin(time * 0.1f) * 0.05f;
        poseStack.method_46416(0f, bob, 0f);

        // 2 degrees per tick, so a full turn every 180 ticks.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(time * 2f));
        poseStack.method_22905(0.5f, 0.5f, 0.5f);

        class_310.method_1551().method_1480().method_23178(
                stack,
                class_811.field_4319,
                light,
                overlay,
                poseStack,
                buffer,
                be.method_10997(),
                0  // seed
        );

        poseStack.method_22909();
    }

    /**
     * Reads the entity data from the "CapturedEntity" compound and the type id from "EntityType"
     * at the root of the stack tag, not inside that compound. It draws nothing when the type is
     * unknown, the level is null or the created entity is not a class_1309. A new entity is
     * created on every call.
     */
    private void renderCapturedEntity(class_1799 stack, ItemDisplay.ItemDisplayEntity be,
                                       float partialTicks, class_4587 poseStack, class_4597 buffer, int light) {
        class_2487 tag = stack.method_7969();
        if (tag == null) return;

        class_2487 entityData = tag.method_10562("CapturedEntity");
        String typeId = tag.method_10558("EntityType");

        // An id that method_5898 does not find yields null, and the method leaves without drawing.
        class_1299<?> type = class_1299.method_5898(typeId).orElse(null);
        if (type == null) return;

        var level = be.method_10997();
        if (level == null) return;

        var entity = type.method_5883(level);
        if (!(entity instanceof class_1309 living)) return;

        // Load saved NBT (mob health, pose, etc.)
        living.method_5651(entityData);

        poseStack.method_22903();
        poseStack.method_22904(0.5, 0.75, 0.5);

        float time = level.method_8510() + partialTicks;
        float bob = (float) Math.sin(time * 0.1f) * 0.05f;
        poseStack.method_46416(0f, bob, 0f);

        // 1.02 degrees per tick, about 353 ticks per turn, slower than the item path.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(time * 1.02f));

        // Scale 0.4, shrunk further for entities taller than 1.5 blocks
        float scale = 0.4f;
        float bbHeight = living.method_17682();
        // Example: height 2.0 gives 0.4 / 2.0 = 0.2, while 1.5 keeps 0.4. Just above 1.5 the scale
        // falls to about 0.27, so it jumps rather than easing down.
        if (bbHeight > 1.5f) {
            scale = 0.4f / bbHeight;
        }
        poseStack.method_22905(scale, scale, scale);

        // Freeze animation and reset rotations
        living.field_6012 = 0;
        // These run after method_5651, so they override whatever the saved data set, and every
        // captured entity faces the same way before the pose stack spin.
        living.method_36456(0f);
        living.method_36457(0f);
        living.method_36456(0f);
        living.field_5982 = 0f;
        living.method_36457(0f);
        living.field_6004 = 0f;
        living.method_5636(0f);
        living.field_6220 = 0f;
        living.field_6241 = 0f;
        living.field_6259 = 0f;
        // The motion vector is zeroed too.
        living.method_18800(0, 0, 0);

        // Stop the walk animation
        living.field_42108.method_48567(0f);

        // Drawn at the pose stack origin with a yaw of 0; the translation, bob, spin and scale all
        // come from the pose stack.
        class_310.method_1551().method_1561().method_3954(
                living,
                0, 0, 0,
                0,
                partialTicks,
                poseStack,
                buffer,
                light
        );

        poseStack.method_22909();
    }

    /**
     * Six quads form a box from 0.125 to 0.875 on every axis, tinted light blue at alpha 0.25,
     * each with its outward normal.
     */
    private void renderGlassTube(class_4587 poseStack, class_4597 buffer, int light) {
        var vc = buffer.getBuffer(class_1921.method_23583());
        poseStack.method_22903();

        // Taken right after the push with no transform between, so these are the caller's
        // matrices.
        Matrix4f mat = poseStack.method_23760().method_23761();
        Matrix3f normal = poseStack.method_23760().method_23762();

        float min = 0.125f, max = 0.875f;
        float r = 0.6f, g = 0.8f, b = 1.0f, a = 0.25f;

        // p holds four corners as x,y,z triples in winding order. Texture coordinates run (0,0),
        // (1,0), (1,1), (0,1) around them, and n is the normal shared by all four.
        BiConsumer<float[], float[]> quad = (p, n) -> {
            vc.method_22918(mat, p[0], p[1], p[2]).method_22915(r, g, b, a).method_22913(0f, 0f).method_22922(class_4608.field_21444).method_22916(light).method_23763(normal, n[0], n[1], n[2]).method_1344();
            vc.method_22918(mat, p[3], p[4], p[5]).method_22915(r, g, b, a).method_22913(1f, 0f).method_22922(class_4608.field_21444).method_22916(light).method_23763(normal, n[0], n[1], n[2]).method_1344();
            vc.method_22918(mat, p[6], p[7], p[8]).method_22915(r, g, b, a).method_22913(1f, 1f).method_22922(class_4608.field_21444).method_22916(light).method_23763(normal, n[0], n[1], n[2]).method_1344();
            vc.method_22918(mat, p[9], p[10], p[11]).method_22915(r, g, b, a).method_22913(0f, 1f).method_22922(class_4608.field_21444).method_22916(light).method_23763(normal, n[0], n[1], n[2]).method_1344();
        };

        // Example: the first face lies at z = max with normal (0,0,1); the next five cover -z, -x,
        // +x, +y and -y the same way.
        quad.accept(new float[]{min,min,max, max,min,max, max,max,max, min,max,max}, new float[]{0,0,1});
        quad.accept(new float[]{max,min,min, min,min,min, min,max,min, max,max,min}, new float[]{0,0,-1});
        quad.accept(new float[]{min,min,min, min,min,max, min,max,max, min,max,min}, new float[]{-1,0,0});
        quad.accept(new float[]{max,min,max, max,min,min, max,max,min, max,max,max}, new float[]{1,0,0});
        quad.accept(new float[]{min,max,max, max,max,max, max,max,min, min,max,min}, new float[]{0,1,0});
        quad.accept(new float[]{min,min,min, max,min,min, max,min,max, min,min,max}, new float[]{0,-1,0});

        poseStack.method_22909();
    }

    /**
     * Six small quads, each fixed in x and z by its index, rise through the block and wrap back to
     * the bottom.
     */
    private void renderBubbles(ItemDisplay.ItemDisplayEntity be, class_4587 poseStack, class_4597 buffer,
                                int light, float partialTicks) {
        var vc = buffer.getBuffer(class_1921.method_23583());
        poseStack.method_22903();

        Matrix4f mat = poseStack.method_23760().method_23761();
        double time = be.method_10997().method_8510() + partialTicks;

        int bubbleCount = 6;
        for (int i = 0; i < bubbleCount; i++) {
            // The seeds spread the bubbles apart: sin and cos stay within ±1, so x and z stay
            // between 0.1 and 0.5.
            float seed = i * 37.77f;
            float x = 0.3f + (float) Math.sin(seed) * 0.2f;
            float z = 0.3f + (float) Math.cos(seed * 1.3f) * 0.2f;
            // Rises 0.02 per tick and wraps every 50 ticks. Example: bubble 0 at time 25 sits at y
            // = 0.5.
            float y = (float) ((time * 0.02 + seed) % 1.0);
            float size = 0.03f;

            float a = 0.4f, r = 0.7f, g = 0.9f, b = 1.0f;

            // The quad tilts from z - size at its bottom edge to z + size at its top, 2 × size
            // tall. Unlike the glass tube, no normal is written.
            vc.method_22918(mat, x - size, y, z - size).method_22915(r, g, b, a).method_22913(0f, 0f).method_22922(class_4608.field_21444).method_22916(light).method_1344();
            vc.method_22918(mat, x + size, y, z - size).method_22915(r, g, b, a).method_22913(0f, 0f).method_22922(class_4608.field_21444).method_22916(light).method_1344();
            vc.method_22918(mat, x + size, y + size * 2, z + size).method_22915(r, g, b, a).method_22913(0f, 0f).method_22922(class_4608.field_21444).method_22916(light).method_1344();
            vc.method_22918(mat, x - size, y + size * 2, z + size).method_22915(r, g, b, a).method_22913(0f, 0f).method_22922(class_4608.field_21444).method_22916(light).method_1344();
        }

        poseStack.method_22909();
    }

}
