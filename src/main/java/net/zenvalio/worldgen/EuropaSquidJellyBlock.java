/*
 * Block that, on a random tick, can spawn a class_5776 into the block directly below it. Spawning
 * needs that lower block to be class_2246.field_10382 and needs no class_5776 inside a box
 * reaching 18 blocks from the jelly on every axis. The constructor adds method_9640 to the
 * settings it receives, so every instance gets these ticks. spawnsquid checks the block type again
 * before it spawns.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;
import java.util.function.Predicate;

import net.zenvalio.ModBlocks;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5776;
import net.minecraft.class_5819;

public class EuropaSquidJellyBlock extends class_2248 {
    static final String id = "europa_squid_jelly";
    public final static RegistrySupplier<class_2248> THIS_BLOCK =  ModBlocks.BLOCKS.register(new class_2960("zenvalio", id), () -> new EuropaSquidJellyBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9629(0.5F, 0.5F).method_9626(class_2498.field_11545)));

    public static final RegistrySupplier<class_1747> tBLOCKITEM =
            ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);

    public static void init() {

    }

    /**
     * Builds a new predicate on each call that accepts only class_1309 instances.
     */
    public static Predicate<class_1297> VALID_LIVING_ENTITY() {
        return (p) -> {
            if (p instanceof class_1309) {
                return true;
            }
            return false;
        };
    }

    public EuropaSquidJellyBlock(class_4970.class_2251 properties) {
        super(properties.method_9640());
    }

    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Search box whose corners are pos offset by -18 and by +18 on each axis.
        List<class_5776> others = world.method_8390(class_5776.class, new class_238(pos.method_10069(-18, -18, -18), pos.method_10069(18, 18, 18)), VALID_LIVING_ENTITY());
        // Spawns only when the count is zero, so a single nearby class_5776 blocks further spawns.
        if (others.size() < 1) {
            class_2248 below = world.method_8320(pos.method_10069(0, -1, 0)).method_26204();
            if (below == class_2246.field_10382) {
                spawnsquid(world, pos.method_10069(0, -1, 0));
            }
        }
    }

    static void spawnsquid(class_3218 world, class_2338 pos) {
        if (world.method_8320(pos).method_26204() == class_2246.field_10382) {
            class_5776 squid = class_1299.field_28402.method_5883(world);
            // Places the entity at the block's integer coordinates with zero yaw and pitch.
            squid.method_5641(pos.method_10263(), pos.method_10264(), pos.method_10260(), 0.0F, 0.0F);
            world.method_8649(squid);
        }
    }
}
