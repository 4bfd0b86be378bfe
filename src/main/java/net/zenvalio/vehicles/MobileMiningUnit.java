/*
 * Slow ridden mining vehicle that digs out blocks around itself as it moves. Each update with a
 * rider and fuel sets its yaw from the rider and applies slow forward thrust. It then applies
 * gravity or a small jump lift and clears the input flags. Last, it plays a sound and breaks
 * qualifying blocks in a 6×3×6 volume around its position.
 */
package net.zenvalio.vehicles;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.LinkedList;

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
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

public class MobileMiningUnit extends SpaceVehicle {

    public static RegistrySupplier<class_1299<MobileMiningUnit>> MMU = SpaceDimensions.ENTITIES
            .register(new class_2960("zenvalio", "mmu"),
                    () -> class_1299.class_1300.<MobileMiningUnit>method_5903(MobileMiningUnit::new, class_1311.field_17715).method_17687(2.0F, 2.0F)
                            .method_27300(1).method_27299(64).method_5905("zenvalio:mmu"));

    public static RegistrySupplier<class_1792> MMU_BOX = ModItems.CreateEntitySpawnerItem("mmu_box", "mmu");

    protected MobileMiningUnit(class_1299<? extends class_1308> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static void init() {
        EntityAttributeRegistry.register(() -> MMU.get(), () -> class_1308.method_26828().method_26868(class_5134.field_23716, 40).method_26868(class_5134.field_23719, 0.25));

        reg_controls("mmu_input_packet");
    }

    @Override
    public void method_5773() {

        if (this.method_5782()) {

            // HandleFuel runs with miningunit_fuel_per_liquid; on false only the base update runs
            // and nothing is mined.
            if (!HandleFuel(TechConfig.miningunit_fuel_per_liquid)) {
                super.method_5773();
                return;
            }

            class_1297 pass = this.method_5685().get(0);

            pass.field_6017 = 0;
            this.field_6017 = 0;

            class_243 rot = pass.method_5720();
            // Body yaw is the rider's yaw minus 90 degrees.
            this.method_5710(pass.method_36454() - 90, this.method_36455());
            double hFactor = 0;

            if (pressingForward) {
                // Forward adds 0.03*0.75 = 0.0225 of the look vector's x and z per update.
                hFactor = 0.75f;
            }

            class_243 v = this.method_18798();
            // Jump lifts only while boost_ticks remain. The scan below never sets lift, so nothing
            // here refills the boost.
            int lift = pressingJump ? 1 : 0;
            if (lift > 0) {
                if (boost_ticks < 1)
                    lift = 0;
                else
                    boost_ticks--;
            }
            for (int y = 1; y < 3 && lift < 1; y++)
                for (int x = -1; x < 2 && lift < 1; x++)
                    for (int z = -1; z < 2 && lift < 1; z++) {
                        class_2680 bunder = this.method_37908().method_8320(this.method_24515().method_10069(x, -y, z));
                        if (!bunder.method_26215()) {
                        }
                    }
            // Lift adds only 0.005 upward. Without it the unit falls 0.2 more per update and is
            // held at -0.5, and method_5875 is not called on that path.
            switch (lift) {
                case 1:
                    if (pressingJump) {
                        this.method_5875(true);
                        this.method_18799(this.method_18798().method_1031(0, 0.005, 0));
                    }
                    break;
                case 0:
                default:
                    if (v.field_1351 > -.5)
                        this.method_18799(this.method_18798().method_1031(0, -0.2, 0));
                    else
                        this.method_18800(v.field_1352, -.5, v.field_1350);
                    break;
            }

            double mag = 0.03;
            this.method_24830(false);
            this.method_18799(this.method_18798().method_1031(rot.field_1352 * mag * hFactor, 0, rot.field_1350 * mag * hFactor));

            if (pressingJump)
                pressingJump = false;
            if (pressingForward)
                pressingForward = false;
            // Plays on every 14th update. hFactor never exceeds 0.75, so accf stays 1 and the
            // pitch is 0.75 plus rd.
            if (soundtick++ > 12) {
                soundtick = 0;
                float rd = (float) this.method_37908().field_9229.method_43058() * .25f;

                float accf = 1;
                if (hFactor > 1.5)
                    accf = 1.5f;

                method_37908().method_43129(null, this, ModSounds.SOUND_EVENT_VOOM, class_3419.field_15254, 1f, .75f * accf + rd);
            }

            // Break every soft, non-bedrock block in the volume around the unit
            class_2338 cp = this.method_24515();
            // Offsets -2 to 3 on x and z, at y 0, 1 and 2, give 6*6*3 = 108 positions, one block
            // off-centre toward positive x and z.
            LinkedList<class_2338> breakables = new LinkedList<class_2338>();
            for (int i = -2; i < 4; i++)
                for (int j = -2; j < 4; j++) {
                    breakables.add(cp.method_10069(i, 0, j));
                    breakables.add(cp.method_10069(i, 1, j));
                    breakables.add(cp.method_10069(i, 2, j));
                }
            for (int b = 0; b < breakables.size(); b++) {
                class_2680 cBs = this.method_37908().method_8320(breakables.get(b));
                // A block is broken only when method_26215 is false, it is not
                // class_2246.field_9987, and its method_9520 value is below 4; true and the rider
                // go to method_8651.
                if (!cBs.method_26215() && cBs.method_26204() != class_2246.field_9987 && cBs.method_26204().method_9520() < 4)
                    this.method_37908().method_8651(breakables.get(b), true, pass);
            }
        } else
            this.method_5875(false);
        super.method_5773();
    }
}
