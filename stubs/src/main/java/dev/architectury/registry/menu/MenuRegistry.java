package dev.architectury.registry.menu;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_437;

/**
 * Stand-in for Architectury's MenuRegistry. Opening a menu builds the server handler from the
 * provider and, as the loopback client, the client handler from the written buffer and its screen
 * from the registered factory.
 */
public class MenuRegistry {
    public static final Map<class_3917<?>, ScreenFactory<?, ?>> SCREENS = new HashMap<>();
    private static int nextSyncId = 1;

    @FunctionalInterface
    public interface ExtendedMenuTypeFactory<T extends class_1703> {
        T create(int id, class_1661 inventory, class_2540 buf);
    }

    @FunctionalInterface
    public interface ScreenFactory<H extends class_1703, S extends class_437> {
        S create(H handler, class_1661 inventory, class_2561 title);
    }

    /** A menu type whose client handler is built from the opening buffer. */
    public static class ExtendedMenuType<T extends class_1703> extends class_3917<T> {
        final ExtendedMenuTypeFactory<T> factory;

        ExtendedMenuType(ExtendedMenuTypeFactory<T> factory) {
            this.factory = factory;
        }
    }

    public static <T extends class_1703> class_3917<T> ofExtended(ExtendedMenuTypeFactory<T> factory) {
        return new ExtendedMenuType<>(factory);
    }

    public static <H extends class_1703, S extends class_437> void registerScreenFactory(class_3917<? extends H> type, ScreenFactory<H, S> factory) {
        SCREENS.put(type, factory);
    }

    public static void openMenu(class_3222 player, class_3908 provider) {
        openExtendedMenu(player, provider, buf -> { });
    }

    public static void openExtendedMenu(class_3222 player, ExtendedMenuProvider provider) {
        openExtendedMenu(player, provider, provider::saveExtraData);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openExtendedMenu(class_3222 player, class_3908 provider, Consumer<class_2540> bufWriter) {
        // Sync ids come from one counter shared by every player, but Minecraft takes them from
        // each player's own counter, which wraps after 100.
        int syncId = nextSyncId++;
        class_1703 server = provider.createMenu(syncId, player.method_31548(), player);
        if (server == null) return;
        // The previous menu is replaced without being closed, but Minecraft closes it first.
        player.field_7512 = server;
        class_2540 buf = new class_2540(Unpooled.buffer());
        bufWriter.accept(buf);
        class_1657 clientPlayer = class_310.method_1551().field_1724;
        if (clientPlayer != player) return;
        class_3917<?> type = server.method_17358();
        class_1703 client = type instanceof ExtendedMenuType<?> ext ? ext.factory.create(syncId, clientPlayer.method_31548(), buf) : server;
        ScreenFactory factory = SCREENS.get(type);
        class_437 screen = factory == null ? null : factory.create(client, clientPlayer.method_31548(), provider.method_5476());
        class_310.method_1551().openHandled(server, client, screen);
    }
}
