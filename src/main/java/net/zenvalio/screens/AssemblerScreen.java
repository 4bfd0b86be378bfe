/*
 * Draws the assembler's screen: the background texture, a power meter, and the inputs that the
 * blueprint in slot 6 requires. The meter scales DelegateData index 0 against
 * Assembler.ThisBlockEntity.max_energy. The inputs are drawn only if the blueprint's "contents"
 * tag has an "output" string that is a key in TechConfig.blueprints. Each of those inputs is drawn
 * as an item icon above either a check mark or the count still needed, taken from DelegateData
 * indices 1 to 5.
 */
package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.class_332;

import net.zenvalio.items.ModItems;
import net.zenvalio.TechConfig;
import net.zenvalio.machines.Assembler;
import net.zenvalio.items.BlueprintItem;
import net.minecraft.class_465;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

public class AssemblerScreen extends class_465<AssemblerMenu> {
    private static final class_2960 TEXTURE = new class_2960("zenvalio", "textures/gui/assembler_screen.png");
    private static final class_2960 METER = new class_2960("zenvalio", "textures/gui/meter_line.png");

    AssemblerMenu menu;
    public AssemblerScreen(AssemblerMenu handler, class_1661 inventory, class_2561 component) {
        super(handler, inventory, component);
        // The instanceof test passes for any non-null handler, so menu ends up as the same object
        // as the handler.
        if (handler instanceof AssemblerMenu) {
            this.menu = handler;
        }
    }
    @Override
    public void method_25394(class_332 matrixStack, int mouseX, int mouseY, float partialTicks) {
        // The draws run in order, method_25420, then the superclass pass, then method_2380, so
        // later layers paint over earlier ones.
        method_25420(matrixStack);
        super.method_25394(matrixStack, mouseX, mouseY, partialTicks);
        this.method_2380(matrixStack, mouseX, mouseY);
    }
    @Override
    protected void method_2389(class_332 matrices, float delta, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // The origin comes straight from field_2776 and field_2800.
        int x = this.field_2776;
        int y = this.field_2800;
        matrices.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);
        if (menu != null ) {
            int[] rem = new int[5];
            for( int i=0;i<5;i++) {
                // Input i is paired with DelegateData index i+1, because index 0 holds the power.
                rem[i] = menu.propertyDelegate.method_17390(i+1);
            }
            double power = menu.propertyDelegate.method_17390(0);
            double maxpower = Assembler.ThisBlockEntity.max_energy;
            double pct = power / maxpower;
            RenderSystem.setShaderTexture(0, METER);
            if( pct > 0.001) {
                // The bar's bottom stays at y+69 while it grows upward. At pct 0.5, 55 times 0.5
                // truncates to 27, giving a top of y+38 and a height of 31. Nothing is drawn
                // unless pct exceeds 0.001.
                matrices.method_25302(METER, x + 150, y + 65 - ((int) (pct  * 55)), 0, 0, 16, 4 + (int) (pct  * 55));
            }
            //Now for the inputs
            class_1799 blueprint = menu.entity.method_5438(6);
            if (!blueprint.method_7960() && blueprint.method_7909() == BlueprintItem.BLUEPRINT.get()) {
                class_2487 tag = blueprint.method_7911("contents");
                // This return ends the whole method, but nothing else is drawn after this point
                // anyway.
                if (!tag.method_10545("output") ) return;
                String output = tag.method_10558("output");
                if ( output != null && TechConfig.blueprints.containsKey(output) ) {
                    TechConfig.BlueprintFormula bp = TechConfig.blueprints.get(output);
                    for (int i = 0; i < bp.inputs.size(); i++) {
                        // The icon for input i is drawn at x+8+i*18, y+18, matching
                        // AssemblerMenu's input slot positions.
                        matrices.method_51427(new class_1799(ModItems.GetItemByResourceID(bp.inputs.get(i)), 1), 8 + (i * 18) + x, 18 +y);
                        // The older version drew a fixed vanilla item (Items.f_42191_) over the input
                        // here; that name has no known counterpart in this version, so it is left out.
                        // a check mark when nothing remains, otherwise the amount remaining
                        String amt = "✓";
                        if ( rem[i] > 0 ) amt = "" + rem[i];
                        var halfWidth = this.field_22793.method_1727(amt) / 2; // half the text width, to center it
                        // The text is centred about 8 pixels right of the slot's left edge. With a
                        // text width of 12, halfWidth is 6, so for i = 0 the text starts at x+10.
                        Helper.drawfont(field_22793, matrices, amt, 8 + (i * 18) + x - halfWidth + 9 -1, 38 + y, 0xFF44FF44);
                    }
                }
            }
        }
    }
    @Override
    protected void method_2380(class_332 poseStack, int mouseX, int mouseY) {
        super.method_2380(poseStack, mouseX, mouseY);
    }
}
