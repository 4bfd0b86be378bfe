package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.20.1 client.gui.screen.Screen (class_437): title, size, children, and the render and input calls. */
public class class_437 implements class_4068, class_364 {
    protected final class_2561 field_22785; // title
    public int field_22789; // width
    public int field_22790; // height
    protected class_310 field_22787; // client
    protected class_327 field_22793 = new class_327(); // textRenderer
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() { return field_22785; } // getTitle
    public List<class_364> method_25396() { return children; } // children

    /** init(client, width, height): clears the children and runs init(). */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        drawables.clear();
        method_25426();
    }

    protected void method_25426() { } // init

    protected <T extends class_364 & class_4068> T method_37063(T child) { drawables.add(child); children.add(child); return child; } // addDrawableChild
    protected <T extends class_364> T method_25429(T child) { children.add(child); return child; } // addSelectableChild

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        for (class_4068 d : drawables) d.method_25394(context, mouseX, mouseY, delta);
    }
    /**
     * Draws nothing here, where Minecraft's Screen fills in a background.
     */
    public void method_25420(class_332 context) { } // renderBackground

    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        // Unlike Minecraft, the child that takes the click is not made focused or dragging.
        for (class_364 c : children) if (c.method_25402(mouseX, mouseY, button)) return true;
        return false;
    }
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { // keyPressed
        // Escape closes without asking shouldCloseOnEsc, as Minecraft does.
        if (keyCode == 256) { method_25419(); return true; }
        for (class_364 c : children) if (c.method_25370() && c.method_25404(keyCode, scanCode, modifiers)) return true;
        return false;
    }
    public boolean method_25400(char chr, int modifiers) { // charTyped
        for (class_364 c : children) if (c.method_25400(chr, modifiers)) return true;
        return false;
    }

    public void method_25419() { if (field_22787 != null) field_22787.method_1507(null); } // close

    /**
     * Reads a static flag rather than asking the window whether a shift key is held.
     */
    public static boolean method_25442() { return class_3675.shiftDown; } // hasShiftDown
}
