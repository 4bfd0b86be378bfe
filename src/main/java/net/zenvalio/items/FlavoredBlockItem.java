/*
 * Block item whose stack tag can carry a "dim" string. The tooltip method shows it as an aqua
 * "Origin [...]" line, and the placement override copies it into the placed block entity when that
 * entity implements BlockFlavor. Placement runs the superclass first so any block entity is
 * already at the position when it is looked up, and the superclass result is returned unchanged.
 */
package net.zenvalio.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

public class FlavoredBlockItem extends BlockItem {

	public FlavoredBlockItem(Block block, Item.Properties properties) {
		super(block, properties);
	}

	/**
	 * A stack with no tag or no "dim" key adds nothing, while an empty "dim" still shows "Origin
	 * []"; the text is used as a translation key, so it shows as written unless a matching
	 * translation exists.
	 */
	public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag context) {
		if (stack.m_41782_()) {
			CompoundTag ct = stack.m_41783_();
			if (ct.m_128441_("dim")) {
				String msg= "Origin [" + ct.m_128461_("dim") +"]";
				tooltip.add(new TranslatableComponent(msg).m_130940_(ChatFormatting.AQUA));
			}
		}
	}

	@Override
	public InteractionResult m_40576_(BlockPlaceContext blockPlaceContext) {
		InteractionResult ir = super.m_40576_(blockPlaceContext);

		if (blockPlaceContext.m_43722_().m_41782_()) {
			CompoundTag ct = blockPlaceContext.m_43722_().m_41783_();
			if (ct.m_128441_("dim")) {
				String dim = ct.m_128461_("dim");
				// An empty string is skipped here, unlike in the tooltip, so such stacks place the
				// block without setting data.
				if (dim.length() > 0) {
					BlockEntity be = blockPlaceContext.m_43725_().m_7702_(blockPlaceContext.m_8083_());

					// A null lookup result or a block entity without BlockFlavor fails the pattern
					// match and is left untouched.
					if (be instanceof BlockFlavor bf) {
						bf.setData(dim);
					}
				}
			}
		}return ir;
	}

	/**
	 * Implemented by block entities that accept the placed stack's "dim" string.
	 */
	public interface BlockFlavor {
		void setData(String data);
	}
}
