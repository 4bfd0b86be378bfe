/*
 * Draws MobileMiningUnit entities with the mmu model, built from the parts stored under
 * mmu.LAYER_LOCATION, with a 0.25 shadow radius and a fixed texture.
 */
package net.zenvalio.models;

import net.zenvalio.vehicles.MobileMiningUnit;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class mmu_vehicle_renderer  extends class_927<MobileMiningUnit, mmu> {

    public mmu_vehicle_renderer(class_5617.class_5618 context) {
        super(context, new mmu(context.method_32167(mmu.LAYER_LOCATION)), 0.25f);
    }

    @Override
    public class_2960 method_3931(MobileMiningUnit entity) {
        return new class_2960("zenvalio","textures/entity/mmu.png");
    }


}
