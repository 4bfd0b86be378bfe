/*
 * Applies the same kind of vertical velocity offset to class_1309 entities at the start of tick,
 * using a 0.05 scale. Players for whom method_7337 or method_7325 is true are skipped, and so are
 * mobs listed in gravity_immune_mobs. Other entities in a dims_with_gravity dimension gain the
 * offset while method_24828 and method_5799 are both false.
 */
package net.zenvalio.mixin;

import net.zenvalio.PlanetConfigs;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class GravityMobMixin extends class_1297
{
     /**
     * @param entityType The specific entity subclass for the entity
     * @param world      The world the entity is in.
     */
    public GravityMobMixin(class_1299<?> entityType, class_1937 world)
    {
        super(entityType, world);
    }
    
    @Inject(at = @At("HEAD"), method = "tick")
    private void onTick(CallbackInfo info) {
    	class_5321<class_1937> sID = this.method_37908().method_27983();
    	
    	   class_1309 ve  = (class_1309)(Object)this;
       
    	        if(ve instanceof class_1657)
    	        {
    	        	class_1657 pe =((class_1657)ve);
    	        	if(pe.method_7337())
    	        		return;
    	        	if(this.method_7325())
    	        		return;
    	        }
    	   
    	   if(PlanetConfigs.gravity_immune_mobs.contains(this.method_5653()))
           		return;
        
        if(PlanetConfigs.dims_with_gravity.contains(sID))
        {
        	class_243 v = this.method_18798();
        	double ny = v.field_1351;
        	double grav =PlanetConfigs.planet_id_map.get(sID).gravity;
        	// The offset is 0.05·(1 − gravity), so gravity 0.4 adds 0.03 per tick and gravity 1
        	// adds nothing. The dimension must also have a planet_id_map entry, or get returns
        	// null.
        	grav =(0.05-grav*0.05);
        	
        	if(!this.method_24828() && !this.method_5799())
        		ny += grav;
        	this.method_18800(v.field_1352, ny, v.field_1350);
        }
    }

}
