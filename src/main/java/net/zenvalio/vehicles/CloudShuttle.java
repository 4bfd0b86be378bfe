/*
 * Ridden flying vehicle that burns liquid fuel and flies only where the planet's pressure is at
 * least 2. Each update with a rider turns the inherited input flags into velocity changes, then
 * clears them. Yaw, direction and the climb angle come from the rider's look. On the server side
 * it carries the rider between the Venus cloud and surface dimensions. It does this by removing
 * itself, teleporting the rider, and spawning a new shuttle that takes over its fuel and upgrades.
 */
package net.zenvalio.vehicles;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModSounds;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.TechConfig;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

public class CloudShuttle extends SpaceVehicle {

    public static RegistrySupplier<class_1299<CloudShuttle>> CLOUD_SHUTTLE = SpaceDimensions.ENTITIES
            .register(new class_2960("zenvalio", "cloud_shuttle"),
                    () -> class_1299.class_1300.<CloudShuttle>method_5903(CloudShuttle::new, class_1311.field_17715).method_17687(2.0F, 2.0F)
                            .method_27300(1).method_27299(64).method_5905("zenvalio:cloud_shuttle"));

    public static RegistrySupplier<class_1792> CLOUD_SHUTTLE_BOX = ModItems.CreateEntitySpawnerItem("cloud_shuttle_box",
            "cloud_shuttle");

    protected CloudShuttle(class_1299<? extends class_1308> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * Sets the entity's two attributes to 40 and 0.25 and passes this vehicle's control channel
     * name to reg_controls.
     */
    public static void init() {
        EntityAttributeRegistry.register(() -> CLOUD_SHUTTLE.get(),
                () -> class_1308.method_26828().method_26868(class_5134.field_23716, 40)
                        .method_26868(class_5134.field_23719, 0.25));

        reg_controls("cloud_shuttle_input_packet");
    }

    @Override
    public void method_5773() {
        if (this.method_5782()) {

            // FuelTicks counts down each update. One unit of FuelRemaining is burned only when
            // FuelTicks reaches zero, refilling it to hoverbike_fuel_per_liquid, or 1.5 times that
            // with upgrade 5 (a value of 7 gives (int)10.5 = 10).
            if (FuelTicks > 0)
                FuelTicks--;

            if (FuelTicks < 1 && FuelRemaining > 0) {
                FuelRemaining--;
                FuelTicks = (int) (TechConfig.hoverbike_fuel_per_liquid * (HasUpgrade(5) ? 1.5f : 1));
            }

            PlanetConfigs.PlanetDef planet = PlanetConfigs.planet_id_map.get(method_37908().method_27983());

            // Only flies with fuel and a thick enough atmosphere
            if (FuelTicks < 1 || planet.pressure < 2) {
                this.method_5875(false);
                super.method_5773();
                return;
            }
            class_1297 pass = this.method_5685().get(0);

            pass.field_6017 = 0;
            this.field_6017 = 0;

            class_243 rot = pass.method_5720();
            // Body yaw follows the rider's yaw minus 90 degrees, while pitch stays as it is.
            this.method_5710(pass.method_36454() - 90, this.method_36455());
            double hFactor = 0;

            // Forward gives speed factor 2 and turns the direction 45 degrees toward a held side;
            // holding both sides cancels the two turns.
            if (pressingForward) {
                hFactor = 2;
                if (pressingRight) {
                    rot = rot.method_1024((-90f / 2) * ((float) Math.PI / 180F));
                }
                if (pressingLeft) {
                    rot = rot.method_1024((90f / 2) * ((float) Math.PI / 180F));
                }
            } else if (pressingLeft || pressingRight) {
                hFactor = 1;
                if (pressingRight) {
                    rot = rot.method_1024(-90 * ((float) Math.PI / 180F));
                }
                if (pressingLeft) {
                    rot = rot.method_1024(90 * ((float) Math.PI / 180F));
                }
            }

            class_243 v = this.method_18798();
            // Jump adds 0.04 upward per update. Without it the shuttle sinks 0.02 more per update
            // until vertical speed is -0.2 or lower, then it is held at -0.2 (-0.19 becomes -0.21,
            // then -0.2).
            switch (pressingJump ? 1 : 0) {
                case 1:
                    this.method_5875(true);
                    this.method_18799(this.method_18798().method_1031(0, 0.04, 0));
                    break;
                case 0:
                default:
                    this.method_5875(true);
                    if (v.field_1351 > -0.2)
                        this.method_18799(this.method_18798().method_1031(0, -0.02, 0));
                    else
                        this.method_18800(v.field_1352, -0.2, v.field_1350);
                    break;
            }

            double mag = 0.05;
            this.method_24830(false);
            // Pitch steers climbing: pitch -90 gives vert 1, so full forward adds 0.05*2*1 = 0.1
            // vertically, while pitch 0 adds nothing.
            float vert = -pass.method_36455() / 90;
            this.method_18799(this.method_18798().method_1031(rot.field_1352 * mag * hFactor, vert * mag * hFactor, rot.field_1350 * mag * hFactor));

            // Inputs are cleared after use, so each flag affects one update until it is set again.
            if (pressingJump)
                pressingJump = false;
            if (pressingForward)
                pressingForward = false;
            if (pressingLeft)
                pressingLeft = false;
            if (pressingRight)
                pressingRight = false;

            // The post-increment test makes the sound play on every 14th update.
            if (soundtick++ > 12) {
                soundtick = 0;
                method_37908().method_43129(null, this, ModSounds.SOUND_EVENT_LOW_VOOM, class_3419.field_15254, 1f, 1.f);
            }

            // Move between the Venus cloud layer and the Venus surface
            if (!this.method_37908().field_9236) {
                // Only runs when field_9236 is false. Below y -24 in the clouds leads to height
                // 256 on the surface with x and z times 10. Above 275 on the surface leads to
                // height 0 in the clouds with x and z divided by 10 (370 back to 37, and -15 to -1
                // by integer division).
                if (method_37908().method_27983() == PlanetConfigs.DimKey("zenvalio:venus_clouds")) {
                    if (this.method_19538().field_1351 < -24) {
                        this.TimedTeleport(this, pass, "zenvalio:venus_surface", 256, this.method_31477() * 10, this.method_31479() * 10);
                    }
                }
                if (method_37908().method_27983() == PlanetConfigs.DimKey("zenvalio:venus_surface")) {
                    if (this.method_19538().field_1351 > 256 + 16 + 3) {
                        this.TimedTeleport(this, pass, "zenvalio:venus_clouds", 0, this.method_31477() / 10, this.method_31479() / 10);
                    }
                }
            }
        } else
            this.method_5875(false);
        super.method_5773();
    }

    /**
     * Swaps the shuttle across dimensions. It calls method_5772 and method_5768 on the old shuttle
     * and teleports the rider if it is a class_1657. It then spawns a new CLOUD_SHUTTLE at the
     * rider's position, in whatever world the rider is in by then.
     */
    void TimedTeleport(CloudShuttle vehicle, class_1297 pass, String target, int target_h, int LAND_X, int LAND_Z) {
        vehicle.method_5772();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        // Fuel and upgrades are read before method_5768 so they can be copied onto the replacement
        // shuttle.
        int fuel_remaining = vehicle.FuelRemaining;
        int _upgrades = vehicle.upgrades;
        vehicle.method_5768();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        if (pass instanceof class_1657) {
            RocketShip.DimensionTeleport(target, (class_1657) pass, LAND_X, target_h, LAND_Z, false, false);
        }
        try {
            Thread.sleep(50);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        // Spawn a new shuttle at the destination, remount and carry over fuel and upgrades
        try {
            // Needs the rider's world to be a class_3218. Any exception in this block is only
            // printed, so the rider may be left unmounted and the fuel and upgrades not copied.
            class_1297 ship = CLOUD_SHUTTLE.get().method_5888((class_3218) pass.method_37908(), null, null, pass.method_24515(), class_3730.field_16462, false, false);
            pass.method_37908().method_8649(ship);
            Thread.sleep(25);
            pass.method_5873(ship, true);

            CloudShuttle shuttle = (CloudShuttle) ship;
            shuttle.FuelRemaining = fuel_remaining;
            shuttle.upgrades = _upgrades;

        } catch (Exception e) {
            System.out.println("SpaceDimensions: " + e.getMessage() + e.getStackTrace());
        }
    }
}
