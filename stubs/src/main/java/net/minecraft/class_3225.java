package net.minecraft;

/** Stand-in for Minecraft 1.20.1 server.network.ServerPlayerInteractionManager (class_3225): what the game does when a player uses or breaks something. */
public class class_3225 {
    protected final class_3222 field_14008; // player

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    /** interactItem: the held item's use; its resulting stack goes back into the hand. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        if (stack.method_7960()) return class_1269.field_5811;
        // The game first returns a pass for spectators and items on cooldown, and restores the
        // stack in creative; this stub does none of that.
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        if (result.method_5466() != stack || result.method_5466().method_7960()) player.method_6122(hand, result.method_5466().method_7960() ? class_1799.field_8037 : result.method_5466());
        return result.method_5467();
    }

    /** interactBlock: the block's use (skipped when sneaking with something in hand), else the held item's use on the block. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        boolean holding = !player.method_6047().method_7960() || !player.method_6079().method_7960();
        if (!(player.method_21823() && holding)) {
            class_1269 result = state.method_26204().method_9534(state, world, pos, player, hand, hit);
            if (result.method_23665()) return result;
        }
        if (stack.method_7960()) return class_1269.field_5811;
        return stack.method_7981(new class_1838(player, hand, hit));
    }

    /** tryBreakBlock: the block's break hook, removal, and its drop. */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = field_14008.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        state.method_26204().method_9576(world, pos, state, field_14008);
        boolean removed = world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        if (removed && !field_14008.method_7337()) state.method_26204().method_9556(world, field_14008, pos, state, world.method_8321(pos), field_14008.method_6047());
        return removed;
    }
}
