/*
 * Locator item that saves a clicked block position and its dimension id in the stack's tag, and
 * can later copy them into a DimensionalDepot's link fields. Both actions happen only on the
 * server while the player is in the sneaking pose. Clicking a depot block copies the stored link
 * into its block entity, and clicking any other block overwrites the stack's tag with the new
 * position. get_dimension and get_position read back what that second branch wrote. The tooltip
 * shows a planet's name when PlanetConfigs knows the dimension.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.PlanetConfigs;
import net.zenvalio.machines.factory.DimensionalDepot;
import net.zenvalio.screens.Helper;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

public class DimensionalPositionItem extends class_1792 {

	public DimensionalPositionItem(class_1792.class_1793 properties) {
		super(properties);
	}

	public static RegistrySupplier<class_1792> CreateDimensionalPositionItem(String name) {
		return ModItems.ITEMS.register(name, ()->new DimensionalPositionItem(new class_1792.class_1793().arch$tab(ModItems.ZENVALIO_TAB)));
	}
	
	/**
	 * Returns null only when the stack has no tag at all.
	 */
	public static String get_dimension(class_1799 stack) {
	    if (stack.method_7985()) {
	        class_2487 tag = stack.method_7969();
	        return tag.method_10558("dimension");
	    }
	    return null;
	}

	/**
	 * Coordinates are stored as doubles and truncated here, e.g. 12.0 becomes 12. A stack with no
	 * tag returns the shared origin constant, while a tag without the keys returns a new (0,0,0)
	 * position, a different object.
	 */
	public static class_2338 get_position(class_1799 stack) {
	    if (stack.method_7985()) {
	        class_2487 tag = stack.method_7969();
	        int x = (int) tag.method_10574("x");
	        int y = (int) tag.method_10574("y");
	        int z = (int) tag.method_10574("z");
	        return new class_2338(x, y, z);
	    }
	    return class_2338.field_10980;
	}

	
	
	@Override
	public class_1269 method_7884(class_1838 context) {

		class_1657 player=context.method_8036();
		class_1937 level=context.method_8045();
		class_1268 hand=context.method_20287();
		
		if(!level.field_9236 && player.method_18276()) {
			class_2248 target_block=level.method_8320(context.method_8037()).method_26204();
			if(target_block==DimensionalDepot.BLOCK.get()) {
				
				class_1799 handitem=context.method_8041();
				// A stack without a tag leaves the depot unchanged and sends no message.
				if(handitem.method_7909() instanceof DimensionalPositionItem && handitem.method_7985()) {
					String dimension=get_dimension(handitem);
					class_2338 target_pos = get_position(handitem);
					if(target_pos!=class_2338.field_10980) {
						// The fields are set directly, and the entity is then marked changed so
						// the new link is saved with it.
						if(level.method_8321(context.method_8037()) instanceof DimensionalDepot.DimensionalDepotEntity depot) {
							depot.linked_position=target_pos;
							depot.linked_dimension=dimension;
					        depot.method_5431();					
							player.method_43496(class_2561.method_43470("Depot mapped to locator."));
						}
					} 
				}
				
			} else {
				// Any other block replaces the whole tag with the clicked block's integer
				// coordinates, stored as doubles, plus the level's dimension id. For example,
				// block 10,64,-5 in the overworld gives x 10.0, y 64.0, z -5.0 and dimension
				// "minecraft:overworld".
				class_2487 tag = new class_2487();
		        tag.method_10549("x", context.method_8037().method_10263());
		        tag.method_10549("y", context.method_8037().method_10264());
		        tag.method_10549("z", context.method_8037().method_10260());
		        tag.method_10582("dimension", level.method_27983().method_29177().toString());  // Store the dimension as a string

		        player.method_5998(hand).method_7980(tag);
			}
		}
		// Success is returned on both sides and in every branch, even when nothing changed.
		return class_1269.field_5812;
	}

	
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        if (stack.method_7985()) {
            class_2487 tag = stack.method_7969();
            double x = tag.method_10574("x");
            double y = tag.method_10574("y");
            double z = tag.method_10574("z");
            String dim=tag.method_10558("dimension");
            String name="";
            // The stored string is turned into a dimension key. A known planet contributes its
            // translatable name; otherwise the raw id string itself is passed to the translator.
            class_5321<class_1937> key=PlanetConfigs.DimKey(dim);
            if(PlanetConfigs.planet_id_map.containsKey(key)) {
            	PlanetConfigs.PlanetDef planet=PlanetConfigs.planet_id_map.get(key);
            	name=planet.translatable;
            } else {
            	name=dim;
            }
            // For example, x 10.0, y 64.0, z -5.0 on an unknown dimension "a:b" gives the
            // translated "a:b" followed by " at [10,64,-5]".
            tooltip.add(Helper.Translate(name).method_27693(" at ["+(int)x + "," + (int)y + "," + (int)z+"]").method_27692(class_124.field_1065));
            tooltip.add(Helper.Translate("tooltip.zenvalio.dimensional_locator_set").method_27692(class_124.field_1075));
        } else {
            tooltip.add(Helper.Translate( "tooltip.zenvalio.dimensional_locator").method_27692(class_124.field_1075));
        }
    }
}
