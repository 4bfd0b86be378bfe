/*
 * Single-stack item whose tooltip names the recipe stored on the stack under contents.output,
 * found through the shared TechConfig.blueprints map. The item is registered when the class loads,
 * and calling the empty init() triggers that load.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.TechConfig;
import net.zenvalio.screens.Helper;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class BlueprintItem extends class_1792 {
	
	/**
	 * Runs during class initialisation, so it happens the first time anything touches this class,
	 * such as init().
	 */
	public static final RegistrySupplier<class_1792> BLUEPRINT = ModItems.ITEMS
			.register (SpaceDimensions.ID("blueprint"), () -> new BlueprintItem(new class_1792.class_1793().method_7889(1).arch$tab(ModItems.ZENVALIO_TAB)));

	public static void init() {
	}

	public BlueprintItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
		// Gets or creates the contents sub-tag, so just showing the tooltip gives a blank stack an
		// empty one.
		class_2487 tag = stack.method_7911("contents");

		// A missing output key, or an output with no matching blueprint, adds no tooltip line.
		if (!tag.method_10545("output"))
			return;

		String output = tag.method_10558("output");
		if (output == null)
			return;
		if (TechConfig.blueprints.containsKey(output)) {
			TechConfig.BlueprintFormula bp = TechConfig.blueprints.get(output);
			
			tooltip.add(Helper.Translate(bp.translationKey).method_27692(class_124.field_1075));
		}
	}
	
}
