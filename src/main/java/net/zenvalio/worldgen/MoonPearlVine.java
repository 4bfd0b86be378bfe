/*
 * Vine block that gives one MOONPEARL item when used while its boolean field_28688 property is
 * set, and then clears that property. Picking the block also gives MOONPEARL. When the vine is
 * placed on the server and lacks the class_2741.field_28716 flag, a 25% roll may set that flag.
 * method_24946 returns this same block.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5805;

public class MoonPearlVine extends class_5805 {
    static final String id = "moonpearl_vines";

    public MoonPearlVine(class_4970.class_2251 properties) {
        super(properties);
    }

    public final static RegistrySupplier<class_2248> MOONPEARL_VINES = ModBlocks.BLOCKS.register(new class_2960("zenvalio", id), () -> new MoonPearlVine(class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9618().method_22488().method_9631(state -> 8).method_9634().method_9629(0.1F, 0.1F).method_9626(class_2498.field_11534)));
    public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(MOONPEARL_VINES.get(), id);

    public static void init() {

    }

    /**
     * Returns the vine's own block rather than a separate block.
     */
    protected class_2248 method_24946() {
        return MOONPEARL_VINES.get();
    }

    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 result) {
        if (state.method_11654(field_28688)) {
            class_2248.method_9577(level, pos, new class_1799(SpaceDimensions.MOONPEARL.get()));
            // Clearing the property stops a second harvest until the property is set again.
            level.method_8652(pos, state.method_11657(field_28688, false), 2);
            // method_29236 receives the client-side flag, so client and server get different
            // results.
            return class_1269.method_29236(level.field_9236);
        } else {
            return class_1269.field_5811;
        }
    }

    public class_1799 method_9574(class_1922 blockGetter, class_2338 blockPos, class_2680 blockState) {
        // The picked item is MOONPEARL, not the vine block.
        return new class_1799(SpaceDimensions.MOONPEARL.get());
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        super.method_9615(state, level, pos, oldState, isMoving);
        if (!level.field_9236) {
            // method_43057 returns a float in [0, 1), so < 0.25F passes one time in four. A roll
            // of 0.1 sets the flag and 0.3 leaves it clear. The client skips this check, so only
            // the server rolls.
            if (!state.method_11654(class_2741.field_28716) && level.field_9229.method_43057() < 0.25F) {
                level.method_8652(pos, state.method_11657(class_2741.field_28716, true), 2);
            }
        }
    }
}
