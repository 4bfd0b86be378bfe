package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.attribute.AttributeContainer (class_5131). */
public class class_5131 {
}
