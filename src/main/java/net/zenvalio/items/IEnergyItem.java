/*
 * Lets items report a maximum, read and set each stack's energy, and say whether they accept
 * batteries.
 */
package net.zenvalio.items;

import net.minecraft.world.item.ItemStack;

public interface IEnergyItem {
	boolean AcceptsBattery();
	int GetMax();
	int GetEnergy(ItemStack item);
	void SetEnergy(ItemStack item, int energy);
}
