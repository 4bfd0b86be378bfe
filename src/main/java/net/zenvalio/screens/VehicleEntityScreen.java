/*
 * Shows a ridden vehicle's fuel, upgrades and problem state in a container screen, and sends
 * vehicle commands to the server. Every value is read from the handler's propertyDelegate by
 * index. The background method draws the texture, labels, a fuel bar and upgrade markers. The
 * render method then adds tooltips when the mouse is over those markers or the bar. The nested
 * handler sets out one vehicle slot plus the player's 27 storage and 9 hotbar slots, and moves
 * whole stacks between the two groups.
 */
package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.SpaceVehicle;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_465;

public class VehicleEntityScreen extends class_465<VehicleEntityScreen.VehicleEntityScreenHandler> {

    private final static class_2960 TEXTURE = new class_2960("zenvalio",
            "textures/gui/vehicle_entity_screen.png");
    /**
     * The same handler object given to super, kept here so both draw methods can read its
     * propertyDelegate.
     */
    VehicleEntityScreenHandler handler;
    boolean loaded = false;

    public VehicleEntityScreen(VehicleEntityScreenHandler abstractContainerMenu, class_1661 inventory,
            class_2561 component) {
        super(abstractContainerMenu, inventory, component);

        handler = abstractContainerMenu;
    }

    @Override
    protected void method_2389(class_332 matrices, float delta, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        int x = field_2776;
        int y = field_2800;
        // The background texture is placed at the screen's top-left corner, but the labels and
        // bars below are placed relative to the screen centre.
        matrices.method_25302(TEXTURE, x, y, 0, 0, field_2792, field_2779);


        // Property indices: 1 holds fuel left, 6 the fuel capacity, 7 the problem code and 2 the
        // upgrade bitmask.
        int fuel_remaining = handler.propertyDelegate.method_17390(0x01);
        int fuel_max = handler.propertyDelegate.method_17390(0x06);
        int problem = handler.propertyDelegate.method_17390(0x07);

        int upgrades = handler.propertyDelegate.method_17390(0x02);

        Helper.drawfont(field_22793, matrices, Helper.Translate("Fuel").getString(), this.field_22789 / 2 - 49,
                this.field_22790 / 2 - 74, -13421773);
        Helper.drawfont(field_22793, matrices, Helper.Translate("Upgrades").getString(), this.field_22789 / 2 + 24,
                this.field_22790 / 2 - 74, -13421773);

        String problemMessage = "";
        // Codes 1 and 2 each pick a warning key; 0 or any other code leaves problemMessage empty.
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

        // Fraction of fuel left, scaled onto a 33-pixel bar: 500 of 1000 gives 0.5 and a width of
        // (int)(33*0.5) = 16.
        float fp = ((float) fuel_remaining / (float) fuel_max);

        // Nothing is drawn when fuel is zero or below.
        if (fuel_remaining > 0) {
            drawbar(matrices, this.field_22789 / 2 - 56, this.field_22790 / 2 - 64, (int) (33 * fp), 4, 0x88AA11FF);
        }

        // One marker per installed upgrade bit
        for (int i = 0; i < 8; i++) {
            // Bit i places a marker 4 pixels further right, so upgrades = 5 (bits 0 and 2) draws
            // markers at centre+22 and centre+30.
            if ((upgrades & (1 << i)) == (1 << i)) {
                drawbar(matrices, this.field_22789 / 2 + 22 + i * 4, this.field_22790 / 2 - 64, 5, 4, 0xFFFF1111);
            }
        }

        if (!loaded) {
            loaded = true;
        }

    }

    /**
     * Fills from x+1 to x+w-1, trimming a pixel off each side, so a width of 5 spans 3 pixels and
     * a fuel width of 16 spans 14.
     */
    private void drawbar(class_332 stack, int x, int y, int w, int h, int color) {
        stack.method_25294(x + 1, y, x + w - 1, y + h, color);
    }

    @Override
    protected void method_2388(class_332 poseStack, int mouseX, int mouseY) {

    }

    String dest_title = "";
    class_342 tf;
    class_342 tf2;

    @Override
    protected void method_25426() {

        super.method_25426();

    }

    public static int PACKET_CHANGE_X = 0;
    public static int PACKET_CHANGE_Z = 1;
    public static int PACKET_SET_DEST_XZ = 2;
    public static int PACKET_NEXT_DEST = 3;
    public static int PACKET_NEXT_PREV = 4;

    /**
     * Writes six ints in the order key, data, val, x, y, z to the vehicle_entity_command_packet
     * channel; the receiving side must read them back in that order.
     */
    static void send_packet(int key, int data, int val, int x, int y, int z) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(key);
        buf.writeInt(data);
        buf.writeInt(val);
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        NetworkManager.sendToServer(new class_2960("zenvalio", "vehicle_entity_command_packet"), buf);
    }

    @Override
    public void method_25394(class_332 matrices, int mouseX, int mouseY, float delta) {
        // Background first, then the base rendering, then method_2380, so the custom tooltips
        // drawn afterwards land on top.
        this.method_25420(matrices);
        super.method_25394(matrices, mouseX, mouseY, delta);
        this.method_2380(matrices, mouseX, mouseY);

        int cx = field_2776;
        int cy = field_2800;

        // Mouse offsets from the screen's top-left corner (field_2776, field_2800), which the hit
        // boxes below are measured against.
        int dx = mouseX - cx;
        int dy = mouseY - cy;

        int upgrades = handler.propertyDelegate.method_17390(0x02);
        for (int i = 0; i < 8; i++) {
            if ((upgrades & (1 << i)) == (1 << i)) {
                // Marker i's hit box spans dx 111+4i to 113+4i and dy 20 to 23. The +89 and the 20
                // turn centre-based drawing offsets into corner offsets, so they match only when
                // field_2776 is 89 left of the centre and field_2800 is 84 above it.
                if (dx >= 22 + 89 + i * 4 && dx <= (22 + 89 + 2 + i * 4) && dy >= -42 + 62 && dy <= -42 + 62 + 3) {
                    matrices.method_51438(field_22793, Helper.Translate("item.zenvalio.vehicle_upgrade_" + i), mouseX, mouseY + 20);
                }
            }
        }

        double fuelrem = handler.propertyDelegate.method_17390(0x01);

        // The fuel amount is passed to Helper.Translate as plain digits.
        String fuelmsg = "" + (int) fuelrem;
        // Covers dx 33 to 63 and dy 20 to 23, the bar's full 33-pixel slot under the same corner
        // assumptions, whatever the current fuel level.
        if (dx >= (-56 + 89) && dx <= (30 + -56 + 89) && dy >= (2 - 64 + 82) && dy <= (2 - 64 + 82 + 3)) {
            matrices.method_51438(field_22793, Helper.Translate(fuelmsg), mouseX, mouseY + 20);
        }
    }

    /**
     * Menu behind the screen: slot 0 is the single vehicle slot at (10,10), slots 1 to 27 are the
     * player's storage rows and slots 28 to 36 the hotbar.
     */
    public static class VehicleEntityScreenHandler extends class_1703 {

        private final class_1263 inventory;
        DelegateData propertyDelegate;
        RocketShip rs;

        /**
         * Ignores buf and passes a fixed class_2338 constant, which the next constructor ignores
         * as well.
         */
        public VehicleEntityScreenHandler(int syncId, class_1661 inv, class_2540 buf) {
            this(syncId, inv, class_2338.field_10980);
        }

        /**
         * Expects inv.field_7546.method_5854() to be a SpaceVehicle, otherwise the cast or the
         * propertyDelegate read throws. The vehicle-side inventory is a new class_1661 for the
         * same player.
         */
        public VehicleEntityScreenHandler(int syncId, class_1661 inv, final class_2338 readBlockPos) {
            this(syncId, inv, new class_1661(inv.field_7546),
                    ((SpaceVehicle) inv.field_7546.method_5854()).propertyDelegate);
        }

        public VehicleEntityScreenHandler(int syncId, class_1263 playerInventory, class_1263 inventory, DelegateData propertyDelegate) {
            super(SpaceDimensions.VEHICLE_ENTITY_MENU.get(), syncId);

            this.propertyDelegate = propertyDelegate;
            this.inventory = inventory;
            method_17360(propertyDelegate);

            int m;
            int l;

            for (m = 0; m < 1; ++m) {
                for (l = 0; l < 1; ++l) {
                    this.method_7621(new class_1735(inventory, l + m * 3, 10, 10));
                }
            }

            for (m = 0; m < 3; ++m) {
                for (l = 0; l < 9; ++l) {
                    // Storage slots use player inventory indices 9 to 35, in rows 18 pixels apart
                    // from y 84; m=1, l=2 maps index 2+9+9 = 20 to (44,102).
                    this.method_7621(new class_1735(playerInventory, l + m * 9 + 9, 8 + l * 18, 84 + m * 18));
                }
            }
            for (m = 0; m < 9; ++m) {
                // Hotbar indices 0 to 8 sit in one row at y 142.
                this.method_7621(new class_1735(playerInventory, m, 8 + m * 18, 142));
            }
        }

        @Override
        public class_1799 method_7601(class_1657 player, int invSlot) {
            class_1799 newStack = class_1799.field_8037;
            class_1735 slot = this.field_7761.get(invSlot);
            if (slot == null || !slot.method_7681())
                return newStack;

            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            if (invSlot < this.inventory.method_5439()) {
                if (!this.method_7616(originalStack, this.inventory.method_5439(), this.field_7761.size(), true))
                    return class_1799.field_8037;
            } else if (!this.method_7616(originalStack, 0, this.inventory.method_5439(), false))
                return class_1799.field_8037;

            // A stack that was fully moved leaves the slot cleared; otherwise method_7668 is
            // called on the slot.
            if (originalStack.method_7960())
                slot.method_7673(class_1799.field_8037);
            else
                slot.method_7668();
            return newStack;
        }

        @Override
        public boolean method_7597(class_1657 player) {
            // Whether the player may keep using the menu is left to the vehicle-side inventory.
            return this.inventory.method_5443(player);
        }
    }

}
