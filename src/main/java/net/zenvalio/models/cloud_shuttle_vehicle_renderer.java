/*
 * Draws CloudShuttle entities with the cloud_shuttle model, built from the parts stored under its
 * LAYER_LOCATION, and uses a shadow radius of 0.25.
 */
package net.zenvalio.models;

import net.zenvalio.vehicles.CloudShuttle;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class cloud_shuttle_vehicle_renderer extends class_927<CloudShuttle, cloud_shuttle> {

    public cloud_shuttle_vehicle_renderer(class_5617.class_5618 context) {
        super(context, new cloud_shuttle(context.method_32167(cloud_shuttle.LAYER_LOCATION)), 0.25f);
    }

    @Override
    public class_2960 method_3931(CloudShuttle entity) {
        // A new identifier is built on every call.
        return new class_2960("zenvalio","textures/entity/cloud_shuttle.png");
    }
}
