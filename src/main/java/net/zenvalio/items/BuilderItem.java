/*
 * Item with no behaviour of its own. The static factory registers it by name in the mod's creative
 * tab.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1792;

public class BuilderItem extends class_1792 {

	public BuilderItem(class_1792.class_1793 properties) {
		super(properties);
	}

	public static RegistrySupplier<class_1792> CreateBuilderItem(String name) {
		return ModItems.ITEMS.register(name, ()->new BuilderItem(new class_1792.class_1793().arch$tab(ModItems.ZENVALIO_TAB)));
	}
}
