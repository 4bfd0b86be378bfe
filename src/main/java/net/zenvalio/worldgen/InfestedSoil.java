/*
 * Soil block that reacts when a player steps on it. It spawns a Groundling with a small random
 * sideways push and a fixed upward push, plays a sound at the block, and then breaks the block
 * without drops.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.random.RandomGenerator;

import net.zenvalio.ModBlocks;
import net.zenvalio.items.ModItems;
import net.zenvalio.mobs.Groundling;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;

public class InfestedSoil extends class_2248 {
    public InfestedSoil(class_4970.class_2251 properties) {
        super(properties);
    }

    public static void init() {

    }

    /**
     * Created when the class loads, through CreateInfestedBlock, using the shared ModBlocks.P_SOIL
     * settings.
     */
    public static RegistrySupplier<class_2248> INFESTED_SOIL = CreateInfestedBlock("wasteland_soil_infested", ModBlocks.P_SOIL);

    /**
     * Registers the block under the zenvalio namespace and its block item in one step. Only the
     * block supplier is returned, and the item supplier is dropped.
     */
    public static RegistrySupplier<class_2248> CreateInfestedBlock(String name, class_4970.class_2251 p) {
        final RegistrySupplier<class_2248> tBLOCK = ModBlocks.BLOCKS.register(new class_2960("zenvalio", name), () -> new InfestedSoil(p));

        ModItems.RegisterBlockItem(tBLOCK.get(), name);
        return tBLOCK;
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        super.method_9591(world, pos, state, entity);
        // Only class_1657 entities trigger this; any other entity gets just the parent behaviour.
        if (entity instanceof class_1657) {
            Groundling g = new Groundling(Groundling.GROUNDLING.get(), world);
            g.method_5814(pos.method_10263(), pos.method_10264(), pos.method_10260());
            // Horizontal speed is (r - 0.5) * 0.5 with r in [0, 1), so it falls between -0.25 and
            // 0.25; r = 0.9 gives 0.2. Vertical speed is always 0.5.
            g.method_18800((RandomGenerator.getDefault().nextFloat() - 0.5f) * 0.5, 0.5, (RandomGenerator.getDefault().nextFloat() - 0.5f) * 0.5);
            world.method_8649(g);
            world.method_8486(pos.method_10263(), pos.method_10264(), pos.method_10260(), class_3417.field_28601, class_3419.field_15245, 1, 1, true);
            // Breaking the block last, with false meaning no drops, leaves nothing to step on, so
            // each block spawns at most one Groundling this way.
            world.method_22352(pos, false);
        }
    }
}
