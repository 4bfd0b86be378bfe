package net.minecraft;

/** Stand-in for Minecraft 1.20.1 screen.ScreenHandlerType (class_3917). */
public class class_3917<T extends class_1703> {
    private final class_3917.class_3918<T> factory;

    public class_3917(class_3917.class_3918<T> factory) {
        this.factory = factory;
    }

    protected class_3917() {
        this(null);
    }


    /** Stand-in for Minecraft 1.20.1 screen.ScreenHandlerType.Factory (class_3918). */
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
