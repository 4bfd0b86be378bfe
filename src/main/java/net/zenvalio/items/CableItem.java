/*
 * Item whose only behaviour of its own is on the server: when used while sneaking, it removes the
 * cable_from tag and sends the player a chat message. The default use result is returned in every
 * case.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.screens.Helper;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class CableItem extends class_1792 {
	
	static final String id="cable";
	
	public CableItem(class_1792.class_1793 settings) {
		super(settings);
	}
	
	/**
	 * Builds the instance while the class loads. Calling the empty init() is enough to run this
	 * registration.
	 */
	public static final RegistrySupplier<class_1792> CABLE = ModItems.RegisterItem("cable",new CableItem(ModItems.prop()));
	
	public static void init() {
	}
	
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		
		// Only the server edits the tag, so the client-side call leaves the stack untouched.
		if(!world.field_9236) {
			class_1799 stack=player.method_5998(hand);
			if(player.method_5715()) {
				stack.method_7983("cable_from");
				player.method_43496(Helper.Literal("Wire reset."));
			}
		}
		
		return super.method_7836(world, player, hand);
	}
}
