package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1 client.MinecraftClient (class_310): the loopback client of the
 * host. Its player is the server player (see class_746) and its world a view of that player's
 * world; an opened menu's client handler and screen live here.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687; // world
    public class_746 field_1724; // player
    public final class_315 field_1690 = new class_315(); // options
    public final class_757 field_1773 = new class_757(); // gameRenderer
    public final class_761 field_1769 = new class_761(); // worldRenderer
    public class_437 field_1755; // currentScreen
    public final class_327 field_1772 = new class_327(); // textRenderer
    public class_1703 clientHandler;
    private final class_918 itemRenderer = new class_918();
    private final class_1144 soundManager = new class_1144();
    private final class_776 blockRenderManager = new class_776();
    private final class_898 entityRenderDispatcher = new class_898();

    public static class_310 method_1551() { return INSTANCE; } // getInstance

    public class_918 method_1480() { return itemRenderer; } // getItemRenderer
    public class_1144 method_1483() { return soundManager; } // getSoundManager
    public class_776 method_1541() { return blockRenderManager; } // getBlockRenderManager
    public class_898 method_1561() { return entityRenderDispatcher; } // getEntityRenderDispatcher

    /** Points the client at the player's current world. */
    public void follow(class_746 player) {
        field_1724 = player;
        if (player != null && (field_1687 == null || field_1687.storage() != player.method_37908().storage()))
            field_1687 = new class_638((class_3218) player.method_37908());
    }

    /** Shows a menu opened by the server: its client handler and, when a factory is registered, its screen. */
    public void openHandled(class_1703 server, class_1703 client, class_437 screen) {
        clientHandler = client;
        method_1507(screen);
    }

    /** setScreen: closes the old screen and initialises the new one at the window size. */
    public void method_1507(class_437 screen) {
        // The size here is a fixed 427 by 240, where the game uses the window's scaled size, and
        // the old screen gets no removed call.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }

    /** Copies the server handler's properties to the open client handler, as the game syncs them each tick. */
    public void syncHandledScreen() {
        if (field_1724 == null || clientHandler == null || field_1724.field_7512 == null || clientHandler == field_1724.field_7512) return;
        field_1724.field_7512.copyPropertiesTo(clientHandler);
    }
}
