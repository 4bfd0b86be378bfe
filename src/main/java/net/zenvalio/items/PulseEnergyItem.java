package net.zenvalio.items;

import net.minecraft.class_1799;

/**
 * Contract for items that hold pulse energy in their stack data, with one fixed capacity per item
 * type.
 */
public interface PulseEnergyItem {
    // These are the methods to define node items' storage capacity and how much
    // energy they
    // currently have.
    //
    public int GetMax();

    /**
     * The value is read per stack, while GetMax is the same for every stack of the item.
     */
    public int GetEnergy(class_1799 stack);

    public void SetEnergy(class_1799 stack, int value);

    // Whether this item can be charged from a battery.
    public boolean AcceptsBattery();
}
