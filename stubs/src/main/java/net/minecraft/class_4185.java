package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.gui.widget.ButtonWidget (class_4185): runs its action when clicked. */
public class class_4185 extends class_339 {
    private final class_4185.class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_4185.class_7840 method_46430(class_2561 message, class_4185.class_4241 onPress) { return new class_7840(message, onPress); } // builder

    public void method_25306() { onPress.onPress(this); } // onPress
    @Override public void method_25348(double mouseX, double mouseY) { method_25306(); }

    /** Stand-in for Minecraft 1.20.1 client.gui.widget.ButtonWidget.PressAction (class_4241). */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in for Minecraft 1.20.1 client.gui.widget.ButtonWidget.Builder (class_7840). */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4185.class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4185.class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_4185.class_7840 method_46433(int x, int y) { this.x = x; this.y = y; return this; } // position
        public class_4185.class_7840 method_46437(int width, int height) { this.width = width; this.height = height; return this; } // size
        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); } // build
    }
}
