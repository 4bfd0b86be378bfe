/*
 * A rocket ship variant whose constructor sets the inherited guidance target string to "STARSHIP"
 * after base setup.
 */
package net.zenvalio.vehicles;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class RocketShipCargo extends RocketShip {
    protected RocketShipCargo(class_1299<? extends class_1308> entityType, class_1937 level) {
        super(entityType, level);
        this.GUIDANCE_TARGET="STARSHIP";
    }
}
