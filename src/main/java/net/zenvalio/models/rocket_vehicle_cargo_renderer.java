/*
 * Draws the cargo rocket entity using the cargo model baked from its layer, with a 0.25 shadow
 * radius and one fixed texture for every entity.
 */
package net.zenvalio.models;

import net.zenvalio.vehicles.RocketShip;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class rocket_vehicle_cargo_renderer extends class_927<RocketShip, rocket_vehicle_cargo> {

    public rocket_vehicle_cargo_renderer(class_5617.class_5618 context) {
        super(context, new rocket_vehicle_cargo(context.method_32167(rocket_vehicle_cargo.LAYER_LOCATION)), 0.25f);
    }

    @Override
    public class_2960 method_3931(RocketShip entity) {
        return new class_2960("zenvalio", "textures/entity/rocket_vehicle_cargo.png");
    }
}
