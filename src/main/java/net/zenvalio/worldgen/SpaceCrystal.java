/*
 * Small crystal block whose growth property ranges from 0 to 3. Random ticks raise it, it has a
 * fixed 6 x 12 x 6 outline, and it needs the block below to pass method_20044 for the upward face.
 * When the block below changes and that check fails, the crystal is replaced with the default
 * state of class_2246.field_10124. The constructor enables random ticks through method_9640 and
 * starts growth at 0.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class SpaceCrystal extends class_2248 {
    static String id = "space_crystal";
    /**
     * The property allows 0 to 3, but method_9514 only raises it as far as 2.
     */
    public static class_2758 GROWTH = class_2758.method_11867("growth", 0, 3);
    public final static RegistrySupplier<class_2248> THIS_BLOCK =  ModBlocks.BLOCKS.register(new class_2960("zenvalio", id), () -> new SpaceCrystal(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9640().method_9629(0.1f, 0.1f).method_9626(class_2498.field_27198).method_22488()));

    public static final RegistrySupplier<class_1747> tBLOCKITEM =
            ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);

    public SpaceCrystal(class_4970.class_2251 properties) {
        super(properties);
        // The default state starts at growth 0.
        this.method_9590(this.field_10647.method_11664().method_11657(GROWTH, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(GROWTH);
    }

    public static void init() {

    }

    /**
     * Outline box in pixel units: x and z run from 5 to 11 and y from 0 to 12, so it is 6 wide and
     * 12 tall.
     */
    protected static final class_265 AABB = method_9541(5, 0, 5, 11, 12, 11);

    @Override
    public class_265 method_9530(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos, class_3726 collisionContext) {
        return AABB;
    }

    public void method_9514(class_2680 blockState, class_3218 serverLevel, class_2338 blockPos, class_5819 random) {
        int g = blockState.method_11654(GROWTH);
        // method_43048(100) returns 0-99, so > 75 passes for the 24 values from 76 to 99, a 24%
        // chance per random tick. Example: growth 1 with a roll of 80 becomes growth 2, and at 2
        // no further growth happens.
        if (g < 2 && random.method_43048(100) > 75) {
            ++g;
            serverLevel.method_8501(blockPos, blockState.method_11657(GROWTH, g));
        }
    }

    public boolean method_9558(class_2680 blockState, class_4538 levelReader, class_2338 blockPos) {
        // Survival depends only on the upward face of the block below passing method_20044.
        return method_20044(levelReader, blockPos.method_10074(), class_2350.field_11036);
    }

    @Override
    public class_2680 method_9559(class_2680 blockState, class_2350 direction, class_2680 neighborState, class_1936 levelAccessor, class_2338 blockPos, class_2338 neighborPos) {
        // Only changes from field_11033 re-check survival; every other direction goes to the
        // parent unchanged.
        return direction == class_2350.field_11033 && !this.method_9558(blockState, levelAccessor, blockPos) ? class_2246.field_10124.method_9564() : super.method_9559(blockState, direction, neighborState, levelAccessor, blockPos, neighborPos);
    }
}
