/*
 * A water vehicle built on SpaceVehicle. The static fields register its entity type and spawner
 * item, and init must run at setup to register its attributes and its control packet receiver.
 * Each ridden tick burns fuel, keeps riders' air topped up, turns the hull to the first
 * passenger's heading and, in water with forward pressed, pushes it along that passenger's look
 * direction. The pressing flags are cleared once read, and out of water method_5875(false) is
 * applied every tick.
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
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

public class Submarine extends SpaceVehicle {
    /**
     * A 2 by 2 hitbox; the type is built lazily when the registry supplier resolves.
     */
    public static RegistrySupplier<class_1299<Submarine>> SUBMARINE = SpaceDimensions.ENTITIES.register(new class_2960("zenvalio", "submarine"),
            () -> class_1299.class_1300.method_5903(Submarine::new, class_1311.field_17715).method_17687(2.0f, 2.0f).method_27300(1).method_27299(64).method_5905("zenvalio:submarine")
           );
    public static RegistrySupplier<class_1792> SUBMARINE_BOX= ModItems.CreateEntitySpawnerItem("submarine_box","submarine");
    protected Submarine(class_1299<? extends class_1308> entityType, class_1937 level) {
        super(entityType, level);

    }
    /**
     * Sets attribute values 40.0 and 0.25 and registers the control receiver under
     * "submarine_input_packet", which the client must send to for input to reach this type.
     */
    public static void init(){
        EntityAttributeRegistry.register(SUBMARINE::get, () -> class_1308.method_26828()
                .method_26868(class_5134.field_23716, 40.0)
                .method_26868(class_5134.field_23719, 0.25)
        );
        reg_controls("submarine_input_packet");
    }

    public boolean rideableUnderWater(){
        return true;
    }



    @Override
    public void method_5773() {
        // Handle movement and behavior
        if (this.method_5782()) {
            // Same fuel steps as HandleFuel, but each unit lasts
            // TechConfig.hoverbike_fuel_per_liquid ticks; for example a value of 20 with upgrade 5
            // gives 30 ticks.
            if(FuelTicks>0){
                FuelTicks--;
            }
            if(FuelTicks<1) {
                if (FuelRemaining > 0) {
                    FuelRemaining--;
                    FuelTicks=(int)(TechConfig.hoverbike_fuel_per_liquid*(this.HasUpgrade(5)?1.5f:1.0f));
                }
            }
            if(FuelTicks<1) {
                //Can't move w/o fuel
                this.method_5875(false);
                super.method_5773();
                return;
            }
            // The first passenger steers; it exists because this block runs only while ridden.
            class_1297 pass = this.method_5685().get(0);
            // Raises every rider's air by 5 per tick up to 300, so 298 becomes 300.
            for(int p=0;p<this.method_5685().size();p++){
                class_1297 rider = this.method_5685().get(p);
                if(rider.method_5669()<300){
                    rider.method_5855(Math.min(300,rider.method_5669()+5));
                }
            }
            pass.field_6017=0;
            this.field_6017=0;
            class_243 rot = pass.method_5720();
            // Out of water the thrust direction is zeroed, so forward does nothing on land.
            if(!method_5799()){
                rot=class_243.field_1353;
            }
            // Yaw follows the passenger's yaw minus 90 while pitch is kept.
            this.method_5710(pass.method_36454()-90, this.method_36455());
            double hFactor=0;
            if(pressingForward){
                hFactor=2;
            }
            int mode=0;
            switch(mode){
                case 0:
                    this.method_5875(true);
                    break;
                case 1:
                    this.method_5875(true);
                    this.method_18799(this.method_18798().method_1031(0,0.02,0));
                    break;
                default:break;
            }

            // Forward adds 0.05 times 2, that is 0.1, of the look vector to velocity each tick.
            double mag=0.05;
            this.method_24830(false);
            if(this.method_5799()) {
                this.method_18799(this.method_18798().method_1031(rot.field_1352 * mag * hFactor, rot.field_1351 * mag * hFactor, rot.field_1350 * mag * hFactor));
            }
            // Flags are cleared after use, so thrust continues only while control packets keep
            // setting them again.
            if(this.pressingJump){
                this.pressingJump=false;
            }
            if(this.pressingForward){
                this.pressingForward=false;
            }
            // The check runs before the increment, so the sound plays when the counter reaches 13
            // and then restarts from 0, once every 14 ridden ticks.
            if(soundtick++>12) {
                soundtick=0;
                float randomPitch=(float)(this.method_37908().field_9229.method_43058())*0.25f;
                float accel=1.0f;
                if(hFactor>1.5){
                    accel=1.5f;
                }
                this.method_37908().method_43129(null,this,ModSounds.SOUND_EVENT_LOW_VOOM, class_3419.field_15254,1.0f,0.75f);
            }
        }
        // Applies whether ridden or not.
        if(!this.method_5799()){
            this.method_5875(false);
        }
        // Call the superclass tick method
        super.method_5773();
    }

}
