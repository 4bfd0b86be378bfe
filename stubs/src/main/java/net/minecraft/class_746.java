package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft 1.20.1 client.network.ClientPlayerEntity (class_746). The host runs client
 * and server in one process, so the one player is both: this class extends the server player
 * (unlike the game, where they are two objects) and its input is read as the client's.
 */
public class class_746 extends class_3222 {
    public final class_744 field_3913 = new class_744(); // input

    public class_746(MinecraftServer server, class_3218 world) {
        super(server, world);
    }

    /** tickRiding */
    @Override public void method_5842() {
        super.method_5842();
    }
}
