package net.zenvalio.planets;

import net.fabricmc.loader.impl.launch.ExampleHost;
import net.minecraft.class_1268;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_746;
import net.zenvalio.Host;
import net.zenvalio.PlanetConfigs;

/** Shared moves of the planets tests: worlds by id, the player put somewhere clean, ticks, clicks. */
final class Planets {
    static final ExampleHost HOST = Host.HOST;
    /**
     * Every planets test works around this x, so blocks they place and clean up stay in one region
     * of each world.
     */
    static final int X = 5000;

    private Planets() {
    }

    static class_746 player() {
        return HOST.player;
    }

    static class_3218 world(String id) {
        return HOST.server.method_3847(PlanetConfigs.DimKey(id));
    }

    /** Puts the player, on foot, empty-handed, standing and healthy, at x, y, z of the world. */
    static class_746 placePlayer(String world, double x, double y, double z) {
        class_746 p = player();
        // All tests share one host player; once it is removed no reset can bring it back, so this
        // fails loudly.
        if (p.method_31481()) throw new IllegalStateException("the player is gone");
        p.method_5848();
        p.method_5660(false);
        p.method_31548().method_5448();
        p.method_6012();
        p.method_6033(p.method_6063());
        // Leftovers from an earlier test are zeroed before the move, so each test starts from the
        // same state.
        p.field_6008 = 0;
        p.method_20803(0);
        p.method_32317(0);
        p.method_24830(false);
        p.method_14251(world(world), x, y, z, 0, 0);
        // Zeroed after the move, so motion left from before cannot carry the player off the given
        // spot on the next tick.
        p.method_18800(0, 0, 0);
        return p;
    }

    static void tick(int n) {
        for (int i = 0; i < n; i++) HOST.tick();
    }

    /** Right-clicks the block at pos with the main hand, as the game does. */
    static void use(class_2338 pos) {
        class_746 p = player();
        // The hit names pos itself, so the clicked block is always pos whatever the player is
        // facing.
        p.field_13974.method_14262(p, p.method_37908(), p.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    static void useItem() {
        class_746 p = player();
        p.field_13974.method_14256(p, p.method_37908(), p.method_6047(), class_1268.field_5808);
    }

    /** Presses the open screen's button whose label reads text. */
    static void press(String text) {
        for (Object c : net.minecraft.class_310.method_1551().field_1755.method_25396()) {
            if (c instanceof class_4185 b && b.method_25369().getString().equals(text)) {
                b.method_25306();
                return;
            }
        }
        // Failing here keeps a renamed or missing button from passing a test silently.
        throw new AssertionError("no button " + text);
    }

    static String lastMessage() {
        var m = player().receivedMessages;
        // An empty string when nothing was received lets asserts compare without a null check.
        return m.isEmpty() ? "" : m.get(m.size() - 1).getString();
    }
}
