/*
 * Keeps a handler's slots, property delegates and cursor stack. Clicks act only on quick moves and
 * pickups, so the swap, clone, throw, drag and collect actions do nothing here. A pickup always
 * swaps whole stacks whatever the button, where the game merges matching items and splits on right
 * click.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.20.1 screen.ScreenHandler (class_1703): slots, synced properties, shift-click moves. */
public abstract class class_1703 {
    private final class_3917<?> type;
    public final int field_7763; // syncId
    public final class_2371<class_1735> field_7761 = class_2371.method_10211(); // slots
    private final List<class_3913> properties = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() { // getType
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) { // addSlot
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 delegate) { properties.add(delegate); } // addProperties

    public class_1735 method_7611(int index) { return field_7761.get(index); } // getSlot
    public abstract boolean method_7597(class_1657 player); // canUse
    public abstract class_1799 method_7601(class_1657 player, int slot); // quickMove
    /**
     * Empty here, while the game's handler hands the cursor stack back to the player or drops it
     * on close.
     */
    public void method_7595(class_1657 player) { } // onClosed

    /** The values of every added property delegate copied into the same delegates of another handler. */
    public void copyPropertiesTo(class_1703 other) {
        for (int i = 0; i < properties.size() && i < other.properties.size(); i++) {
            class_3913 from = properties.get(i), to = other.properties.get(i);
            for (int j = 0; j < Math.min(from.method_17389(), to.method_17389()); j++) to.method_17391(j, from.method_17390(j));
        }
    }

    /** onSlotClick: QUICK_MOVE repeats quickMove while it moves the same item; PICKUP swaps the slot with the cursor. */
    public void method_7593(int slotIndex, int button, class_1713 action, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        if (action == class_1713.field_7794) {
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && slot.method_7677().method_31574(moved.method_7909())) moved = method_7601(player, slotIndex);
        } else if (action == class_1713.field_7790) {
            class_1799 inSlot = slot.method_7677();
            slot.method_7673(cursorStack);
            cursorStack = inSlot;
        }
    }

    /** insertItem: merges into matching stacks, then fills empty slots, over [start, end) in either direction. */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        int i = fromLast ? endIndex - 1 : startIndex;
        if (stack.method_7946()) {
            while (!stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex)) {
                class_1735 slot = field_7761.get(i);
                class_1799 target = slot.method_7677();
                if (!target.method_7960() && class_1799.method_31577(stack, target)) {
                    int total = target.method_7947() + stack.method_7947();
                    int max = slot.method_7676(target);
                    if (total <= max) {
                        stack.method_7939(0);
                        target.method_7939(total);
                        slot.method_7668();
                        moved = true;
                    } else if (target.method_7947() < max) {
                        stack.method_7934(max - target.method_7947());
                        target.method_7939(max);
                        slot.method_7668();
                        moved = true;
                    }
                }
                i += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            i = fromLast ? endIndex - 1 : startIndex;
            while (fromLast ? i >= startIndex : i < endIndex) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int max = slot.method_7676(stack);
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), max)));
                    moved = true;
                    break;
                }
                i += fromLast ? -1 : 1;
            }
        }
        return moved;
    }
}
