/*
 * A block entity whose slots are the entries of itemset, with slot count, emptiness, reads,
 * splits, removals, writes and clearing all working on that list.
 */
package net.zenvalio;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

public class MachineBlockEntity extends class_2586 implements class_1263 {
    /**
     * Protected, so subclasses reach the same list these methods use.
     */
    protected class_2371<class_1799> itemset = class_2371.method_10211();

    public MachineBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    @Override
    public int method_5439() {
        return itemset.size();
    }

    @Override
    public boolean method_5442() {
        // Empty when every slot holds the empty stack.
        return itemset.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return itemset.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // An out-of-range slot, an empty slot or a non-positive amount yields field_8037;
        // otherwise method_7971(amount) takes from the stored stack.
        class_1799 ret = slot < 0 || slot >= itemset.size() || itemset.get(slot).method_7960() || amount <= 0
                ? class_1799.field_8037
                : itemset.get(slot).method_7971(amount);
        // Called on every path, including when nothing was taken.
        method_5431();
        return ret;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // The slot is left holding the empty stack, so no later slot moves.
        return itemset.set(slot, class_1799.field_8037);
    }

    @Override
    public void method_5447(int slot, class_1799 itemStack) {
        // Unlike method_5434, this does not call method_5431.
        itemset.set(slot, itemStack);
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // No player is ever refused.
        return true;
    }

    @Override
    public void method_5448() {
        itemset.clear();
    }
}
