package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.LimbAnimator (class_8080). */
public class class_8080 {
    private float speed, pos;

    public void method_48567(float speed) { this.speed = speed; } // setSpeed
}
