package net.zenvalio.forge.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.TechConfig;
import net.zenvalio.forge.machines.Assembler;
import net.zenvalio.items.BlueprintItem;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Draws the Assembler background, an energy meter, and, for a blueprint in slot 6, its inputs over
 * the input slots with the amount each still needs.
 */
public class AssemblerScreen extends AbstractContainerScreen<AssemblerMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio", "textures/gui/assembler_screen.png");
    private static final ResourceLocation METER = new ResourceLocation("zenvalio", "textures/gui/meter_line.png");

    /**
     * Holds the same handler so the background can read the delegate and the entity. The generic
     * type means the check below passes for any non-null handler.
     */
    AssemblerMenu menu;
    public AssemblerScreen(AssemblerMenu handler, Inventory inventory, Component component) {
        super(handler, inventory, component);
        if (handler instanceof AssemblerMenu) {
            this.menu = (AssemblerMenu)handler;
        }
    }
    @Override
    public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        m_7333_(matrixStack);
        super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
        this.m_7025_(matrixStack, mouseX, mouseY);
    }
    @Override
    protected void m_7286_(PoseStack matrices, float delta, int mouseX, int mouseY) {
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
        int x = this.f_97735_;
        int y = this.f_97736_;
        this.m_93228_(matrices, x, y, 0, 0, this.f_97726_, this.f_97727_);
        if (menu != null ) {
            // Delegate index 0 is energy and indices 1 to 5 the remaining count per input, one per
            // input slot.
            int[] rem = new int[5];
            for( int i=0;i<5;i++) {
                rem[i] = (int) menu.propertyDelegate.m_6413_(i+1);
            }
            double power = (double) menu.propertyDelegate.m_6413_(0);
            double maxpower = (double) Assembler.ThisBlockEntity.max_energy;
            // The bar grows upward from y+65. At half charge, (int)(0.5*55) = 27, so the top sits
            // at y+38 with height 31. A full charge gives top y+10 and height 59.
            double pct = power / maxpower;
            RenderSystem.m_157456_(0, METER);;
            // Charges at or below 0.1% draw no bar.
            if( pct > 0.001) {
                this.m_93228_(matrices, x + 150, y + 65 - ((int) (pct  * 55)), 0, 0, 16, 4 + (int) (pct  * 55));
            }
            //Now for the inputs
            ItemStack blueprint = menu.entity.m_8020_(6);
            if (!blueprint.m_41619_() && blueprint.m_41720_() == BlueprintItem.BLUEPRINT.get()) {
                CompoundTag tag = blueprint.m_41698_("contents");
                // A blueprint without an output ends drawing; nothing else follows in this method.
                if (!tag.m_128441_("output") ) return;
                String output = tag.m_128461_("output");
                if ( output != null && TechConfig.blueprints.containsKey(output) ) {
                    TechConfig.BlueprintFormula bp = TechConfig.blueprints.get(output);
                    // Assumes at most five inputs, since rem holds five entries and there are five
                    // input slots.
                    for (int i = 0; i < bp.inputs.size(); i++) {
                        this.f_96542_.m_115123_(new ItemStack(AgapeSpaceMod.ITEMS.getRegistrar().get(bp.inputs.get(i)), 1), 8 + (i * 18) + x, 18 +y);
                        // A second, fixed item is rendered at the same spot, on top of the
                        // required input.
                        this.f_96542_.m_115123_(new ItemStack(Items.f_42191_, 1), 8 + (i * 18) + x, 18 +y);
                        // a check mark when nothing remains, otherwise the amount remaining
                        String amt = "✓";
                        if ( rem[i] > 0 ) amt = "" + rem[i];
                        var wof = this.f_96547_.m_92895_(amt) / 2; // half the text width, to center it
                        // Centred under the slot: slot left + 8 minus half the text width. For
                        // input 1 that is x+34 minus half the width.
                        f_96547_.m_92889_(matrices, new TextComponent(amt), 8 + (i * 18) + x - wof + 9 -1, 38 + y, 0xFF44FF44);
                    }
                }
            }
        }
    }
    @Override
    protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {
        super.m_7025_(poseStack, mouseX, mouseY);
    }
}
