/*
 * Applies planet hazards to living entities once every 40 server ticks, at the tail of tick. In a
 * dimension that is in PlanetConfigs.planet_id_map and is not field_25179, it reads the planet's
 * suffocate, temperature and pressure settings. It scans worn armor, drains helmet oxygen, moves a
 * per-item thermo value toward heat or cold, and then deals pressure, suffocation and temperature
 * damage. In any other dimension it resets thermo on thermal armor to 0. The flags sheltered and
 * protectedEnviro carry the results of the early checks down to the damage steps.
 */
package net.zenvalio.mixin;

import java.util.Map;

import net.zenvalio.PlanetConfigs;
import net.zenvalio.StarshipDimension;
import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.RocketShipV3;
import net.zenvalio.vehicles.SpaceVehicle;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class EnvironmentCheckMixin extends class_1297
{	
	@Shadow protected abstract void method_30127();

	@Shadow public abstract Iterable<class_1799> method_5661();

	/**
	 * Because this method is shadowed, its null-returning body is not used. Calls resolve to the
	 * target's method_6088, whose map is checked for the breathable effect below.
	 */
	@Shadow private Map<class_1291, class_1293> method_6088() { return null; }

	class_1657 ppp;

    protected EnvironmentCheckMixin(class_1299<? extends class_1309> entityType, class_1937 world)
    {
        super(entityType, world);
    }
    
    @Inject(at = @At("TAIL"), method = "tick")
    private void onTick(CallbackInfo info) {
    	// Runs only when field_9236 is false and method_8503 is non-null, since the tick counter
    	// comes from that object.
    	if(!this.method_37908().field_9236)
    	{
    	if(method_37908().method_8503() != null)
    	{
    	int tick = method_37908().method_8503().method_3780();
    	// The work runs on counter values 0, 40, 80 and so on, so every damage amount below is
    	// dealt at most once per 40 ticks, not once per tick.
    	if((tick % 40)==0)
    	{
    	
    	// Mobs whose method_5653 value is listed in environmental_immune_mobs skip every hazard.
    	if(PlanetConfigs.environmental_immune_mobs.contains(this.method_5653()))
    		return;
    	
        class_1297 e = (class_1297)(Object)this;
        class_5321<class_1937> id = this.method_37908().method_27983();
        
        if(e instanceof class_1657)
        {
        	// Players for whom method_7337 or method_7325 is true return here. Non-player entities
        	// go straight on.
        	class_1657 player =((class_1657)e);
        	if(player.method_7337())
        		return;
        	if(player.method_7325())
        		return;
        }
        //made it this far means not a creative or spectator player     
        
        if(id !=  class_1937.field_25179 && PlanetConfigs.planet_id_map.containsKey(id))
        {
        	PlanetConfigs.PlanetDef pd =PlanetConfigs.planet_id_map.get(id);
        	// In starship dimensions, a fall below y -64 moves the entity to the portal position,
        	// centered on the block (+0.5) and 1.5 above it.
        	if(pd.dim_id_path.contains("starship"))
        	{
        		if(this.method_23318() < -64)
        		{
        			this.method_5859(StarshipDimension.starship_dimension_portal_pos.method_10263()+.5, StarshipDimension.starship_dimension_portal_pos.method_10264()+1.5, StarshipDimension.starship_dimension_portal_pos.method_10260()+.5);               
        		}
        	}
        	
        	// Pressure below 2 counts as low and above 3 as high. Only high pressure is acted on,
        	// at the damage step.
        	boolean protectedEnviro = !pd.suffocate;
        	int actual_temp = pd.temperature;
        	boolean loPressure = pd.pressure < 2;
        	boolean hiPressure = pd.pressure > 3;
        	
        	// day night check
        	if(actual_temp > 0 && pd.pressure == 0)
        	{
        		// Only warm planets with pressure 0 lose one temperature step, and only when
        		// method_8311 is false for the entity's block or method_8530 is false. For
        		// example, temperature 3 in shade becomes 2.
        		boolean under_sun = method_37908().method_8311(this.method_24515());
        		if(!under_sun || !method_37908().method_8530())
        			actual_temp--;
        	}
        	// Temperature 2 is neutral. Temperature 4 gives +2 per check and 0 gives -2.
        	int temp_change = actual_temp-2;
        	
        Iterable<class_1799> armorset = this.method_5661();
          
              int armor_level = 0;
              int coolarmor = 0;
              int pressure_armor = 0;
              boolean oxygen_supplied = false;
              int armor_heat_defense = 0;
	          Map<class_1291, class_1293> effects = this.method_6088();
	          boolean sheltered = false;
	          // Sheltered means protection from the planet itself or from the breathable effect.
	          // It blocks pressure damage and thermal change, while the vehicle and suit
	          // protection set later only set protectedEnviro.
	          if(protectedEnviro || effects.containsKey(BreatheableStatusEffect.EFFECT.get()))
	          {
	        	  sheltered = true;
	        	  protectedEnviro = true;
	          }
	          
	          // check rocketship armor status
	          if(!protectedEnviro && this.method_5765())
	          {
	        	  class_1297 v = this.method_5854();
	         	if(v instanceof RocketShip || v instanceof RocketShipV3)
	        	{
	         		// Upgrade 3 on a ridden rocket or space vehicle blocks suffocation and thermal
	         		// change. It leaves sheltered false, so high pressure still deals damage.
	         		if(((RocketShip)this.method_5854()).HasUpgrade(3))
	         		protectedEnviro = true;
	        	}
	         	if(v instanceof SpaceVehicle)
	         	{
	         		if(((SpaceVehicle)this.method_5854()).HasUpgrade(3))
	             		protectedEnviro = true;
	         	}
	          }
	          
	          // The empty-stack constant means no thermal armor was found. The thermal step
	          // compares against it by reference.
	          class_1799 thermoArmor = class_1799.field_8037;
	          // Each matching piece overwrites armor_heat_defense and thermoArmor, so the last
	          // matching piece in iteration order decides both. armor_level counts pieces by their
	          // zenvalio key. For example, four reinforced pieces give armor_level 4 and
	          // pressure_armor 4.
	          for(class_1799 it : armorset) {
            	  String key = it.method_7909().method_7876();
            	  if(key.contains("enviro_armor")) { armor_heat_defense = 1; thermoArmor = it; }
            	  if(key.contains("cooling_armor")) { armor_heat_defense = 2; thermoArmor = it; }
            	  if(key.contains("reinforced_armor")) { armor_heat_defense = 3; thermoArmor = it; }
            	  
            	  if(key.contains("zenvalio.enviro")) armor_level++;
            	  if(key.contains("zenvalio.cooling"))  { armor_level++;  coolarmor++; }
            	  if(key.contains("zenvalio.enhanced")) { armor_level++; }
            	  if(key.contains("zenvalio.reinforced"))  { armor_level++; pressure_armor++; coolarmor++;}
              }
	          
	          // Helmets are drawn on when the entity is unprotected, or when it is protected but
	          // method_5669 is below 290. Each helmet with a level above 0 loses one level per
	          // check, and method_5855 is set to 300.
	          if(!protectedEnviro || this.method_5669() < 290)
	          {
	        	  for(class_1799 it : armorset) {
	            	  String key = it.method_7909().method_7876();
	            	  if(key.contains("enviro_helmet") || key.contains("cooling_helmet") ||
	            			  key.contains("reinforced_helmet") || key.contains("enhanced_helmet"))
	            	  {
	            		  class_2487 otag = it.method_7911("oxygen");
	            		  // A helmet without a level key, or with level 0, supplies nothing, which
	            		  // leaves oxygen_supplied false.
	            		  if(otag.method_10545("level"))
	              	   	  {
	            			  int lvl = otag.method_10550("level");
	            			  if(lvl > 0)
	            			  {
	            				  lvl--;
	            				  otag.method_10569("level", lvl);
	            				  oxygen_supplied = true;
	            				  this.method_5855(300);
	            			  }
	            		  }
	            	  }
	        	  }
	        	  
	          }
	          boolean tooHot = false;
	          boolean tooCold = false;
	          
	          if(thermoArmor != class_1799.field_8037)
		  	  {
	        	  class_2487 otag = thermoArmor.method_7948();
	        	  int temp = otag.method_10550("thermo");
	        	  if(!sheltered && !protectedEnviro)
	        	  {
	        		  if(temp_change > 0)
	        		  {
	        			  double chance = 0;
	        			  // Heat is added only when a random draw exceeds chance. Defense 1, 2 and
	        			  // 3 therefore block about 10%, 50% and 75% of checks, and no defense
	        			  // blocks almost none. For example, temp_change 2 with defense 2 adds 2
	        			  // on about half the checks.
	        			  switch(armor_heat_defense)
	        			  {
	        			  case 1: chance = .10;break;
	        			  case 2: chance = .50;break;
	        			  case 3: chance = .75; break;
	        			  }
	        			  
	        			  if( this.method_37908().field_9229.method_43058() > chance)
	        				  temp += temp_change;
	        		  }
	        		  else if(temp_change < 0)
	        		  {
	        			  	// nearby heat sources reduce the cold
	        		  		for(int i=-1; i<2;i++)
	        		  		for(int j=-1; j<2;j++)
	             			for(int k=-1; k<2;k++)
	         	        	{
	         	        		// Each block in the 3x3x3 cube around the entity's block that is
	         	        		// one of the seven listed blocks raises temp_change by one. For
	         	        		// example, -2 with three such blocks nearby becomes +1.
	         	        		class_2248 bb = this.method_37908().method_8320(this.method_24515().method_10069(i, j, k)).method_26204();
	         	        		if(bb == class_2246.field_10092 || bb == class_2246.field_10164 || bb == class_2246.field_27098 || bb == class_2246.field_10036
	         	        				|| bb == class_2246.field_22089 || bb == class_2246.field_17350 || bb == class_2246.field_23860)
	         	        			temp_change++;
	         	        	}
	        	        	 
	        	        	 // This applies only on a random draw above 0.75, about one check in
	        	        	 // four. A positive temp_change is applied only while temp is below
	        	        	 // zero, so nearby heat sources pull cold armor back up but do not
	        	        	 // heat it.
	        	        	 if((temp_change <= 0 || temp < 0) && this.method_37908().field_9229.method_43058() > .75)
	        	            		temp += temp_change;
	        	        	  
	        	  
	        		  	}
	        	  }
	        	  else
	        	  {
	        		  // For protected or sheltered entities, thermo drifts one step toward zero
	        		  // per check.
	        		  if(temp > 0)
	        			  temp--;
	        		  if(temp <0)
	        			  temp++;
	        	  }
	        	  // The flags are set only when this check pushes temp past ±100. A stored 100
	        	  // with no gain in this check deals no damage.
	        	  if(temp > 100) { temp = 100; tooHot = true; }
	        	  if(temp < -100) { temp = -100; tooCold = true; }
	        	  
	        	  otag.method_10569("thermo", temp);
	          	
		  	}
	          
	          if(armor_level > 0) 
	          {
	        	// Armored entities in the starship dimension are returned to one block above the
	        	// portal once they fall below y 0. This is a higher line than the -64 used for
	        	// every entity earlier.
	        	if(id == StarshipDimension.STARSHIP_DIM_ID)
	        	{
	              if(this.method_23318() < 0)
	           	  {
	           		  class_2338 pp = StarshipDimension.starship_dimension_portal_pos;
	           		  this.method_5859(pp.method_10263(), pp.method_10264()+1, pp.method_10260());
	           	  }
	        	}
	          }
	          
	          // More than three counted pieces plus oxygen drawn in this check make a full suit.
	          // The suit stops suffocation damage only, because the thermal change has already
	          // been applied and the pressure step reads sheltered.
	          if(armor_level > 3 && oxygen_supplied)  // complete oxygen suit
	          {
	        	  protectedEnviro = true;
	          }
	          
	          // High pressure deals 4 per check unless the entity is sheltered or wears four
	          // pressure pieces.
	          if(!sheltered && pressure_armor < 4 && hiPressure)
	          {
	        	  this.method_5643(method_37908().method_48963().method_48823(), 4.0f);
	          }
	          
	          
	          if(!protectedEnviro)
	          {
	        	  // Any entity that is still unprotected at this point takes 4 damage per check.
	        	  int damage = 4;
	        	  this.method_5643(method_37908().method_48963().method_48830(), damage);
	        	  
	          }
	          
	          // apply temperature damage
	          if(tooHot) {
	        	  // Overheating calls method_20803(20) and deals 1 damage, or 3 damage on planets
	        	  // with temperature 4.
	        	  this.method_20803(20);
	        	  int damage = 1;
	        	  switch(pd.temperature) {
	        	  case 4: damage=3; break;
	        	  }
	        	  this.method_5643(method_37908().method_48963().method_48794(), damage);
	          }
	          if(tooCold) {
	        	  // Overcooling adds 10 to method_32312 and deals 1 damage.
	        	  this.method_32317(this.method_32312()+10);
	        	  this.method_5643(method_37908().method_48963().method_48836(), 1.0f);
	          }
	          
      } // end if player IS in Dimension changes
      else // not IN dimension (i.e. overworld etc.)
      {
    	  // reset the armor temperature
    	  Iterable<class_1799> armorset = this.method_5661();
    	  // Outside planet dimensions, thermal armor whose tag has a thermo key is reset to 0, so
    	  // stored heat or cold does not carry over.
    	  for(class_1799 it : armorset) {
        	  String key = it.method_7909().method_7876();
        	  if(key.contains("enviro_armor") || key.contains("cooling_armor") || key.contains("reinforced_armor"))
        	  {
        		  if(it.method_7985())
        		  {
        			class_2487 otag = it.method_7969();
            		
            		  if(otag.method_10545("thermo"))
              		  {
            			  otag.method_10569("thermo", 0);
            	  }}
          }}
    	  
      }
        	}
      }
    }
    }
}
