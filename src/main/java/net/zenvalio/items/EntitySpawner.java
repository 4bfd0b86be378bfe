/*
 * Turns a held item into a vehicle spawn. The item stores a key string at construction, and when
 * it is used while level.field_9236 is false it picks a vehicle type by that key. It then creates
 * one vehicle at the player's position, adds it to the level and takes one item from the hand.
 */
package net.zenvalio.items;

import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.Submarine;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

public class EntitySpawner extends class_1792 {
	/**
	 * Key set by ModItems.CreateEntitySpawnerItem; it must match a switch label in method_7836
	 * exactly, including case.
	 */
	String spawnTarget;
	public EntitySpawner(class_1792.class_1793 properties, String target) {
		super(properties);
		spawnTarget = target;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 interactionHand) {
        if (!level.field_9236) {
        	
			// An unknown key falls to default, so nothing spawns and no item is consumed; the
			// superclass result is still returned.
			switch (spawnTarget) {
				case "rocket_ship":
					// Every case does the same three steps: create through the type's supplier
					// with level cast to class_3218 and player.method_24515() as the position, add
					// the result with method_8649, then shrink the held stack by one so each use
					// costs exactly one item.
					RocketShip rocket = RocketShip.ROCKET_SHIP.get().method_5888((class_3218) level, null, null, player.method_24515(), class_3730.field_16462, false, false);
		        	level.method_8649(rocket);
		        	player.method_5998(interactionHand).method_7934(1);
		        	break;
				case "hoverbike":
					Hoverbike hb = Hoverbike.HOVERBIKE.get().method_5888((class_3218) level, null, null, player.method_24515(), class_3730.field_16462, false, false);
				    level.method_8649(hb);
				    player.method_5998(interactionHand).method_7934(1);
				    break;
				case "cloud_shuttle":
					CloudShuttle cs = CloudShuttle.CLOUD_SHUTTLE.get().method_5888((class_3218) level, null, null, player.method_24515(), class_3730.field_16462, false, false);
				    level.method_8649(cs);
				    player.method_5998(interactionHand).method_7934(1);
				    break;
				case "mmu":
					MobileMiningUnit mu = MobileMiningUnit.MMU.get().method_5888((class_3218) level, null, null, player.method_24515(), class_3730.field_16462, false, false);
				    level.method_8649(mu);
				    player.method_5998(interactionHand).method_7934(1);
				    break;
				case "submarine":
					Submarine sub = Submarine.SUBMARINE.get().method_5888((class_3218) level, null, null, player.method_24515(), class_3730.field_16462, false, false);
				    level.method_8649(sub);
				    player.method_5998(interactionHand).method_7934(1);
				    break;
				default:
					break;
			}
        }

        return super.method_7836(level, player, interactionHand);
    }

}
