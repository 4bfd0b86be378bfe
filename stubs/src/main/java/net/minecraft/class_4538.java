package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.WorldView (class_4538). */
public interface class_4538 extends class_1920, class_1941 {
    class_2874 method_8597(); // getDimension
    boolean method_8608(); // isClient
    class_5455 method_30349(); // getRegistryManager

    /**
     * Always true here; Minecraft checks that the chunk is loaded.
     */
    default boolean method_22340(class_2338 pos) { return true; } // isChunkLoaded
    default boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); } // isAir

    /** getTopPosition: the place above the column's highest block (every block counts for every heightmap type here). */
    default class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        int y = method_31600() - 1;
        while (y >= method_31607() && method_22347(new class_2338(pos.method_10263(), y, pos.method_10260()))) y--;
        return new class_2338(pos.method_10263(), y + 1, pos.method_10260());
    }
}
