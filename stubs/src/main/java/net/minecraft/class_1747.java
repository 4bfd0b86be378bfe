/*
 * Places the block at the context's position. Unlike the game, placement ignores entities in the
 * way, plays no sound and copies no block-entity data from the stack.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1 item.BlockItem (class_1747): places its block. */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        field_8003.put(block, this);
    }

    public class_2248 method_7711() { return block; } // getBlock
    @Override public String method_7876() { return block.method_9539(); } // getTranslationKey
    @Override public void method_7851(class_1799 stack, class_1937 world, java.util.List<class_2561> tooltip, class_1836 context) { // appendTooltip
        super.method_7851(stack, world, tooltip, context);
        block.method_9568(stack, world, tooltip, context);
    }

    @Override public class_1269 method_7884(class_1838 context) { // useOnBlock
        return method_7712(new class_1750(context));
    }

    /** place: puts the block's placement state at the context's position and uses one item. */
    public class_1269 method_7712(class_1750 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (!world.method_8320(pos).method_45474()) return class_1269.field_5814;
        class_2680 state = block.method_9605(context);
        if (state == null || !state.method_26204().method_9558(state, world, pos)) return class_1269.field_5814;
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
        block.method_9567(world, pos, state, context.method_8036(), context.method_8041());
        class_1657 player = context.method_8036();
        if (player == null || !player.method_7337()) context.method_8041().method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }
}
