/*
 * Registers the block "zenvalio:airlock_field", a block-entity type under the same id string, and
 * the block entity that keeps the field present only over valid support. The block creates a
 * ThisBlockEntity and hands out a ticker for its type. On each tick where method_8608 is false,
 * the entity checks the block below and replaces itself with class_2246.field_10124's default
 * state unless that block is a FieldBlock or the airlock base. A stack of fields therefore rests
 * on its lowest member: once that one is gone, the one above fails its own check on a later tick,
 * and the removal climbs the stack.
 */
package net.zenvalio;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_10;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class FieldBlock extends class_2237
{
	static String id = "airlock_field";
	public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(new class_2960("zenvalio", id), () ->
	{
		return new FieldBlock(
				class_4970.class_2251.method_9637()
				.method_31710(class_3620.field_16005)
				.method_9629(50f, 50f)
				.method_9626(class_2498.field_11543)
				.method_22488()
				.method_9634()
				);
	});
	/**
	 * THIS_BLOCK.get() is called only when this type is built, so the block must already be
	 * registered by then.
	 */
	public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(id, () ->
	{
		return class_2591.class_2592.<ThisBlockEntity>method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null);
	});
	public static void init()
	{
	}
	public FieldBlock(class_4970.class_2251 properties)
	{
		super(properties);
	}
	@Override
	public class_2464 method_9604(class_2680 blockState)
	{
		return class_2464.field_11458;
	}
	public static class ThisBlockEntity extends class_2586
	{
		public ThisBlockEntity(class_2338 blockPos, class_2680 blockState)
		{
			super(THIS_ENTITY_TYPE.get(), blockPos, blockState);
		}
		public ThisBlockEntity(class_2591<?> type, class_2338 blockPos, class_2680 blockState)
		{
			super(type, blockPos, blockState);
		}
		
		/**
		 * The cast holds because method_31645 hands out this ticker only when the type equals
		 * THIS_ENTITY_TYPE.
		 */
		public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T t)
		{
			((ThisBlockEntity)t).tick();
		}
		
		// Removes the field unless it stands on another field block or on an airlock base
		public void tick()
		{
			if(this.field_11863.method_8608()) return;
			// The offset (0, -1, 0) reads the state one block directly beneath this entity's
			// position.
			class_2680 under = this.field_11863.method_8320(this.field_11867.method_10069(0, -1, 0));
			class_2248 underBlock = under.method_26204();
			if(underBlock instanceof FieldBlock) return;
			// Support is matched by comparing method_9539's string to this literal, so the airlock
			// base must keep exactly this key for fields on it to survive.
			if(underBlock.method_9539().equals("block.zenvalio.airlock_base")) return;
			this.field_11863.method_8501(this.field_11867, class_2246.field_10124.method_9564());
		}
	}
	/**
	 * Returns false for every state, world, position and class_10 argument.
	 */
	public boolean method_9516(class_2680 state, class_1922 world, class_2338 pos, class_10 type)
	{
		return false;
	}
	@Override
	public class_2586 method_10123(class_2338 blockPos, class_2680 blockState)
	{
		return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
	}
	@Nullable
	public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 blockState,
			class_2591<T> blockEntityType)
	{
		return blockEntityType == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
	}
}
