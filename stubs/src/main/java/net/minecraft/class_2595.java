package net.minecraft;

/** Stand-in for Minecraft 1.20.1 block.entity.ChestBlockEntity (class_2595): 27 slots. */
public class class_2595 extends class_2586 implements class_1263 {
    private final class_2371<class_1799> inventory = class_2371.method_10213(27, class_1799.field_8037);

    public class_2595(class_2338 pos, class_2680 state) {
        super(class_2591.field_11914, pos, state);
    }

    public int method_5439() { return inventory.size(); }
    public boolean method_5442() { return inventory.stream().allMatch(class_1799::method_7960); }
    public class_1799 method_5438(int slot) { return inventory.get(slot); }
    public class_1799 method_5434(int slot, int amount) { return class_1262.method_5430(inventory, slot, amount); }
    public class_1799 method_5441(int slot) { class_1799 s = inventory.get(slot); inventory.set(slot, class_1799.field_8037); return s; }
    public void method_5447(int slot, class_1799 stack) { inventory.set(slot, stack); }
    /**
     * Always true here. The game's chest refuses players out of reach and players whose block
     * entity has been removed.
     */
    public boolean method_5443(class_1657 player) { return true; }
    public void method_5448() { inventory.clear(); }

    @Override public void method_11014(class_2487 nbt) { class_1262.method_5429(nbt, inventory); }
    @Override protected void method_11007(class_2487 nbt) { class_1262.method_5426(nbt, inventory); }
}
