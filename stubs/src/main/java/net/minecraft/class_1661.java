package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.player.PlayerInventory (class_1661): 36 main slots (0-8 the hotbar), armour and off hand. */
public class class_1661 implements class_1263, class_1275 {
    public final class_1657 field_7546; // player
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037); // main
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037); // armor
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037); // offHand
    public int field_7545; // selectedSlot

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    private class_2371<class_1799> listOf(int slot) {
        return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544;
    }
    private int local(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    public int method_5439() { return 41; }
    public boolean method_5442() { return field_7547.stream().allMatch(class_1799::method_7960) && field_7548.stream().allMatch(class_1799::method_7960) && field_7544.get(0).method_7960(); }
    public class_1799 method_5438(int slot) { return listOf(slot).get(local(slot)); }
    public class_1799 method_5434(int slot, int amount) { return class_1262.method_5430(listOf(slot), local(slot), amount); }
    public class_1799 method_5441(int slot) { class_1799 s = method_5438(slot); method_5447(slot, class_1799.field_8037); return s; }
    public void method_5447(int slot, class_1799 stack) { listOf(slot).set(local(slot), stack); }
    public void method_5431() { }
    /**
     * Always true, where Minecraft also checks that the player is present and within reach.
     */
    public boolean method_5443(class_1657 player) { return true; }
    public void method_5448() { field_7547.clear(); field_7548.clear(); field_7544.clear(); }
    public class_2561 method_5477() { return class_2561.method_43471("container.inventory"); } // getName

    public class_1799 method_7391() { return field_7547.get(field_7545); } // getMainHandStack

    /** insertStack: merges into matching stacks, then the first empty main slot. */
    public boolean method_7394(class_1799 stack) {
        // Merging scans main slots 0-35 in order, without first trying the selected slot and off
        // hand as Minecraft does.
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 s = field_7547.get(i);
            if (!s.method_7960() && class_1799.method_31577(s, stack) && s.method_7947() < s.method_7914()) {
                int n = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                s.method_7933(n);
                stack.method_7934(n);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        // An empty stack gives true here, where Minecraft gives false.
        return stack.method_7960();
    }

    /** offerOrDrop: inserts, dropping what does not fit. */
    public void method_7398(class_1799 stack) {
        if (!method_7394(stack)) field_7546.method_7328(stack, false);
    }
}
