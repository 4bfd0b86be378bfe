/*
 * Ridden hover vehicle that stays up while ground lies within two blocks below it, with a limited
 * jump boost that ground contact refills. HandleFuel gates each update with a rider. Forward input
 * pushes it along the rider's look direction in x and z, and the input flags are cleared after
 * use. Sounds play at a pitch that rises while moving forward.
 */
package net.zenvalio.vehicles;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModSounds;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.TechConfig;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

public class Hoverbike extends SpaceVehicle {

    public static RegistrySupplier<class_1299<Hoverbike>> HOVERBIKE = SpaceDimensions.ENTITIES
            .register(SpaceDimensions.ID("hoverbike"),
                    () -> class_1299.class_1300.<Hoverbike>method_5903(Hoverbike::new, class_1311.field_17715).method_17687(2.0F, 2.0F)
                            .method_27300(1).method_27299(64).method_5905("zenvalio:hoverbike"));

    public static RegistrySupplier<class_1792> HOVERBIKE_BOX = ModItems.CreateEntitySpawnerItem("hoverbike_box", "hoverbike");

    protected Hoverbike(class_1299<? extends class_1308> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static void init() {
        EntityAttributeRegistry.register(() -> HOVERBIKE.get(), () -> class_1308.method_26828().method_26868(class_5134.field_23716, 40).method_26868(class_5134.field_23719, 0.25));

        reg_controls("hoverbike_input_packet");
    }

    @Override
    public void method_5773() {

        if (this.method_5782()) {
            // HandleFuel decides whether this update may fly; on false only the base update runs.
            if (!HandleFuel(TechConfig.hoverbike_fuel_per_liquid)) {
                super.method_5773();
                return;
            }

            class_1297 pass = this.method_5685().get(0);

            pass.field_6017 = 0;
            this.field_6017 = 0;

            class_243 rot = pass.method_5720();
            // Yaw copies the rider's directly, without the -90 offset the shuttle and mining unit
            // use.
            this.method_5710(pass.method_36454() - 0, this.method_36455());
            double hFactor = 0;

            // Only forward thrust is read here; side inputs have no effect.
            if (pressingForward) {
                hFactor = 2;
            }

            class_243 v = this.method_18798();
            // Holding jump lifts only while boost_ticks remain, spending one per update; at 0 the
            // lift is dropped.
            int lift = pressingJump ? 1 : 0;
            if (lift > 0) {
                if (boost_ticks < 1)
                    lift = 0;
                else
                    boost_ticks--;
            }
            // Hover while there is ground close below
            for (int y = 1; y < 3 && lift < 1; y++)
                for (int x = -1; x < 2 && lift < 1; x++)
                    for (int z = -1; z < 2 && lift < 1; z++) {
                        // Checks the 3×3 columns one and two blocks below. The first state with
                        // method_26215 false sets lift and refills boost_ticks to 50, and the
                        // lift<1 conditions end the scan. A jump that already set lift skips the
                        // scan, so it does not refill the boost.
                        class_2680 bunder = this.method_37908().method_8320(this.method_24515().method_10069(x, -y, z));
                        if (!bunder.method_26215()) {
                            lift = 1;
                            boost_ticks = 50;
                        }
                    }
            // Lift adds 0.015 upward. Without it the bike falls 0.2 more per update until vertical
            // speed is -0.5 or lower, then it is held at -0.5 (0, -0.2, -0.4, -0.6, then -0.5).
            switch (lift) {
                case 1:
                    this.method_5875(true);
                    this.method_18799(this.method_18798().method_1031(0, 0.015, 0));
                    break;
                case 0:
                default:
                    this.method_5875(true);
                    if (v.field_1351 > -.5)
                        this.method_18799(this.method_18798().method_1031(0, -0.2, 0));
                    else
                        this.method_18800(v.field_1352, -.5, v.field_1350);
                    break;
            }

            double mag = 0.05;
            this.method_24830(false);
            // While forward is held, thrust adds 0.05*2 = 0.1 of the look vector's x and z
            // components; the look vector's y component is not used.
            this.method_18799(this.method_18798().method_1031(rot.field_1352 * mag * hFactor, 0, rot.field_1350 * mag * hFactor));

            if (pressingJump)
                pressingJump = false;
            if (pressingForward)
                pressingForward = false;
            // Plays on every 6th update. Pitch is 0.75, or 1.125 when hFactor is 2, plus rd.
            if (soundtick++ > 4) {
                soundtick = 0;
                float rd = (float) this.method_37908().field_9229.method_43058() * .25f;

                float accf = 1;
                if (hFactor > 1.5)
                    accf = 1.5f;

                this.method_5783(ModSounds.SOUND_EVENT_VOOM, 1f, .75f * accf + rd);
                method_37908().method_43129(null, this, ModSounds.SOUND_EVENT_VOOM, class_3419.field_15254, .65f, .75f * accf + rd);
            }
        } else
            this.method_5875(false);
        super.method_5773();
    }
}
