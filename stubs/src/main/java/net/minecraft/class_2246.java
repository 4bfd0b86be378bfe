package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.Blocks (class_2246): the vanilla blocks the mod names, registered under their ids. */
public class class_2246 {
    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }

    /**
     * Every block made here gets stone's hardness 1.5 and resistance 6 and the base Block class.
     * In Minecraft, dirt and sand have 0.5 for both, and magma block and campfire use their own
     * block classes.
     */
    private static class_2248 plain(String id) {
        return register(id, new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6f)));
    }

    private static class_2248 fluid(String id, class_3609 fluid) {
        return register(id, new class_2248(class_4970.class_2251.method_9637().method_9634().method_51371()) {
            // This always gives the still source state of the fluid, whereas Minecraft's fluid
            // blocks give a state that follows their level property.
            @Override public class_3610 method_9545(class_2680 state) { return fluid.method_15729(false); }
        });
    }

    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_26250())); // AIR
    public static final class_2248 field_10243 = register("void_air", new class_2248(class_4970.class_2251.method_9637().method_26250())); // VOID_AIR
    public static final class_2248 field_10382 = fluid("water", class_3612.field_15910); // WATER
    public static final class_2248 field_10164 = fluid("lava", class_3612.field_15908); // LAVA
    public static final class_2248 field_10340 = plain("stone"); // STONE
    public static final class_2248 field_10445 = plain("cobblestone"); // COBBLESTONE
    /**
     * This is a plain Block, not a GrassBlock as in Minecraft, so instanceof checks against the
     * grass block class fail.
     */
    public static final class_2248 field_10219 = plain("grass_block"); // GRASS_BLOCK
    public static final class_2248 field_10566 = plain("dirt"); // DIRT
    public static final class_2248 field_10253 = plain("coarse_dirt"); // COARSE_DIRT
    public static final class_2248 field_10520 = plain("podzol"); // PODZOL
    public static final class_2248 field_10402 = plain("mycelium"); // MYCELIUM
    public static final class_2248 field_28681 = plain("rooted_dirt"); // ROOTED_DIRT
    public static final class_2248 field_10102 = plain("sand"); // SAND
    public static final class_2248 field_10534 = plain("red_sand"); // RED_SAND
    public static final class_2248 field_10255 = plain("gravel"); // GRAVEL
    public static final class_2248 field_10115 = plain("andesite"); // ANDESITE
    public static final class_2248 field_10508 = plain("diorite"); // DIORITE
    public static final class_2248 field_10474 = plain("granite"); // GRANITE
    public static final class_2248 field_28888 = plain("deepslate"); // DEEPSLATE
    public static final class_2248 field_27114 = plain("calcite"); // CALCITE
    public static final class_2248 field_27165 = plain("tuff"); // TUFF
    public static final class_2248 field_10515 = plain("netherrack"); // NETHERRACK
    public static final class_2248 field_23869 = plain("blackstone"); // BLACKSTONE
    public static final class_2248 field_22091 = plain("basalt"); // BASALT
    public static final class_2248 field_10491 = plain("snow_block"); // SNOW_BLOCK
    public static final class_2248 field_10295 = plain("ice"); // ICE
    public static final class_2248 field_10384 = plain("packed_ice"); // PACKED_ICE
    public static final class_2248 field_10415 = plain("terracotta"); // TERRACOTTA
    public static final class_2248 field_10092 = plain("magma_block"); // MAGMA_BLOCK
    public static final class_2248 field_27098 = plain("lava_cauldron"); // LAVA_CAULDRON
    public static final class_2248 field_17350 = plain("campfire"); // CAMPFIRE
    public static final class_2248 field_23860 = plain("soul_campfire"); // SOUL_CAMPFIRE
    public static final class_2248 field_10036 = register("fire", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9618())); // FIRE
    public static final class_2248 field_22089 = register("soul_fire", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9618())); // SOUL_FIRE
    public static final class_2248 field_10033 = register("glass", new class_2248(class_4970.class_2251.method_9637().method_9629(0.3f, 0.3f).method_22488())); // GLASS
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9629(-1f, 3600000f))); // BEDROCK
    public static final class_2248 KELP = register("kelp", new class_2393(class_4970.class_2251.method_9637().method_9634().method_9640().method_9618()));
    public static final class_2248 KELP_PLANT = register("kelp_plant", new class_2391(class_4970.class_2251.method_9637().method_9634().method_9618()));
    public static final class_2248 field_10034 = register("chest", new class_2281(class_4970.class_2251.method_9637().method_9629(2.5f, 2.5f))); // CHEST
}
