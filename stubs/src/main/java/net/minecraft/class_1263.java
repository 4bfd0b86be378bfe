package net.minecraft;

/** Stand-in for Minecraft 1.20.1 inventory.Inventory (class_1263). */
public interface class_1263 extends class_3829 {
    int method_5439(); // size
    boolean method_5442(); // isEmpty
    class_1799 method_5438(int slot); // getStack
    class_1799 method_5434(int slot, int amount); // removeStack
    class_1799 method_5441(int slot); // removeStack
    void method_5447(int slot, class_1799 stack); // setStack
    void method_5431(); // markDirty
    boolean method_5443(class_1657 player); // canPlayerUse

    default int method_5444() { return 64; } // getMaxCountPerStack
}
