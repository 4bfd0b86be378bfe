/*
 * Registers the named items, then a block item for each block still without one.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1 item.Items (class_1802): the vanilla items the mod names, registered under their ids. */
public class class_1802 {
    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }

    private static class_1792 item(String id) {
        return register(id, new class_1792(new class_1792.class_1793()));
    }

    private static class_1792 block(class_2248 block) {
        return register(class_7923.field_41175.method_10221(block).toString(), new class_1747(block, new class_1792.class_1793()));
    }

    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793())); // AIR (an AirBlockItem in the game, which is no BlockItem)
    public static final class_1792 field_8713 = item("coal"); // COAL
    public static final class_1792 field_8665 = item("charcoal"); // CHARCOAL
    public static final class_1792 field_8894 = item("blaze_rod"); // BLAZE_ROD
    public static final class_1792 field_8620 = item("iron_ingot"); // IRON_INGOT
    public static final class_1792 field_8695 = item("gold_ingot"); // GOLD_INGOT
    public static final class_1792 field_27022 = item("copper_ingot"); // COPPER_INGOT
    /**
     * Stacks to 64 here, where the game's bucket stops at 16.
     */
    public static final class_1792 field_8550 = item("bucket"); // BUCKET
    public static final class_1792 field_8705 = register("water_bucket", new class_1792(new class_1792.class_1793().method_7896(field_8550).method_7889(1))); // WATER_BUCKET
    public static final class_1792 field_8187 = register("lava_bucket", new class_1792(new class_1792.class_1793().method_7896(field_8550).method_7889(1))); // LAVA_BUCKET
    public static final class_1792 field_8639 = item("firework_rocket"); // FIREWORK_ROCKET
    public static final class_1792 field_20412 = block(class_2246.field_10445); // COBBLESTONE
    public static final class_1792 field_8110 = block(class_2246.field_10255); // GRAVEL
    public static final class_1792 field_8858 = block(class_2246.field_10102); // SAND
    public static final class_1792 field_8831 = block(class_2246.field_10566); // DIRT
    /**
     * A plain item here, unlike the game's wool block item, so it places nothing.
     */
    public static final class_1792 field_19044 = item("white_wool"); // WHITE_WOOL
    public static final class_1792 field_8106 = item("stick"); // STICK
    public static final class_1792 field_33400 = item("raw_iron"); // RAW_IRON
    public static final class_1792 field_33401 = item("raw_copper"); // RAW_COPPER
    public static final class_1792 field_8255 = register("shield", new class_1819(new class_1792.class_1793().method_7895(336))); // SHIELD
    public static final class_1792 field_8279 = register("apple", new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.3f).method_19242()))); // APPLE
    public static final class_1792 field_8229 = register("bread", new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.6f).method_19242()))); // BREAD
    public static final class_1792 field_8403 = register("iron_pickaxe", new class_1810(class_1834.field_8927, 1, -2.8f, new class_1792.class_1793())); // IRON_PICKAXE

    static {
        // Every other vanilla block gets its block item, as in the game.
        for (class_2248 b : class_7923.field_41175) {
            // Skips fluid-bearing and no-collision blocks, so a torch, which has an item in the
            // game, gets none here.
            if (!class_1792.field_8003.containsKey(b) && b.method_9564().method_26227().method_15769() && !b.field_23155.noCollision) block(b);
        }
    }
}
