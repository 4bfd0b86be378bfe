/*
 * Registers the solar panel block and its block item, and gives the block a half-height outline.
 * SolarController's flood fill counts any block that is an instance of this class as a panel.
 */
package net.zenvalio.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class SolarPanel extends class_2248 {
    public SolarPanel(class_4970.class_2251 settings) {
        super(settings);
    }
    static String id = "solarpanel";

    /**
     * Calling it makes Java initialise the class, so the registrations below run.
     */
    public static void init() {
    }

    public static final RegistrySupplier<class_2248> SOLAR_PANEL = ModBlocks.BLOCKS.register(SpaceDimensions.ID("solarpanel"), ()->new SolarPanel(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.2f,0.2f).method_9626(class_2498.field_27204)));
    public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(SOLAR_PANEL.get(), id);
    /**
     * Full width and depth and 8 of 16 units high, a slab over the lower half of the block space.
     */
    protected static final class_265 SHAPE = method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    @Override
    public class_265 method_9530(class_2680 state, class_1922 getter, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}
