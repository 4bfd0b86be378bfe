package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.gl.ShaderProgram (class_5944). */
public class class_5944 {
}
