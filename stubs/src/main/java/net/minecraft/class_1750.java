package net.minecraft;

/** Stand-in for Minecraft 1.20.1 item.ItemPlacementContext (class_1750): places at the clicked block when it can be replaced, else against the clicked face. */
public class class_1750 extends class_1838 {
    private final class_2338 placementPos;

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
    }

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this(player.method_37908(), player, hand, stack, hit);
    }

    protected class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        class_2338 clicked = hit.method_17777();
        // Checks isReplaceable alone, not the game's context-aware canReplace.
        this.placementPos = world.method_8320(clicked).method_45474() ? clicked : clicked.method_10093(hit.method_17780());
    }

    @Override public class_2338 method_8037() { return placementPos; }
}
