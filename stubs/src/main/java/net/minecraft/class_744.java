package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.input.Input (class_744): the movement keys held. */
public class class_744 {
    public boolean field_3910, field_3909, field_3908, field_3906; // pressingForward, pressingBack, pressingLeft, pressingRight
    public boolean field_3904, field_3903; // jumping, sneaking
}
