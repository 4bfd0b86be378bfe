package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.gui.Element (class_364). */
public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; } // mouseClicked
    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; } // keyPressed
    default boolean method_25400(char chr, int modifiers) { return false; } // charTyped
    /**
     * Given defaults here; the game's interface leaves both focus methods abstract.
     */
    default void method_25365(boolean focused) { } // setFocused
    default boolean method_25370() { return false; } // isFocused
}
