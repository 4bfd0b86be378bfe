package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft 1.20.1 client.gui.widget.TextFieldWidget (class_342): editable text that tells a listener of changes. */
public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> changedListener;
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_1863(Consumer<String> listener) { changedListener = listener; } // setChangedListener

    public void method_1852(String text) { // setText
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    @Override public boolean method_25400(char chr, int modifiers) { // charTyped
        if (!method_25370() || !field_22763) return false;
        // Typed characters always go at the end, with no check on which characters are allowed;
        // the game's field inserts at the cursor and drops invalid characters.
        method_1852(text + chr);
        return true;
    }

    @Override public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        boolean inside = super.method_25402(mouseX, mouseY, button);
        method_25365(inside);
        return inside;
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) context.method_51433(null, text, method_46426(), method_46427(), -1, true);
    }
}
