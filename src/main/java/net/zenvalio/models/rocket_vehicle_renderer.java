/*
 * Draws the rocket entity with the rocket model and picks its texture on each call from the
 * current calendar. A holiday texture is used late in the year, and the normal texture otherwise.
 */
package net.zenvalio.models;

import java.util.Calendar;

import net.zenvalio.vehicles.RocketShip;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class rocket_vehicle_renderer extends class_927<RocketShip, rocket_vehicle> {

    public rocket_vehicle_renderer(class_5617.class_5618 context) {
        super(context, new rocket_vehicle(context.method_32167(rocket_vehicle.LAYER_LOCATION)), 0.25f);
    }

    @Override
    public class_2960 method_3931(RocketShip entity) {
        int month;
        int day;
        month = Calendar.getInstance().get(Calendar.MONTH);
        day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 11 is the last month. A DAY_OF_MONTH of 11 or more,
        // e.g. 24, returns the christmas texture, while day 10 or any other month falls through.
        // Both values follow the default time zone.
        if (month == 11) {
            if (day >= 11) {
                return new class_2960("zenvalio", "textures/entity/rocket_vehicle_christmas.png");
            }
        }
        return new class_2960("zenvalio", "textures/entity/rocket_vehicle.png");
    }
}
