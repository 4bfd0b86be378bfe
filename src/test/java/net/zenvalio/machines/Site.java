package net.zenvalio.machines;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_746;
import net.zenvalio.Host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** What the machine and fluid tests do as the host: place, use, tick, open a menu, render its screen. */
final class Site {
    /** Where a 176x166 handled screen sits in the host's 427x240 window. */
    static final int SCREEN_X = (427 - 176) / 2, SCREEN_Y = (240 - 166) / 2;

    private Site() {
    }

    static class_3218 overworld() {
        return Host.HOST.server.method_30002();
    }

    /** The player, back in the overworld at (x, 0, z), standing, on foot, with an empty inventory. */
    static class_746 player(double x, double z) {
        class_746 p = Host.HOST.player;
        p.method_14251(overworld(), x, 0, z, 0, 0);
        // Standing, so use() reaches the block's own right-click action.
        p.method_5660(false);
        p.method_31548().method_5448();
        return p;
    }

    static class_2338 pos(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    /** Places the block's default state and returns its block entity. */
    @SuppressWarnings("unchecked")
    static <T> T place(class_1937 w, int x, int y, int z, class_2248 block) {
        w.method_8501(pos(x, y, z), block.method_9564());
        // The cast is unchecked: a block with no entity returns null, and a wrong type fails only
        // at the caller's assignment.
        return (T) w.method_8321(pos(x, y, z));
    }

    static void tick(int n) {
        for (int i = 0; i < n; i++) Host.HOST.tick();
    }

    /** Right-clicks the top of the block with the stack in the main hand. */
    static class_1269 use(class_1937 w, class_2338 pos, class_1799 held) {
        class_746 p = Host.HOST.player;
        p.method_6122(class_1268.field_5808, held);
        // The hit is on the block's center from above, as a right-click on its top face would be.
        return p.field_13974.method_14262(p, w, held, class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    static String lastMessage() {
        List<?> m = Host.HOST.player.receivedMessages;
        // Throws if the player has had no message yet.
        return ((net.minecraft.class_2561) m.get(m.size() - 1)).getString();
    }

    /**
     * Opens the block's menu by using it with an empty hand, checks it has the machine's slots and
     * the 36 player slots, and shift-clicks the stack from the player's first inventory slot into
     * the machine. Returns the server handler.
     */
    static class_1703 open(class_2338 pos, int machineSlots, class_1799 stack) {
        // Three blocks north of the block, inside reach, after player() has emptied the inventory.
        class_746 p = player(pos.method_10263() + 0.5, pos.method_10260() - 3);
        // Slot 9 is the first main-inventory slot after the nine hotbar slots.
        p.method_31548().method_5447(9, stack);
        use(overworld(), pos, class_1799.field_8037);
        class_1703 h = p.field_7512;
        // 36 player slots: 27 main and 9 hotbar.
        assertEquals(machineSlots + 36, h.field_7761.size());
        // Handler index machineSlots is the first player slot, that is, inventory slot 9.
        h.method_7593(machineSlots, 0, class_1713.field_7794, p);
        // The whole stack must move; a partial move leaves slot 9 non-empty and fails here.
        assertTrue(p.method_31548().method_5438(9).method_7960());
        return h;
    }

    /** Shift-clicks the machine slot back into the player's inventory; it lands in the last hotbar slot. */
    static class_1799 shiftOut(class_1703 h, int slot) {
        class_746 p = Host.HOST.player;
        h.method_7593(slot, 0, class_1713.field_7794, p);
        assertTrue(h.method_7611(slot).method_7677().method_7960());
        return p.method_31548().method_5438(8);
    }

    /** Renders the open screen into a fresh draw context with the mouse at (dx, dy) from its corner. */
    static class_332 render(int dx, int dy) {
        class_332 ctx = new class_332();
        class_310.method_1551().field_1755.method_25394(ctx, SCREEN_X + dx, SCREEN_Y + dy, 0);
        return ctx;
    }

    /** The height of the last meter bar drawn with this texture path. */
    static int meter(class_332 ctx, String texture) {
        int h = -1;
        // Later draws replace earlier ones, so the last bar with that path wins; -1 if none
        // matched.
        for (class_332.Texture t : ctx.textures) if (t.id().toString().endsWith(texture)) h = t.h();
        return h;
    }
}
