package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft 1.20.1 block.entity.BlockEntityType (class_2591): a factory and the blocks it serves. */
public class class_2591<T extends class_2586> {
    public static final class_2591<class_2595> field_11914 = class_2378.method_10230(class_7923.field_41181, new class_2960("chest"), // CHEST
            class_2591.class_2592.method_20528(class_2595::new, class_2246.field_10034).method_11034(null));
    private final class_2591.class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }


    /** Stand-in for Minecraft 1.20.1 block.entity.BlockEntityType.Builder (class_2592). */
    public static class class_2592<T extends class_2586> {
    private final class_2591.class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) {
            this.factory = factory;
            this.blocks = blocks;
        }

        public static <T extends class_2586> class_2591.class_2592<T> method_20528(class_2591.class_5559<? extends T> factory, class_2248... blocks) { // create
            // Set.of throws IllegalArgumentException on a repeated block, while the game's builder
            // uses ImmutableSet.copyOf, which drops duplicates.
            return new class_2592<>(factory, Set.of(blocks));
        }

        /**
         * The datafixer type argument is ignored, while the game stores it in the built type.
         */
        public class_2591<T> method_11034(com.mojang.datafixers.types.Type<?> type) { return new class_2591<>(factory, blocks); } // build
    }

    /** Stand-in for Minecraft 1.20.1 block.entity.BlockEntityType.BlockEntityFactory (class_5559). */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
