/*
 * Registers a block with its own block entity, whose server-side tick lifts entities in a
 * one-block-wide, 16-high column over it and, on every fourth tick, emits three particles above
 * it. The block makes ThisBlockEntity instances of the registered THIS_ENTITY_TYPE and gives a
 * ticker only for that type. The static tick adapter casts and forwards to the instance tick,
 * which keeps a per-instance timer between calls.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1297;
import net.minecraft.class_1747;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class SulfurVentBlock extends class_2237 {

	static String id = "sulfur_vent";
	protected SulfurVentBlock(class_4970.class_2251 properties) {
		super(properties);
	}
		
	public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(SpaceDimensions.ID(id), () -> new SulfurVentBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9629(0.5F, 0.5F).method_9626(class_2498.field_22143).method_22488()));
	public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
	public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(id, () -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

	/**
	 * Has no body; calling it initializes the class, which runs the three static registrations
	 * above in their declaration order.
	 */
	public static void init() {}
	
	@Override
	public class_2464 method_9604(class_2680 blockState) {
		return class_2464.field_11458;
	}
	
	@Override
	public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
		return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
	}

	@Nullable
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		// Any other block entity type gets null, so only this block's entity is ticked through the
		// cast adapter.
		return type == THIS_ENTITY_TYPE.get() ? (class_5558)ThisBlockEntity::tick : null;
	}
	
	public static class ThisBlockEntity extends class_2586 {
		
		public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
			super(blockEntityType, blockPos, blockState);
		}
		    
		public ThisBlockEntity(class_2338 pos, class_2680 state) {
			super(THIS_ENTITY_TYPE.get(), pos, state);
		}		    
	  
		public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T t) {
			((ThisBlockEntity)t).tick();
		}
		int timer = 0;
		public void tick() {
			// Client worlds return at once, so velocity changes and particles happen only on the
			// server, which the later cast to class_3218 depends on.
			if(this.field_11863.method_8608()) return;
			
			// Push entities in the column above the vent upwards, stronger closer to the vent
			List<class_1297> entities = field_11863.method_18467(class_1297.class, new class_238(this.field_11867, this.field_11867.method_10069(1, 16, 1)));
			for(int i = 0; i < entities.size(); i++) {
				class_1297 e = entities.get(i);
				// Strength falls off linearly over 16 blocks: an entity 4 blocks above the vent
				// gives dis = 0.25 and fdis = 0.75, adding 0.075 to its vertical speed; at the
				// vent's level it gets 0.1, and at 16 blocks away it gets 0.
				double dis = e.method_23318() - this.field_11867.method_10264();
				dis /= 16;
				float fdis = (float) Math.abs(dis);
				fdis = Math.max(0, Math.min(1f - fdis,1));
				class_243 dm = e.method_18798();
				e.method_18800(dm.field_1352, dm.field_1351 + (0.1 * fdis), dm.field_1350);
			}
			
			// The check returns while timer is 0, 1 or 2 and lets the burst run at 3, then resets,
			// so particles appear on every fourth server tick.
			if(timer++ < 3) return;
			timer = 0;
			
			for(int i = 0; i < 3; i++) {

				// Offsets keep each particle within half a block of the column centre horizontally
				// and up to one block above or below the top face.
				double dx = field_11863.field_9229.method_43058() - 0.5f;
				double dy = (field_11863.field_9229.method_43058() * 2d) - 1f;
				double dz = field_11863.field_9229.method_43058() - 0.5f;
				

				// Each burst sends three particles to the players, each with an upward speed of 0.5
				// (with a count of 0 the offsets are the particle's speed).
				((class_3218) field_11863).method_14199(class_2398.field_11237, this.field_11867.method_10263() + 0.5f + dx, this.field_11867.method_10264()+1 + dy, this.field_11867.method_10260() + 0.5f + dz, 0, 0d, 0.5d, 0d, 1d);
			}
		}
		    
	}

}
