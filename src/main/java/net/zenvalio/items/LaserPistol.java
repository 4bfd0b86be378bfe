/*
 * An energy-driven beam weapon. Using it starts a long use action, and releasing it fires one
 * hitscan shot whose damage grows with hold time. shootlaser traces a 250-block ray against blocks
 * and entities, damages the nearer target, spawns particles, plays a sound and takes one unit from
 * the stack's energy tag. Two pairs of accessors share that tag key: the lowercase pair inside
 * this class, and the PulseEnergyItem pair used by the tooltip and the item bar, whose scale comes
 * from GetMax.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.zenvalio.ModSounds;
import net.zenvalio.screens.Helper;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3966;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class LaserPistol extends class_1811 implements PulseEnergyItem {
	/**
	 * Default charge for a stack with no energy key. Both getEnergy and GetEnergy fall back to it,
	 * including in LaserRifle, where GetMax is 250 instead.
	 */
	public int max_energy() {return 100;}
	static public final RegistrySupplier<class_1792> LASER_PISTOL = ModItems.RegisterItem("laser_pistol", new LaserPistol(ModItems.prop()));
	public LaserPistol(class_1792.class_1793 properties) {
		super(properties);
	}
	public static void init() {
		
	}
    public Predicate<class_1799> method_19268() {
        return NO_PROJECTILES;
    }
    
    @Override
    public int method_24792() {
        return 12;
    }
	
	/**
	 * Rejects every stack, so method_19268 accepts no ammunition.
	 */
	public static final Predicate<class_1799> NO_PROJECTILES = (stack) -> {
		return false;
	};

	/**
	 * Use lasts up to 8000 ticks; shootlaser turns remaining ticks back into held ticks by
	 * subtracting from this same 8000.
	 */
	public int method_7881(class_1799 itemStack) {
		return 8000;
	}
	
	/**
	 * Unlike GetEnergy, this writes the default 100 into the tag when the key is missing, so after
	 * the first shot the tooltip starts showing Energy.
	 */
	int getEnergy(class_1799 itemStack) {
		class_2487 tag = itemStack.method_7948();
		int energy = max_energy();
		if(tag.method_10545("energy"))
			energy = tag.method_10550("energy");
		else {
			tag.method_10569("energy", energy);
			itemStack.method_7980(tag);
		}
		return energy;
	}
	
	void setEnergy(class_1799 itemStack, int energy) {
		class_2487 tag = itemStack.method_7948();
		tag.method_10569("energy", energy);
		itemStack.method_7980(tag);
	}
	
	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 interactionHand) {
		// Only begins the use action and raises method_7919 by 2. The shot itself comes later, on
		// release, or on use ticks in LaserRifle.
		class_1799 itemStack = player.method_5998(interactionHand);
		player.method_6019(interactionHand);
		itemStack.method_7974(itemStack.method_7919() + 2);
		return class_1271.method_22428(itemStack);
	}
   
	public class_1839 method_7853(class_1799 itemStack) {
		return class_1839.field_8953;
	}
	
	public static float getPullProgress(int useTicks) {
	      // Fraction of a 30-tick charge, capped at 1: 15 ticks gives 0.5, and 45 ticks gives 1.
	      float progress = useTicks / 30.0F;
	      if (progress > 1.0F) {
	         progress = 1.0F;
	      }

	      return progress;
	  }
	
	
	
	public static void beam_hit_particles(class_243 hitPos, class_1937 world) {
		// Four particles, each offset on every axis by method_43058()*0.1 and given a random
		// velocity of the same form.
		for(int i=0;i<4;i++) {
			world.method_8406(class_2398.field_11239, hitPos.field_1352 + world.field_9229.method_43058()*0.1, hitPos.field_1351 + world.field_9229.method_43058()*0.1, hitPos.field_1350 + world.field_9229.method_43058()*0.1, 
					world.field_9229.method_43058()*0.1, world.field_9229.method_43058()*0.1, world.field_9229.method_43058()*0.1);
		}
	}
	
	@Nullable
    private class_3966 raycastEntities(class_1937 world, class_1297 shooter, class_243 start, class_243 end, double maxDistance) {
        class_1297 closestEntity = null;
        class_243 hitPos = null;
        // Distances stay squared to compare without square roots. The test below is strict, so a
        // hit at exactly maxDistance is rejected.
        double closestDistSq = maxDistance * maxDistance;
        
        // Create a slightly larger box for initial entity detection
        class_238 bigBox = new class_238(start, end).method_1014(0.3);
        
        // Get potential entities
        List<class_1297> candidates = world.method_8333(
            shooter,
            bigBox,
            entity -> entity != shooter && !entity.method_7325()
        );

        // Check each candidate for actual intersection
        for (class_1297 candidate : candidates) {
        	// Widens each target box by 0.1 on every side, so a ray passing that close still
        	// counts. method_992 yields the point where the segment enters the box, if any.
        	class_238 targetBox = candidate.method_5829().method_1014(0.1);
            
            // Try to find intersection
            Optional<class_243> optionalHit = targetBox.method_992(start, end);
            
            if (optionalHit.isPresent()) {
                double distSq = start.method_1025(optionalHit.get());
                // Keeps only the nearest entry point, so with two targets on the line the front
                // one is returned.
                if (distSq < closestDistSq) {
                    closestDistSq = distSq;
                    closestEntity = candidate;
                    hitPos = optionalHit.get();
                }
            }
        }

        return closestEntity != null ? 
            new class_3966(closestEntity, hitPos) : 
            null;
    }
	
	void shootlaser(class_1309 livingEntity, class_1937 level, class_1799 itemStack, int remainingUseTicks, int ovr_damage) {
		// Only players fire, and outside creative only while energy is left; any other living
		// entity does nothing.
		if(livingEntity instanceof class_1657 player && (player.method_7337() || this.getEnergy(itemStack) > 0)) {
	        // Calculate ray origin and direction
            class_243 eyePos = livingEntity.method_5836(1.0f);
            class_243 lookVec = livingEntity.method_5828(1.0f).method_1029();
            double maxDistance = 250.0;
            class_243 endPos = eyePos.method_1019(lookVec.method_1021(maxDistance));

            // Block raycast
            class_239 blockHit = level.method_17742(new class_3959(
                eyePos,
                endPos,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                livingEntity
            ));

            // Entity raycast
            double blockDistance = blockHit.method_17783() == class_239.class_240.field_1332 ? 
                blockHit.method_17784().method_1022(eyePos) : Double.MAX_VALUE;
            // blockDistance is Double.MAX_VALUE when the block ray has no field_1332 hit, so any
            // entity hit then wins.
            class_3966 entityHit = raycastEntities(
            		level,
                    livingEntity,
                    eyePos,
                    endPos,
                    maxDistance
             );
            
            // This is a true distance, not a squared one, so it compares directly with
            // blockDistance. Ties go to the entity, because the check below uses <=.
            double entityDistance = entityHit != null ? 
            		entityHit.method_17784().method_1022(eyePos) : Double.MAX_VALUE;

            // Apply damage to closest entity hit
            if (entityHit != null && entityDistance <= blockDistance) {
                class_1297 target = entityHit.method_17782();
                // With ovr_damage 0, damage comes from hold time. Released after 15 ticks,
                // remainingUseTicks is 7985, progress is 0.5 and damage is 6; after 30 ticks or
                // more, damage is 8.
                float dmg = ovr_damage > 0 ? ovr_damage : 4 + getPullProgress(8000 - remainingUseTicks)*4;
                target.method_5643(level.method_48963().method_48831(), dmg);
                beam_hit_particles(entityHit.method_17784(), level);
            }
            else if(blockHit.method_17783() == class_239.class_240.field_1332) {
            	// A block hit with no nearer entity only produces particles; if both rays miss
            	// there are none, but the sound and energy cost still follow.
            	beam_hit_particles(blockHit.method_17784(), level);
            }
            float pitch_dif = this instanceof LaserRifle ? 0f : 0.5f;
            // Pitch is 1/(r*0.4+1.2+pitch_dif), with r from method_43057. At r=0 that is about
            // 0.59 for the pistol and 0.83 for the rifle.
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), this instanceof LaserRifle ? ModSounds.SOUND_EVENT_RIFLE_PEW : ModSounds.SOUND_EVENT_RIFLE_PEW, class_3419.field_15254, 1.0F, 1.0F / (livingEntity.method_6051().method_43057() * 0.4F + 1.2F + pitch_dif));
            //update ammo
            if (!player.method_7337()) {
                int energy = this.getEnergy(itemStack);
                // The > 0 check keeps the stored value from going negative; creative players never
                // pay and can fire at 0.
                if(energy > 0)
                	setEnergy(itemStack, energy - 1);
             }
		}
	}
	
   class_5819 random = class_5819.method_43047();
   
   
   public void method_7840(class_1799 stack, class_1937 level, class_1309 user, int remainingUseTicks) {
      // Release path: fires once with ovr_damage 0, so damage depends on hold time. LaserRifle
      // inherits this, so releasing the rifle fires one extra shot.
      this.shootlaser(user, level, stack, remainingUseTicks, 0);
   }

   @Override
   public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 context) {
      // Stacks without an energy key show no line, even though GetEnergy would report the default.
      if(!stack.method_7948().method_10545("energy")) { return; }
      int energy = GetEnergy(stack);
      tooltip.add(Helper.Translate("Energy: " + energy).method_27692(class_124.field_1075));
   }
   
   @Override
   public boolean AcceptsBattery() {
	   return true;
   }

@Override
public int GetMax() {
	return 100;
}

@Override
public int GetEnergy(class_1799 stack) {
	// Reads without writing; a missing key gives max_energy(), which is 100 for both guns.
	if(stack.method_7948().method_10545("energy")) 
		return stack.method_7948().method_10550("energy");
	return max_energy();
}

@Override
public void SetEnergy(class_1799 stack, int energy) {
	stack.method_7948().method_10569("energy", energy);
}

public boolean method_31567(class_1799 itemStack) {
    return true;
 }

 public int method_31569(class_1799 itemStack) {
	 int energy = this.GetEnergy(itemStack);

    // Bar width out of 13: 50 of 100 gives Math.round(6.5) = 7, and 250 of 250 gives 13.
    return Math.round(energy * 13.0F / GetMax());
 }

 public int method_31571(class_1799 itemStack) {
	 int energy = this.GetEnergy(itemStack);
	 float fill = (float)energy / GetMax();
    // fill is the charge fraction and the first argument is 1 minus it, so a full gun passes 0 and
    // an empty one passes 1.
    return class_3532.method_15353(1.0F - fill, fill, 0.0F);
 }
}
