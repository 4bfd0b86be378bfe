/*
 * Item subclass plus a static helper that asks a given item to initialise capabilities for a
 * stack, passing a null tag.
 */
package net.zenvalio.forge;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class EnergyItem extends Item{
    public EnergyItem(Properties properties) {
        super(properties);
    }

    public static void SetEnergy(Item item, ItemStack stack)
    {
        item.initCapabilities(stack, null);
    }
}
