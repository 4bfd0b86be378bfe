package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/**
 * Stand-in for Architectury's NetworkManager, as a loopback: a packet sent to the server runs the
 * server receiver at once with the sending player, one sent to a player runs the client receiver.
 */
public class NetworkManager {
    private static final Map<String, NetworkReceiver> RECEIVERS = new HashMap<>();

    public enum Side { S2C, C2S }

    @FunctionalInterface
    public interface NetworkReceiver {
        void receive(class_2540 buf, PacketContext context);
    }

    public interface PacketContext {
        class_1657 getPlayer();

        void queue(Runnable runnable);
    }

    public static void registerReceiver(Side side, class_2960 id, NetworkReceiver receiver) {
        RECEIVERS.put(side + " " + id, receiver);
    }

    public static void sendToServer(class_2960 id, class_2540 buf) {
        deliver(Side.C2S, id, buf, class_310.method_1551().field_1724);
    }

    public static void sendToPlayer(class_3222 player, class_2960 id, class_2540 buf) {
        // Drops packets for any player but the local one, which Architectury would send.
        if (player == class_310.method_1551().field_1724) deliver(Side.S2C, id, buf, player);
    }

    private static void deliver(Side side, class_2960 id, class_2540 buf, class_1657 player) {
        NetworkReceiver receiver = RECEIVERS.get(side + " " + id);
        if (receiver == null) return;
        receiver.receive(buf, new PacketContext() {
            public class_1657 getPlayer() { return player; }
            public void queue(Runnable runnable) { runnable.run(); }
        });
    }
}
