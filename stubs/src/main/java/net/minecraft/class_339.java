package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.gui.widget.ClickableWidget (class_339). */
public abstract class class_339 implements class_4068, class_364 {
    private int x, y;
    protected int field_22758, field_22759; // width, height
    private class_2561 message;
    public boolean field_22763 = true; // active
    public boolean field_22764 = true; // visible
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() { return x; } // getX
    public int method_46427() { return y; } // getY
    public class_2561 method_25369() { return message; } // getMessage
    @Override public void method_25365(boolean focused) { this.focused = focused; } // setFocused
    @Override public boolean method_25370() { return focused; } // isFocused

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        if (field_22764) context.method_27535(null, message, x, y, -1);
    }

    public void method_25348(double mouseX, double mouseY) { } // onClick

    @Override public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        // Any mouse button counts here and no click sound plays; the game's widget reacts only to
        // the left button.
        if (!field_22763 || !field_22764 || mouseX < x || mouseY < y || mouseX >= x + field_22758 || mouseY >= y + field_22759) return false;
        method_25348(mouseX, mouseY);
        return true;
    }
}
