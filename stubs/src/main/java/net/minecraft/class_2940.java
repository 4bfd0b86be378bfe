package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.data.TrackedData (class_2940). */
public class class_2940<T> {
    private final int id;
    private final class_2941<T> handler;

    public class_2940(int id, class_2941<T> handler) {
        this.id = id;
        this.handler = handler;
    }

    public int method_12713() { return id; } // getId
}
