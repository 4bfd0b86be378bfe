/*
 * Lays out 27 container slots before the player's 36. Unlike the game, these plain slots accept
 * shulker boxes, and the container is never told of opening or closing.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1 screen.ShulkerBoxScreenHandler (class_1733): 27 container slots and the player's 36. */
public class class_1733 extends class_1703 {
    public static final class_3917<class_1733> TYPE = new class_3917<>(class_1733::new);
    private final class_1263 inventory;

    public class_1733(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(27));
    }

    public class_1733(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(TYPE, syncId);
        this.inventory = inventory;
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col + row * 9, 8 + col * 18, 18 + row * 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
    }

    @Override public boolean method_7597(class_1657 player) { return inventory.method_5443(player); }

    @Override public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            result = stack.method_7972();
            if (index < 27 ? !method_7616(stack, 27, field_7761.size(), true) : !method_7616(stack, 0, 27, false)) return class_1799.field_8037;
            if (stack.method_7960()) slot.method_7673(class_1799.field_8037); else slot.method_7668();
        }
        return result;
    }
}
