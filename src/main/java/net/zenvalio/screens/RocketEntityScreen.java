package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.LaunchSolution;
import net.zenvalio.vehicles.RocketShip;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Container screen for a ridden rocket. It draws the panel, the boosters loaded (or the fuel bar of
 * a liquid fuel rocket), the destination of the loaded launch solution, the upgrade markers and a
 * problem line.
 */
public class RocketEntityScreen extends class_465<RocketEntityScreen.RocketEntityScreenHandler> {

    private final static class_2960 TEXTURE = new class_2960("zenvalio",
            "textures/gui/rocket_entity_screen.png");
    RocketEntityScreenHandler handler;

    public RocketEntityScreen(RocketEntityScreenHandler abstractContainerMenu, class_1661 inventory,
            class_2561 component) {
        super(abstractContainerMenu, inventory, component);

        handler = abstractContainerMenu;
    }

    @Override
    protected void method_2389(class_332 matrices, float delta, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // The panel's left and top; the labels below are placed from the screen centre instead.
        int x = field_2776;
        int y = field_2800;
        matrices.method_25302(TEXTURE, x, y, 0, 0, field_2792, field_2779);

        // Indices into the rocket's synced property delegate: 0x01 remaining fuel, 0x06 its
        // maximum, 0x07 a problem code, 0x02 the upgrade bitmask, 0x08 boosters loaded, 0x09 the
        // booster limit and 0x0A the launch solution id.
        int fuel_remaining = handler.propertyDelegate.method_17390(0x01);
        int fuel_max = handler.propertyDelegate.method_17390(0x06);
        int problem = handler.propertyDelegate.method_17390(0x07);
        int upgrades = handler.propertyDelegate.method_17390(0x02);
        int boosters = handler.propertyDelegate.method_17390(0x08);
        int booster_max = handler.propertyDelegate.method_17390(0x09);
        int launch_id = handler.propertyDelegate.method_17390(0x0A);

        // A rocket without a booster limit flies on liquid fuel.
        if (booster_max > 0) {
            Helper.drawfont(field_22793, matrices, Helper.Translate("Boosters").getString() + " " + boosters + "/" + booster_max,
                    this.field_22789 / 2 - 49, this.field_22790 / 2 - 74, -13421773);
        } else {
            Helper.drawfont(field_22793, matrices, Helper.Translate("Fuel").getString(), this.field_22789 / 2 - 49,
                    this.field_22790 / 2 - 74, -13421773);
            // fuel_max above 0 keeps the fraction finite; an empty tank draws no bar.
            if (fuel_remaining > 0 && fuel_max > 0) {
                float fp = ((float) fuel_remaining / (float) fuel_max);
                // The width is 33 px times the fill: 50 of 100 gives 16, of which drawbar fills
                // 14.
                drawbar(matrices, this.field_22789 / 2 - 56, this.field_22790 / 2 - 64, (int) (33 * fp), 4, 0x88AA11FF);
            }
        }
        Helper.drawfont(field_22793, matrices, Helper.Translate("Upgrades").getString(), this.field_22789 / 2 + 24,
                this.field_22790 / 2 - 74, -13421773);

        // The id maps back to its launch solution item; ids without one (such as 0) show no
        // destination.
        RegistrySupplier<class_1792> solution = SpaceDimensions.LAUNCH_SOL_MAP.get(launch_id);
        if (solution != null) {
            Helper.drawfont(field_22793, matrices, Helper.Translate(((LaunchSolution) solution.get()).trans_text).getString(),
                    this.field_22789 / 2 - 49, this.field_22790 / 2 - 54, -13421773);
        }

        String problemMessage = "";
        // Only codes 1 and 2 have a message key.
        switch (problem) {
            case 0:
                break;
            case 1:
                problemMessage = "tooltip.zenvalio.rocket_problem_noboosters";
                break;
            case 2:
                problemMessage = "tooltip.zenvalio.rocket_problem_crude";
                break;
        }

        Helper.drawfont(field_22793, matrices, Helper.Translate(problemMessage).getString(), this.field_22789 / 2 - 49 - 38,
                this.field_22790 / 2 - 124 + 33, 0xFF991100);

        // One marker per installed upgrade bit
        for (int i = 0; i < 8; i++) {
            // Bit i puts a marker at centre + 22 + 4i. drawbar fills 3 px of its width of 5, so
            // the markers stand 1 px apart.
            if ((upgrades & (1 << i)) == (1 << i)) {
                drawbar(matrices, this.field_22789 / 2 + 22 + i * 4, this.field_22790 / 2 - 64, 5, 4, 0xFFFF1111);
            }
        }
    }

    /**
     * Leaves 1 px off each side: a width w fills w - 2 px, starting at x+1.
     */
    private void drawbar(class_332 stack, int x, int y, int w, int h, int color) {
        stack.method_25294(x + 1, y, x + w - 1, y + h, color);
    }

    /**
     * Left empty, so the title and the inventory labels are not drawn.
     */
    @Override
    protected void method_2388(class_332 poseStack, int mouseX, int mouseY) {

    }

    @Override
    public void method_25394(class_332 matrices, int mouseX, int mouseY, float delta) {
        // Background, then the slots and items, then the tooltip, then the extra tooltips below
        // over everything.
        this.method_25420(matrices);
        super.method_25394(matrices, mouseX, mouseY, delta);
        this.method_2380(matrices, mouseX, mouseY);

        // Mouse position relative to the panel's left and top.
        int dx = mouseX - field_2776;
        int dy = mouseY - field_2800;

        // Same hover areas as the vehicle screen: the upgrade markers, then the fuel bar.
        int upgrades = handler.propertyDelegate.method_17390(0x02);
        for (int i = 0; i < 8; i++) {
            if ((upgrades & (1 << i)) == (1 << i)) {
                // For bit 0 the box is dx 111 to 113 and dy 20 to 23; each further bit moves it 4
                // px right.
                if (dx >= 22 + 89 + i * 4 && dx <= (22 + 89 + 2 + i * 4) && dy >= -42 + 62 && dy <= -42 + 62 + 3) {
                    matrices.method_51438(field_22793, Helper.Translate("item.zenvalio.vehicle_upgrade_" + i), mouseX, mouseY + 20);
                }
            }
        }

        // Only liquid fuel rockets (no booster limit) show the fuel amount, over the bar at dx 33
        // to 63 and dy 20 to 23.
        if (handler.propertyDelegate.method_17390(0x09) < 1) {
            String fuelmsg = "" + handler.propertyDelegate.method_17390(0x01);
            if (dx >= (-56 + 89) && dx <= (30 + -56 + 89) && dy >= (2 - 64 + 82) && dy <= (2 - 64 + 82 + 3)) {
                // The number shows unchanged through Translate because it is no key.
                matrices.method_51438(field_22793, Helper.Translate(fuelmsg), mouseX, mouseY + 20);
            }
        }
    }

    /**
     * Menu with the rocket's slot first, then 27 main-inventory and 9 hotbar slots of the player.
     * Boosters, launch solutions, upgrades and fuel cans put in the rocket's slot are taken in by
     * the rocket while it is ridden. Values reach the client through the rocket's delegate.
     */
    public static class RocketEntityScreenHandler extends class_1703 {

        private final class_1263 inventory;
        DelegateData propertyDelegate;

        /**
         * Client side: the buffer is not read. The player must be riding a RocketShip, whose own
         * slot and delegate the menu shows.
         */
        public RocketEntityScreenHandler(int syncId, class_1661 inv, class_2540 buf) {
            // On the client, both arguments come from the ridden rocket, so syncing writes through
            // rocketDelegate's setter into that rocket's own fields.
            this(syncId, inv, (RocketShip) inv.field_7546.method_5854(),
                    ((RocketShip) inv.field_7546.method_5854()).rocketDelegate);
        }

        public RocketEntityScreenHandler(int syncId, class_1263 playerInventory, class_1263 inventory, DelegateData propertyDelegate) {
            super(SpaceDimensions.ROCKET_ENTITY_MENU.get(), syncId);

            this.propertyDelegate = propertyDelegate;
            this.inventory = inventory;
            // Registers the delegate so its values are synced to the client.
            method_17360(propertyDelegate);

            int m;
            int l;

            // The rocket's slot is menu index 0; the player slots follow at 1 to 36.
            this.method_7621(new class_1735(inventory, 0, 10, 10));

            for (m = 0; m < 3; ++m) {
                for (l = 0; l < 9; ++l) {
                    this.method_7621(new class_1735(playerInventory, l + m * 9 + 9, 8 + l * 18, 84 + m * 18));
                }
            }
            for (m = 0; m < 9; ++m) {
                this.method_7621(new class_1735(playerInventory, m, 8 + m * 18, 142));
            }
        }

        /**
         * Shift-click: the rocket's item moves into the player slots, filled from the end; player
         * items move into the rocket's slot.
         */
        @Override
        public class_1799 method_7601(class_1657 player, int invSlot) {
            class_1799 newStack = class_1799.field_8037;
            class_1735 slot = this.field_7761.get(invSlot);
            // An empty or missing slot moves nothing.
            if (slot == null || !slot.method_7681())
                return newStack;

            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            if (invSlot < this.inventory.method_5439()) {
                // true fills from the last player slot backward.
                if (!this.method_7616(originalStack, this.inventory.method_5439(), this.field_7761.size(), true))
                    return class_1799.field_8037;
            } else if (!this.method_7616(originalStack, 0, this.inventory.method_5439(), false))
                return class_1799.field_8037;

            // An emptied slot gets the empty stack; otherwise it is marked changed.
            if (originalStack.method_7960())
                slot.method_7673(class_1799.field_8037);
            else
                slot.method_7668();
            return newStack;
        }

        @Override
        public boolean method_7597(class_1657 player) {
            // The rocket decides whether the player may keep the menu open.
            return this.inventory.method_5443(player);
        }
    }

}
