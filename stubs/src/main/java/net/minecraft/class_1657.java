package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.20.1 entity.player.PlayerEntity (class_1657): inventory, open menu, creative flag and the chat it received. */
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    public class_1703 field_7512; // currentScreenHandler
    private boolean creative;
    /** Every chat and overlay message sent to this player, in order. */
    public final List<class_2561> receivedMessages = new ArrayList<>();

    protected class_1657(class_1299<? extends class_1657> type, class_1937 world) {
        super(type, world);
    }

    public class_1661 method_31548() { return inventory; } // getInventory
    public boolean method_7337() { return creative; } // isCreative
    public void setCreative(boolean creative) { this.creative = creative; }
    @Override public boolean method_7325() { return false; } // isSpectator
    public boolean method_21823() { return method_5715(); } // shouldCancelInteraction
    /**
     * Fixed name; Minecraft uses the profile's name.
     */
    @Override public class_2561 method_5477() { return class_2561.method_43470("Player"); } // getName

    public void method_7353(class_2561 message, boolean overlay) { receivedMessages.add(message); } // sendMessage
    @Override public void method_43496(class_2561 message) { method_7353(message, false); } // sendMessage

    @Override public Iterable<class_1799> method_5661() { return inventory.field_7548; }
    @Override public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            default -> inventory.field_7548.get(slot.method_5927());
        };
    }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            default -> inventory.field_7548.set(slot.method_5927(), stack);
        }
    }


    /** dropItem: the stack as an item entity at the player's eyes. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        // No pickup delay, throw velocity or thrower, and retainOwnership is ignored, unlike
        // Minecraft.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    /** interact: the entity's own interaction, else the held item's use on a living entity. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        class_1269 result = entity.method_5688(this, hand);
        if (result.method_23665()) return result;
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && entity instanceof class_1309 living) return stack.method_7909().method_7847(stack, this, living, hand);
        return class_1269.field_5811;
    }

    /** tickRiding: sneaking leaves the vehicle. */
    @Override public void method_5842() {
        if (!method_37908().field_9236 && method_5715() && method_5765()) {
            method_5848();
            method_5660(false);
            return;
        }
        super.method_5842();
    }

    /** closeHandledScreen */
    public void method_7346() {
        if (field_7512 != null) field_7512.method_7595(this);
        // Leaves no open menu; Minecraft falls back to the player's inventory menu.
        field_7512 = null;
    }
}
