package net.minecraft;

/** Stand-in for Minecraft 1.20.1 network.listener.ClientPlayPacketListener (class_2602). */
public interface class_2602 {
}
