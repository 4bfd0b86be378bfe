package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.gen.noise.NoiseConfig (class_7138). */
public class class_7138 {
}
