package net.zenvalio.forge.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Draws the battery background, the charge of the held item, and a stored-power meter.
 */
public class BatteryBlockScreen extends AbstractContainerScreen<BatteryBlockMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio", "textures/gui/battery_block_screen.png");
    private static final ResourceLocation METER = new ResourceLocation("zenvalio", "textures/gui/meter_line.png");
    BatteryBlockMenu menu;
    public BatteryBlockScreen(BatteryBlockMenu handler, Inventory inventory, Component component) {
        super(handler, inventory, component);
        if (handler instanceof BatteryBlockMenu) {
            this.menu = (BatteryBlockMenu) handler;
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
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        this.m_93228_(matrices, x, y, 0, 0, this.f_97726_, this.f_97727_);
        // Delegate index 1 is the item charge and index 0 the stored power.
        int item_charge = (int) menu.propertyDelegate.m_6413_(1);
        String txt = "";
        // With no charge an empty string is drawn, so nothing shows.
        if (item_charge > 0) txt = "Charge: " + item_charge;
        this.f_96547_.m_92883_(matrices, txt, x + 84, y + 52, 0);
        double power = (double) menu.propertyDelegate.m_6413_(0);
        // Full scale is fixed here at 32000 rather than read from the block, so a different
        // battery capacity must be matched here. At 16000, pct 0.5 gives 28 px: top y+37, height
        // 32.
        double maxpower =  32000;
        double pct = power / maxpower;
        RenderSystem.m_157456_(0, METER);;
        if(pct > 0.001)
            this.m_93228_(matrices, x + 150,y + 65 - ((int)(pct * 57)), 0, 0, 16,  4+ ((int)(pct * 57)));
    }
    @Override
    protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) { super.m_7025_(poseStack, mouseX, mouseY); }
}
