package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft 1.20.1 fluid.Fluids (class_3612). */
public class class_3612 {
    public static final class_3609 field_15910 = new class_3609(Set.of(class_3486.field_15517)) { }; // WATER
    public static final class_3609 field_15908 = new class_3609(Set.of(class_3486.field_15518)) { }; // LAVA
}
