package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.20.1 block.Block (class_2248). */
public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647; // stateManager
    private class_2680 defaultState;
    private String translationKey;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.method_11668(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { } // appendProperties
    protected final void method_9590(class_2680 state) { defaultState = state; } // setDefaultState
    public final class_2680 method_9564() { return defaultState; } // getDefaultState
    public class_2689<class_2248, class_2680> method_9595() { return field_10647; } // getStateManager
    public class_2680 method_9605(class_1750 context) { return method_9564(); } // getPlacementState

    /** getTranslationKey: block.namespace.path of the registered id. */
    public String method_9539() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41175.method_10221(this);
            translationKey = "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return translationKey;
    }
    public class_5250 method_9518() { return class_2561.method_43471(method_9539()); } // getName
    public float method_9520() { return field_23155.resistance; } // getBlastResistance

    @Override public class_1792 method_8389() { return class_1792.field_8003.getOrDefault(this, class_1802.field_8162); } // asItem

    /** getBlockFromItem: the block of a block item, otherwise air. */
    public static class_2248 method_9503(class_1792 item) {
        return item instanceof class_1747 blockItem ? blockItem.method_7711() : class_2246.field_10124;
    }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) { // createCuboidShape
        return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    /**
     * The side is ignored here. Minecraft's version is static and tests whether that face of the
     * block at pos is solid at its centre.
     */
    public boolean method_20044(class_4538 world, class_2338 pos, class_2350 side) { // sideCoversSmallSquare
        return world.method_8320(pos).method_26216(world, pos);
    }

    public void method_9568(class_1799 stack, class_1922 world, List<class_2561> tooltip, class_1836 options) { } // appendTooltip
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) { return new class_1799(this); } // getPickStack
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) { } // onSteppedOn
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { } // onBreak

    /** afterBreak: drops the block's item. */
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        // This drops one of the block's own item and nothing else, whereas Minecraft rolls the
        // block's loot table and also records the mined stat and adds exhaustion.
        class_1792 item = method_8389();
        if (item != class_1802.field_8162) method_9577(world, pos, new class_1799(item));
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) { } // onPlaced

    /** dropStack: the stack as an item entity at the block's centre. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.field_9236 || stack.method_7960()) return;
        // The item spawns at the exact centre with no random offset, and there is none of the
        // doTileDrops game rule check that Minecraft makes.
        class_1542 item = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
        world.method_8649(item);
    }

    @Override public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "Block{" + id + "}";
    }
}
