/*
 * Registers three Europa blocks, each with a matching block item, in static fields. Two of them
 * use the EuropaCoralBlock subclass with identical settings. The third is a plain class_2248 with
 * its own color, light level 12 and sound. init() calls the two fire_weed classes so that their
 * static registrations run as well.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2476;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class EuropaLife {
    /**
     * Thin subclass of class_2476 used for both coral blocks; it only passes the settings to the
     * parent.
     */
    public static class EuropaCoralBlock extends class_2476 {

        protected EuropaCoralBlock(class_4970.class_2251 settings) {
            super(settings);
        }
    }

    public final static RegistrySupplier<class_2248> EUROPA_CORAL = ModBlocks.BLOCKS.register(new class_2960("zenvalio", "europa_coral"), () -> new EuropaCoralBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9618().method_22488().method_9631(state -> 8).method_9634().method_9629(0.1F, 0.1F).method_9626(class_2498.field_11534)));
    /**
     * Each block item is built from its block supplier's value, and static fields initialize in
     * textual order, so every block field has to stay above its item field.
     */
    public static final RegistrySupplier<class_1747> EUROPA_CORAL_ITEM = ModItems.RegisterBlockItem(EUROPA_CORAL.get(), "europa_coral");

    public final static RegistrySupplier<class_2248> EUROPA_GEMCORAL = ModBlocks.BLOCKS.register(new class_2960("zenvalio", "europa_gemcoral"), () -> new EuropaCoralBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9618().method_22488().method_9631(state -> 8).method_9634().method_9629(0.1F, 0.1F).method_9626(class_2498.field_11534)));
    public static final RegistrySupplier<class_1747> EUROPA_GEMCORAL_ITEM = ModItems.RegisterBlockItem(EUROPA_GEMCORAL.get(), "europa_gemcoral");

    /**
     * Builds fewer settings than the coral blocks and uses light 12 instead of 8.
     */
    public final static RegistrySupplier<class_2248> EUROPA_STALK = ModBlocks.BLOCKS.register(new class_2960("zenvalio", "europa_stalk"), () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9631(state -> 12).method_9629(0.2F, 0.2F).method_9626(class_2498.field_22153)));
    public static final RegistrySupplier<class_1747> EUROPA_STALK_ITEM = ModItems.RegisterBlockItem(EUROPA_STALK.get(), "europa_stalk");

    public static void init() {
        EuropaKelp.init();
        EuropaKelpStem.init();
    }
}
