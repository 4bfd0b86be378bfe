/*
 * Stem block of fire_weed, registered together with its block item when the class loads. It names
 * EuropaKelp.FIRE_WEED as its plant block, which mirrors EuropaKelp's link back to this class, and
 * it rejects one block type in method_24947.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2393;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class EuropaKelpStem extends class_2393 {
    static final String id = "fire_weed_stem";
    public final static RegistrySupplier<class_2248> FIRE_WEED_STEM = ModBlocks.BLOCKS.register(new class_2960("zenvalio", id), () -> new EuropaKelpStem(class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9618().method_22488().method_9631(state -> 8).method_9634().method_9629(0.1F, 0.1F).method_9626(class_2498.field_11534)));

    public static final RegistrySupplier<class_1747> tBLOCKITEM =
            ModItems.RegisterBlockItem(FIRE_WEED_STEM.get(), id);

    public static void init() {

    }

    public EuropaKelpStem(class_4970.class_2251 properties) {
        super(properties);
    }

    protected class_2248 method_24946() {
        // The reverse of EuropaKelp.method_24945, which returns this stem block.
        return EuropaKelp.FIRE_WEED.get();
    }

    protected boolean method_24947(class_2680 state) {
        // Rejects exactly one block type, class_2246.field_10092; every other state passes.
        return !state.method_27852(class_2246.field_10092);
    }
}
