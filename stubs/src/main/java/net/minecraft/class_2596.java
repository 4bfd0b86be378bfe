package net.minecraft;

/** Stand-in for Minecraft 1.20.1 network.packet.Packet (class_2596). */
public interface class_2596<T> {
}
