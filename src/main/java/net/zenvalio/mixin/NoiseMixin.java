/*
 * Repaints the top surface of this mod's dimensions after vanilla buildSurface finishes a chunk.
 * For each of the 256 columns it reads the block at the height from method_12005. Where that block
 * is scorched soil or moon soil, it mixes a seeded noise value with a per-column hash to choose a
 * replacement soil, and sometimes places a rock pile above. The noise is cached in static fields
 * and rebuilt when the region's seed changes. The hashes depend only on x and z, so the same seed
 * and coordinates give the same result.
 */
package net.zenvalio.mixin;

import net.zenvalio.ModBlocks;
import net.zenvalio.worldgen.InfestedSoil;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_2919;
import net.minecraft.class_3233;
import net.minecraft.class_3754;
import net.minecraft.class_5138;
import net.minecraft.class_5216;
import net.minecraft.class_5321;
import net.minecraft.class_5820;
import net.minecraft.class_7138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3754.class)
public class NoiseMixin
{
	/**
	 * Built from the seed of the world being generated, and built again when a world with another
	 * seed is generated.
	 */
	private static class_5216 soilNoise = null;
	/**
	 * This is the seed the cached noise was built from, compared with region.method_8412 for every
	 * chunk.
	 */
	private static long soilNoiseSeed;
    /**
     * The multiplications wrap on int overflow. The xor-shifts fold high bits downward, so the low
     * 8 bits that callers use depend on both coordinates.
     */
    private static int hash2D(int x, int z) {
        int h = x * 374761393 + z * 668265263;
        h = (h ^ (h >> 13)) * 1274126177;
        return h ^ (h >> 16);
    }
    
    @Inject(method = "buildSurface", at = @At("TAIL"))
    private void postProcessSurface(
        class_3233 region, class_5138 structures, class_7138 random, class_2791 chunk, CallbackInfo ci) 
    {
        
    	class_5321<class_1937> dimKey = region.method_8410().method_27983();
        // Only an exact "zenvalio" namespace passes this check.
        if (!dimKey.method_29177().method_12836().equals("zenvalio")) return;

        // Apply only to this mod's dimensions
        
        class_2338.class_2339 pos = new class_2338.class_2339();
        int minX = chunk.method_12004().method_8326();
        int minZ = chunk.method_12004().method_8328();
        // The noise is built on first use or after a seed change. The cache is static and shared
        // by every generator instance, so alternating between worlds with different seeds rebuilds
        // it each time.
        if(soilNoise ==null || soilNoiseSeed != region.method_8412()) 
        	{ soilNoise = class_5216.method_31927(new class_2919( new class_5820(region.method_8412())), 0, new double[] {1.0}); soilNoiseSeed = region.method_8412(); }
        
        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                int x = minX + dx;
                int z = minZ + dz;
                int y = chunk.method_12005(class_2902.class_2903.field_13194, dx, dz);
                pos.method_10103(x, y, z);
                

                class_2680 state = chunk.method_8320(pos);

                // Top surface blocks only
                if (state.method_27852(ModBlocks.SCORCHED_SOIL.get())) {
                    // Noise is sampled with x and z scaled by 0.03 and y by 0.3. The low byte of
                    // the hash is mapped to 0..1, shifted to -0.5..0.5 and scaled to ±0.2 before
                    // being added.
                    double n = soilNoise.method_27406(x * 0.03, y * 0.3, z * 0.03);
                	int h = hash2D(x, z);

                    double r = (h & 255) / 255.0;   // 0..1
                    double value = n + (r - 0.5) * 0.4;
                    
                    int h2 = hash2D(x + 3812, z + 3817);
                    var r2 = (h2 & 255) / 255.0;
                    // Only low bytes 254 and 255 pass this test, about 2 columns in 256. The
                    // offset coordinates give a hash that is independent of the one used for
                    // value.
                    if(r2 > 0.995) 
                    { chunk.method_12010(pos.method_10084(), ModBlocks.ROCKPILE_A.get().method_9564(), false); }
                    
                    // Above 0.4 the block becomes wasteland soil, or infested soil when a third
                    // hash's low byte exceeds 225 (30 of 256 values). Above 0.25 it becomes moon
                    // soil 3 and above 0.1 moon soil 2. At 0.1 or below, scorched soil stays.
                    if (value > 0.4)
                     {
                     	int infestHash = hash2D(x + 7812, z + 2817) &  255;
                        
                     	if(infestHash > 225)
                     		chunk.method_12010(pos, InfestedSoil.INFESTED_SOIL.get().method_9564(), false); 
                     	else 	{
                     	chunk.method_12010(pos, ModBlocks.WASTELAND_SOIL.get().method_9564(), false); }}
                    else if (value > 0.25) 
                    { chunk.method_12010(pos, ModBlocks.MOON_SOIL_3.get().method_9564(), false); 
                    }
                    else if (value > 0.1)  
                    { chunk.method_12010(pos, ModBlocks.MOON_SOIL_2.get().method_9564(), false); 
                    }
                }
                // state still holds the block read before any replacement, so a column changed by
                // the scorched branch cannot also enter this one.
                if (state.method_27852(ModBlocks.MOON_SOIL.get())) {
                    double n = soilNoise.method_27406(x * 0.03, y * 0.3, z * 0.03);
                	int h = hash2D(x, z);

                    double r = (h & 255) / 255.0;   // 0..1
                    double value = n + (r - 0.5) * 0.4;
                    
                    int h2 = hash2D(x + 3812, z + 3817);
                    var r2 = (h2 & 255) / 255.0;
                    // Low bytes 253 to 255 pass this test, about 3 columns in 256, which is denser
                    // than on scorched soil.
                    if(r2 > 0.99) 
                    { chunk.method_12010(pos.method_10084(), ModBlocks.ROCKPILE_A.get().method_9564(), false); }
                    
                    
                    // Above 0.3 the block becomes dark soil, above 0.25 moon soil 3 and above 0.1
                    // moon soil 2. Otherwise the moon soil stays.
                    if (value > 0.3) 
                    { chunk.method_12010(pos, ModBlocks.DARK_SOIL.get().method_9564(), false); 
                    }
                    else if (value > 0.25) 
                    { chunk.method_12010(pos, ModBlocks.MOON_SOIL_3.get().method_9564(), false); 
                    }
                    else if (value > 0.1) 
                    { chunk.method_12010(pos, ModBlocks.MOON_SOIL_2.get().method_9564(), false); 
                    }
                }

            }
        }
    }
}
