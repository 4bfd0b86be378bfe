/*
 * Records where the player stands onto the held stack when it is used in the sneaking pose, and
 * gives a static helper that moves a server player onto the highest solid block of a column in
 * another dimension. The use handler writes a fresh tag holding x, y and z as doubles and renames
 * the stack to show them. The helper never reads that tag, so its callers must pass the dimension
 * and position themselves.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.screens.Helper;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

public class BeamerKey extends class_1792 {

	public BeamerKey(class_1792.class_1793 properties) {
		super(properties);
	}

	/**
	 * Registers a factory under the given name in the shared ModItems register, placing the item
	 * in the mod's creative tab.
	 */
	public static RegistrySupplier<class_1792> CreateBeamerKeyItem(String name) {
		return ModItems.ITEMS.register(name, ()->new BeamerKey(new class_1792.class_1793().arch$tab(ModItems.ZENVALIO_TAB)));
	}
	
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		// Outside the sneaking pose nothing is written, but the use still reports success with the
		// unchanged stack.
		if(player.method_18276()) {
			class_2487 tag=new class_2487();
			tag.method_10549("x", player.method_23317());
			tag.method_10549("y", player.method_23318());
			tag.method_10549("z", player.method_23321());
			// This replaces the whole tag, so any other data on the stack is dropped. The custom
			// name is set afterwards, because setting it first would lose it along with the old
			// tag.
			player.method_5998(hand).method_7980(tag);
			// The casts truncate toward zero, so x = -3.7 is shown as -3 while the tag keeps -3.7.
			player.method_5998(hand).method_7977(Helper.Translate("Target").method_27693(": "+(int)player.method_23317()+","+(int)player.method_23318()+","+(int)player.method_23321()));
		}
		
		// There is no side check, so both client and server write the tag.
		return new class_1271(class_1269.field_5812,player.method_5998(hand));
	}
	

	@Override
	public void method_7851(class_1799 itemStack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
		// Always adds the same two fixed lines, whatever the stack holds.
		tooltip.add(Helper.Translate("tooltip.zenvalio.beameritem").method_27692(class_124.field_1065));
		tooltip.add(Helper.Translate("tooltip.zenvalio.beameritem2").method_27692(class_124.field_1075));
	}
	
	
	// Scans down from the top of the target dimension and places the player on the first non-air block
	public static void ImmediateTeleportSafety(class_1309 livingEntity,class_5321<class_1937> dim,class_2338 pos) {
		SpaceDimensions.log("ATTEMPTING IMMEDIATE PLAYER BEAM");
		
		// Any entity that is not a server player is ignored and not moved.
		if(livingEntity instanceof class_3222 playerEntity) {
			class_3218 targetL= playerEntity.method_5682().method_3847(dim);

			// Checks heights from the level's top value down to 1. A block at height 0 or lower is
			// never examined.
			for (int y = targetL.method_31600(); y > 0; y--) {
			    pos = new class_2338(pos.method_10263(), y, pos.method_10260());
			    class_2680 blockState = targetL.method_8320(pos);
			    if (blockState.method_26204() != class_2246.field_10124 && blockState.method_26204() != class_2246.field_10243) {
			    	// Puts the player one block above the block found, with yaw and pitch set to
			    	// 0. If every checked block is one of the two skipped kinds, the loop ends and
			    	// nobody is moved.
			    	playerEntity.method_14251(targetL, pos.method_10263(), y + 1, pos.method_10260(), 0, 0);
			        return;
			    }
			}
		}
	}
	
}
