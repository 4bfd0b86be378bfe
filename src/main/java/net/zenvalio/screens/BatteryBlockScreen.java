/*
 * Draws the battery's screen. It centres the background texture, writes "Charge: N" when
 * DelegateData index 1 is positive, and draws an upward meter from index 0 scaled against a full
 * charge of 4000.
 */
package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.class_332;

import net.minecraft.class_465;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_1661;

public class BatteryBlockScreen extends class_465<BatteryBlockMenu> {
    private static final class_2960 TEXTURE = new class_2960("zenvalio", "textures/gui/battery_block_screen.png");
    private static final class_2960 METER = new class_2960("zenvalio", "textures/gui/meter_line.png");
    BatteryBlockMenu menu;
    public BatteryBlockScreen(BatteryBlockMenu handler, class_1661 inventory, class_2561 component) {
        super(handler, inventory, component);
        // The instanceof test passes for any non-null handler, so menu is the handler itself.
        if (handler instanceof BatteryBlockMenu) {
            this.menu = handler;
        }
    }
    @Override
    public void method_25394(class_332 matrixStack, int mouseX, int mouseY, float partialTicks) {
        // method_25420 draws first, then the superclass pass, then method_2380, with each later
        // call painting over the earlier ones.
        method_25420(matrixStack);
        super.method_25394(matrixStack, mouseX, mouseY, partialTicks);
        this.method_2380(matrixStack, mouseX, mouseY);
    }
    @Override
    protected void method_2389(class_332 matrices, float delta, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // The origin is half the difference between field_22789 and field_2792, and between
        // field_22790 and field_2779.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        matrices.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);
        int item_charge = menu.propertyDelegate.method_17390(1);
        String txt = "";
        // A charge of zero or less leaves the text empty, so nothing visible is written.
        if (item_charge > 0) txt = "Charge: " + item_charge;
        Helper.drawfont(this.field_22793, matrices, txt, x + 84, y + 52, 0);
        double power = menu.propertyDelegate.method_17390(0);
        // Full scale is fixed here at the battery's 4000 rather than read from the block, so a
        // different battery capacity must be matched here. At 2000, pct 0.5 gives 28 px: top
        // y+37, height 32.
        double maxpower =  4000;
        double pct = power / maxpower;
        RenderSystem.setShaderTexture(0, METER);
        // The bar's bottom stays at y+69 whatever its height. pct must exceed 0.001, which means
        // power above 4, before anything is drawn.
        if(pct > 0.001)
            matrices.method_25302(METER, x + 150,y + 65 - ((int)(pct * 57)), 0, 0, 16,  4+ ((int)(pct * 57)));
    }
    @Override
    protected void method_2380(class_332 poseStack, int mouseX, int mouseY) { super.method_2380(poseStack, mouseX, mouseY); }
}
