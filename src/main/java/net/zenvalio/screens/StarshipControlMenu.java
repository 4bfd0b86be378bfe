package net.zenvalio.screens;

import net.zenvalio.SpaceDimensions;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

/**
 * Menu of the starship's control block. It has no slots; it carries the control block's position
 * so the screen can address its destination packet.
 */
public class StarshipControlMenu extends class_1703 {

	public final class_2338 pos;

	//Client side constructor
	public StarshipControlMenu(int containerId, class_1661 playerInv, class_2540 buf) {
		// Reads the control block's position from the opening buffer.
		this(containerId, playerInv, buf.method_10811());
	}

	public StarshipControlMenu(int id, class_1661 inventory, class_2338 blockPos) {
		super(SpaceDimensions.STARSHIP_CONTROL_MENU.get(), id);
		this.pos = blockPos;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// Stays valid wherever the player is.
		return true;
	}

	@Override
	public class_1799 method_7601(class_1657 player, int invSlot) {
		// There are no slots, so shift-click moves nothing; the empty stack ends the repeat.
		return class_1799.field_8037;
	}
}
