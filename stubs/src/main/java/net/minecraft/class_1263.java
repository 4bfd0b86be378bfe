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

    /** canPlayerUse: the block entity is still in its world and the player within 8 blocks of its centre. */
    static boolean method_49105(class_2586 be, class_1657 player) {
        class_2338 p = be.method_11016();
        return be.method_10997() != null && be.method_10997().method_8321(p) == be
                && player.method_5649(p.method_10263() + 0.5, p.method_10264() + 0.5, p.method_10260() + 0.5) <= 64.0;
    }

    default int method_5444() { return 64; } // getMaxCountPerStack
}
