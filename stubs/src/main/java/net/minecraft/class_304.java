package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.option.KeyBinding (class_304): counts presses until they are read. */
public class class_304 implements Comparable<class_304> {
    private final String translationKey;
    private final String category;
    private final class_3675.class_306 defaultKey;
    private int timesPressed;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.defaultKey = new class_3675.class_306(type, code);
    }

    public String method_1431() { return translationKey; } // getTranslationKey
    public class_3675.class_306 method_1429() { return defaultKey; } // getDefaultKey

    /** setPressed: a press counts once for wasPressed. */
    public void method_23481(boolean pressed) {
        if (pressed && !this.pressed) timesPressed++;
        this.pressed = pressed;
    }

    /** wasPressed: true once for each press not yet read. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    @Override public int compareTo(class_304 o) { return translationKey.compareTo(o.translationKey); }
}
