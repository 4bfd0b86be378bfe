package net.minecraft;

/** Stand-in for Minecraft 1.20.1 nbt.NbtElement (class_2520). */
public interface class_2520 {
    byte method_10711(); // getType

    class_2520 method_10707(); // copy
}
