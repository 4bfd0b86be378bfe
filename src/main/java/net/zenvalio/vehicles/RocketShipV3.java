/*
 * A rocket ship variant that, after base construction, sets the booster limit to 0 and the liquid
 * fuel capacity to 999.
 */
package net.zenvalio.vehicles;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class RocketShipV3 extends RocketShip {
    public RocketShipV3(class_1299<? extends class_1308> entityType, class_1937 world) {
        super(entityType, world);
        BOOSTER_MAX=0;//Override limit
        LIQUID_FUEL_MAX=999;
    }
}
