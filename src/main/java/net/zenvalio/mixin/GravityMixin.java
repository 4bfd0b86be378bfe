/*
 * Weakens or strengthens falling for class_1542 entities at the start of each tick in dimensions
 * listed in PlanetConfigs.dims_with_gravity. It adds an offset to the second velocity component
 * while method_24828 and method_5799 are both false, and it skips entities for which method_5740
 * is true.
 */
package net.zenvalio.mixin;

import net.zenvalio.PlanetConfigs;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public abstract class GravityMixin extends class_1297
{
     /**
     * @param entityType The specific entity subclass for the entity
     * @param world      The world the entity is in.
     */
    public GravityMixin(class_1299<?> entityType, class_1937 world)
    {
        super(entityType, world);
    }
    
    @Inject(at = @At("HEAD"), method = "tick")
    private void onTick(CallbackInfo info) {
    	if(this.method_5740())
    		return;
    	class_5321<class_1937> sID = this.method_37908().method_27983();
        if(PlanetConfigs.dims_with_gravity.contains(sID))
        {
        	class_243 v = this.method_18798();
        	double ny = v.field_1351;
        	double grav =PlanetConfigs.planet_id_map.get(sID).gravity;
        	// The offset is 0.0325·(1 − gravity). Gravity 0.5 adds 0.01625 per tick, gravity 1
        	// adds nothing, and gravity above 1 pulls down harder. The dimension must also have an
        	// entry in planet_id_map.
        	grav = (0.0325-grav*0.0325);
        	if(!this.method_24828() && !this.method_5799())
        		ny += grav;
        	this.method_18800(v.field_1352, ny, v.field_1350);
        }
    }
}
