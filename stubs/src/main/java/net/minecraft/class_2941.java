package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.data.TrackedDataHandler (class_2941). */
public interface class_2941<T> {
}
