package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.util.InputUtil (class_3675). */
public class class_3675 {
    /** Whether the shift key is held, as the window reports it. */
    public static boolean shiftDown;

    /** Stand-in for Minecraft 1.20.1 client.util.InputUtil.Key (class_306). */
    public static class class_306 {
        private final class_3675.class_307 type;
        private final int code;

        public class_306(class_3675.class_307 type, int code) {
            this.type = type;
            this.code = code;
        }

        public int method_1444() { return code; } // getCode
    }

    /** Stand-in for Minecraft 1.20.1 client.util.InputUtil.Type (class_307). */
    public enum class_307 {
        field_1668, // KEYSYM
        field_1671, // SCANCODE
        field_1672; // MOUSE
    }
}
