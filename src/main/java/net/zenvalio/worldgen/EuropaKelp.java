/*
 * Plant body block named fire_weed, registered together with its block item when the class loads.
 * Its method_24945 points to the stem block in EuropaKelpStem, which points back here, so the two
 * classes depend on each other.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2391;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4865;
import net.minecraft.class_4970;

public class EuropaKelp extends class_2391 {
    static final String id = "fire_weed";
    /**
     * The state -> 8 lambda gives this block light level 8 in every state.
     */
    public final static RegistrySupplier<class_2248> FIRE_WEED = ModBlocks.BLOCKS.register(new class_2960("zenvalio", id), () -> new EuropaKelp(class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9618().method_22488().method_9631(state -> 8).method_9634().method_9629(0.1F, 0.1F).method_9626(class_2498.field_11534)));

    public static final RegistrySupplier<class_1747> tBLOCKITEM =
            ModItems.RegisterBlockItem(FIRE_WEED.get(), id);

    public static void init() {

    }

    public EuropaKelp(class_4970.class_2251 properties) {
        super(properties);
    }

    protected class_4865 method_24945() {
        // The cast succeeds only while the block FIRE_WEED_STEM supplies is a class_4865.
        return (class_4865) EuropaKelpStem.FIRE_WEED_STEM.get();
    }
}
