package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.gen.StructureAccessor (class_5138). */
public class class_5138 {
}
