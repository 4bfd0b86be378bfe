package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.gui.screen.ingame.HandledScreen (class_465): a screen over a screen handler. */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797; // handler
    protected int field_2792 = 176; // backgroundWidth
    protected int field_2779 = 166; // backgroundHeight
    protected int field_2776; // x
    protected int field_2800; // y
    protected int field_25267 = 8, field_25268 = 6; // titleX, titleY
    protected int field_25269 = 8, field_25270; // playerInventoryTitleX, playerInventoryTitleY
    protected final class_2561 field_29347 = class_2561.method_43471("container.inventory"); // playerInventoryTitle

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }


    @Override protected void method_25426() { // init
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
        // Set in init, so it overwrites any value a subclass constructor gave; Minecraft sets it
        // in the constructor.
        field_25270 = field_2779 - 94;
    }

    /** render: background, children, slot items, then the foreground at the screen's corner. */
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7681()) context.method_51427(slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872);
        }
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY); // drawBackground

    protected void method_2388(class_332 context, int mouseX, int mouseY) { // drawForeground
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }

    /**
     * Empty, so no tooltip is drawn for the hovered slot, unlike Minecraft.
     */
    protected void method_2380(class_332 context, int x, int y) { } // drawMouseoverTooltip

    @Override public void method_25419() { // close
        // Only closes the screen; Minecraft also has the player close the handled screen first.
        super.method_25419();
    }
}
