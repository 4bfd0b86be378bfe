/*
 * Draws the one item held on a conveyor as a flat, half-sized model resting on the belt. The
 * position comes from the block's direction and the entity's progress, both read from the client
 * copy.
 */
package net.zenvalio.machines.factory;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2741;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

import org.joml.Quaternionf;

// Renders the item travelling along a conveyor
public class ConveyorRenderer <T extends Conveyor.ConveyorEntity> implements class_827<T> {

    public ConveyorRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(T ent, float tickDelta, class_4587 matrices, class_4597 buf,
                       int light, int overlay) {

        class_1799 itemStack = ent.method_5438(0);
        if (itemStack.method_7960()) return;

        class_918 itemRenderer = class_310.method_1551().method_1480();

        // This fixed value is passed instead of the light argument, so the drawn item does not
        // follow the light given to this method.
        int fullLight = 15728880;

        class_1087 model = class_310.method_1551().method_1480().method_4019(itemStack, ent.method_10997(), null, 0xFFFFFF);

        matrices.method_22903();


        class_2350 dir = ent.method_11010().method_11654(class_2741.field_12481);
        float dx = 0.0f;
        float dz = 0.0f;
        float px = 0.0f;
        float pz = 0.0f;

        // dx and dz give the entry edge and px and pz the travel direction; example: facing north
        // starts at x 0.5, z 1.0 and moves towards negative z, so progress 0.5 puts the item at
        // the centre.
        if (dir == class_2350.field_11043) { dx = 0.5f; dz = 1.0f; pz = -1.0f; }
        if (dir == class_2350.field_11034) { dx = 0.0f; dz = 0.5f; px = 1.0f; }
        if (dir == class_2350.field_11035) { dx = 0.5f; dz = 0.0f; pz = 1.0f; }
        if (dir == class_2350.field_11039) { dx = 1.0f; dz = 0.5f; px = -1.0f; }

        float prog = ent.progress;
        // On a bend the item travels only half the block, from the edge to the centre.
        if (ent.is_covered)
            prog *= 0.5f;

        matrices.method_22904(dx + prog*px, 0.25, dz + prog*pz);
        // Turning 90 degrees about X lays the item flat, and the scale halves it before drawing.
        matrices.method_22907(new Quaternionf().rotationX((float) Math.toRadians(90)));
        matrices.method_22905(0.5f, 0.5f, 0.5f);

        itemRenderer.method_23179(itemStack, class_811.field_4319, true, matrices, buf, fullLight, overlay, model);
        matrices.method_22909();


    }
}
