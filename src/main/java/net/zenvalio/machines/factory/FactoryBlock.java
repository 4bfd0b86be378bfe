/*
 * Defines a plain block class and a subclass that adds a facing property, with static helpers that
 * register either kind under the zenvalio namespace together with a block item of the same name.
 * Ten static fields call those helpers while the class loads, four of them through the facing
 * variant. isFactoryBlock lets callers treat these blocks and SolarPanel alike.
 */
package net.zenvalio.machines.factory;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.items.ModItems;
import net.zenvalio.machines.SolarPanel;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class FactoryBlock extends class_2248 {

    public static boolean isFactoryBlock(class_2248 block) {
        // True for FactoryBlock, its FacingFactoryBlock subclass and SolarPanel instances.
        return block instanceof FactoryBlock || block instanceof SolarPanel;
    }

    public static class FacingFactoryBlock extends FactoryBlock {
        public FacingFactoryBlock(class_4970.class_2251 properties) {
            super(properties);
            // Sets field_12481 to field_11043 in the default state; this needs method_9515 below
            // to have added field_12481 to field_10647.
            method_9590(this.field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043));
        }
        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.field_12481);
        }
        @Override
        public class_2680 method_9605(class_1750 context) {
            // On placement the property takes the value of context.method_8042().
            return this.method_9564().method_11657(class_2741.field_12481, context.method_8042());
        }
    }
    public FactoryBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // A plain FactoryBlock adds no state properties of its own.
        super.method_9515(builder);
    }

    /**
     * Registers the block under the zenvalio namespace along with a block item of the same
     * name.
     */
    public static RegistrySupplier<class_2248> CreateFactoryBlock(String name, class_4970.class_2251 properties) {

        final RegistrySupplier<class_2248> block = ModBlocks.BLOCKS.register(new class_2960("zenvalio", name), () -> new FactoryBlock(properties));
        ModItems.RegisterBlockItem(block.get(), name);
        return  block;
    }
    public static RegistrySupplier<class_2248> CreateFacingFactoryBlock(String name, class_4970.class_2251 properties) {

        // Same as CreateFactoryBlock, but builds FacingFactoryBlock so the block has the
        // field_12481 property.
        final RegistrySupplier<class_2248> block = ModBlocks.BLOCKS.register(new class_2960("zenvalio", name), () -> new FacingFactoryBlock(properties));
        ModItems.RegisterBlockItem(block.get(), name);
        return  block;
    }
    /**
     * Empty on purpose: calling it loads the class, which runs the ten registrations below.
     */
    public static void init() {
    }
    public static final class_265 SHAPE_CORE = class_2248.method_9541(0, 0, 0, 16, 8, 16);
    @Override
    public class_265 method_9530(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos, class_3726 collisionContext) {
        // Returns the superclass shape unchanged.
        return super.method_9530(blockState, blockGetter, blockPos, collisionContext);
    }
    @Override
    public class_2464 method_9604(class_2680 blockState) {
        return class_2464.field_11458;
    }



    /**
     * Static initialisers run in the order written, so these blocks and their items are registered
     * in this order when the class loads.
     */
    public static RegistrySupplier<class_2248> MACHINE_STRUCTURE = CreateFactoryBlock("machine_structure", ModBlocks.P_METAL);
    public static RegistrySupplier<class_2248> MACHINE_STRUCTURE_VENT = CreateFactoryBlock("machine_structure_vent", ModBlocks.P_METAL);
    /**
     * One of four entries built with the facing variant; these use ModBlocks.P_METAL_OCC.
     */
    public static RegistrySupplier<class_2248> FACTORY_MONITOR = CreateFacingFactoryBlock("factory_monitor", ModBlocks.P_METAL_OCC);
    public static RegistrySupplier<class_2248> FACTORY_CONTROLS = CreateFacingFactoryBlock("factory_controls", ModBlocks.P_METAL_OCC);
    public static RegistrySupplier<class_2248> SMELTER_MODULE = CreateFactoryBlock("smelter_module", ModBlocks.P_METAL_OCC);
    public static RegistrySupplier<class_2248> ITEM_PORT_IN = CreateFacingFactoryBlock("item_port_in", ModBlocks.P_METAL_OCC);
    public static RegistrySupplier<class_2248> ITEM_PORT_OUT = CreateFacingFactoryBlock("item_port_out", ModBlocks.P_METAL_OCC);
    public static RegistrySupplier<class_2248> CAPACITOR_MODULE = CreateFactoryBlock("capacitor_module", ModBlocks.P_METAL);
    public static RegistrySupplier<class_2248> MINER_DRILL = CreateFactoryBlock("miner_drill", ModBlocks.P_METAL_OCC);
    public static RegistrySupplier<class_2248> DIMENSIONAL_SENDER = CreateFactoryBlock("dimensional_sender", ModBlocks.P_METAL);

 }
