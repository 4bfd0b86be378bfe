/*
 * Draws the submarine entity with its one-part model, a 0.25 shadow radius and the same texture
 * for every entity.
 */
package net.zenvalio.models;

import net.zenvalio.vehicles.Submarine;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class submarine_vehicle_renderer extends class_927<Submarine, submarine> {

    public submarine_vehicle_renderer(class_5617.class_5618 context) {
        super(context, new submarine(context.method_32167(submarine.LAYER_LOCATION)), 0.25f);
    }

    @Override
    public class_2960 method_3931(Submarine entity) {
        return new class_2960("zenvalio", "textures/entity/submarine.png");
    }
}
