/*
 * Registers four workstation block variants and one block-entity type that all four share, and
 * lets a player open a 15-slot storage menu on any of them. Blocks take their horizontal facing
 * from the placement context. On the server, using a block opens an extended menu whose buffer
 * carries the block position. The block entity serves as both the inventory and the menu provider,
 * and its property delegate reports which of the four blocks it sits in so the screen can pick
 * recipes. The slots and an XP counter are written to and read from the block entity's tag.
 */
package net.zenvalio.villagers;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.zenvalio.screens.DelegateData;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3620;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class WorkStationBlock extends class_2237 {
    /**
     * Each static field registers its block when the class is initialised; the registry id is the
     * string passed in (for example plotter_station), not the field name.
     */
    public static final RegistrySupplier<class_2248> ROCKET_SCIENTIST_WORKSTATION = CreateWorkstationBlock("plotter_station");
    public static final RegistrySupplier<class_2248> MACHINIST_WORKSTATION = CreateWorkstationBlock("machinist_station");
    public static final RegistrySupplier<class_2248> SALVAGER_WORKSTATION = CreateWorkstationBlock("salvager_station");
    public static final RegistrySupplier<class_2248> RESEARCHER_WORKSTATION = CreateCutoutWorkstationBlock("deco_table");

    /**
     * Registers a block under the zenvalio namespace with the shared settings chain, then
     * registers a matching block item through ModItems using the supplier's value.
     */
    public static RegistrySupplier<class_2248> CreateWorkstationBlock(String name) {
        RegistrySupplier<class_2248> tBLOCK = ModBlocks.BLOCKS.register(new class_2960("zenvalio", name),
            () -> new WorkStationBlock(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16005).method_9629(0.25F, 0.25F).method_22488().method_9626(class_2498.field_11533)));

        ModItems.RegisterBlockItem(tBLOCK.get(), name);

        return tBLOCK;
    }
    /**
     * Same as CreateWorkstationBlock except that the settings add the never predicate to
     * method_26245 and a constant 12 for every state to method_9631; only the deco_table block is
     * built this way.
     */
    public static RegistrySupplier<class_2248> CreateCutoutWorkstationBlock(String name) {
        RegistrySupplier<class_2248> tBLOCK = ModBlocks.BLOCKS.register(new class_2960("zenvalio", name),
        () -> new WorkStationBlock(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16005).method_9629(0.25F, 0.25F).method_22488()
            .method_26245(WorkStationBlock::never).method_9631(p -> 12).method_9626(class_2498.field_11533)));

        ModItems.RegisterBlockItem(tBLOCK.get(), name);

        return tBLOCK;
    }
    /**
     * Predicate handed to method_26245 that answers false for every state and position.
     */
    private static boolean never(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos) {
        return false;
    }


	/**
	 * Has no body, but calling it still triggers class initialisation, which runs every static
	 * registration in this class.
	 */
	static public void init() {
	}
	
	/**
	 * One block-entity type covers all four blocks, and the lambda uses ThisBlockEntity's
	 * two-argument constructor. The block suppliers are resolved only when this supplier itself
	 * runs.
	 */
	public static final RegistrySupplier<class_2591<WorkStationBlock.ThisBlockEntity>> VILLAGER_WORKSTATION_ENTITY = SpaceDimensions.BLOCKENTITIES.register("workstation_blockentity",
			() -> class_2591.class_2592.method_20528((blockPos, blockState) -> new WorkStationBlock.ThisBlockEntity(blockPos, blockState),
            ROCKET_SCIENTIST_WORKSTATION.get(), MACHINIST_WORKSTATION.get(), SALVAGER_WORKSTATION.get(), RESEARCHER_WORKSTATION.get()).method_11034(null));

	protected WorkStationBlock(class_4970.class_2251 settings) {
		super(settings);
		// The default state faces field_11043, so a state made without a placement context still
		// carries a facing value; the property exists because method_9515 has added it to the
		// builder.
		this.method_9590(this.field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043));
	}
	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(class_2741.field_12481);
	}
	/**
	 * Placement copies the direction from the placement context into the facing property.
	 */
	public class_2680 method_9605(class_1750 ctx) {
		return this.method_9564().method_11657(class_2741.field_12481, ctx.method_8042());
	}
	@Override
	public class_2464 method_9604(class_2680 blockState) { return class_2464.field_11458; }
	@Override
	public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
		return new WorkStationBlock.ThisBlockEntity(VILLAGER_WORKSTATION_ENTITY.get(), blockPos, blockState);
	}
	@Override
	public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player,
			class_1268 interactionHand, class_3965 blockHitResult) {
		// Only the non-client side opens the menu. The buffer writer puts the position in, and
		// WorkStationBlockMenu's buffer constructor reads it back with method_10811, so both sides
		// must keep that single field in the same order. The client side still returns field_5812.
		if (!level.field_9236) {
            MenuRegistry.openExtendedMenu((class_3222)player, (class_3908)level.method_8321(blockPos),
					packetBuffer -> packetBuffer.method_10807(blockPos));
        }
		
        return class_1269.field_5812;
	}

	
	/**
	 * Holds 15 item slots and an XP value, and acts as both its own inventory and the provider of
	 * its menu.
	 */
	public static class ThisBlockEntity extends class_2586 implements class_1263, class_3908{
		protected int InvCount = 15;
		/**
		 * Sized from InvCount when the entity is constructed; method_11014 rebuilds it at the same
		 * size.
		 */
		protected class_2371<class_1799> itemset = class_2371.method_10213(InvCount, class_1799.field_8037);
        public int XP = 0;
        public ThisBlockEntity(class_2591<?> beType, class_2338 blockPos, class_2680 blockState) {
            super(beType, blockPos, blockState);
        }
        public ThisBlockEntity(class_2338 blockPos, class_2680 blockState) {
            super(VILLAGER_WORKSTATION_ENTITY.get(), blockPos, blockState);

        }
        /**
         * Index 0 reports which station block holds this entity: 1 plotter, 2 machinist, 3
         * salvager, 4 deco table. It reports 0 for any other block or index. The screen reads this
         * value to choose a recipe type. Writes through method_17391 have no effect.
         */
        private final DelegateData propertyDelegate = new DelegateData() {
            @Override
            public int method_17390(int index) {
                if (index == 0) {
                	class_2248 block = ThisBlockEntity.this.field_11863.method_8320(ThisBlockEntity.this.field_11867).method_26204();
                	if (block == ROCKET_SCIENTIST_WORKSTATION.get())
                		return 1;
                	if (block == MACHINIST_WORKSTATION.get())
                		return 2;
                	if (block == SALVAGER_WORKSTATION.get())
                		return 3;
                	if (block == RESEARCHER_WORKSTATION.get())
                		return 4;
                }
                return 0;
            }
            @Override
            public void method_17391(int index, int value) {

            }
        };
        //MENU PROVIDER
        @Nullable
        @Override
        public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
            // The menu receives this entity's position rather than the entity itself and looks the
            // entity up again from the player's world.
            return new WorkStationBlockScreen.WorkStationBlockMenu(containerId, inventory, this.method_11016(), propertyDelegate);

        }

        @Override
        public void method_11014(class_2487 tag){
            super.method_11014(tag);
            XP = tag.method_10550("xp");
            // Starting from a fresh empty list means slots absent from the tag load as empty
            // instead of keeping their previous stacks.
            itemset = class_2371.method_10213(InvCount, class_1799.field_8037);
            class_1262.method_5429(tag, itemset);
        }

		@Override
        public void method_11007(class_2487 tag) {
            super.method_11007(tag);
            tag.method_10569("xp", XP);
            class_1262.method_5426(tag, itemset);
        }
		//CONTAINER
		@Override
		public class_1799 method_5438(int slot) {
			// An index out of range on either side yields the empty stack rather than an
			// exception.
			if (slot>= this.itemset.size())
				return class_1799.field_8037;
			if (slot < 0)
				return class_1799.field_8037;
			return this.itemset.get(slot);
			
		}

		@Override
		public int method_5439() {
			return this.itemset.size();
		}

		@Override
		public boolean method_5442() {
			return this.itemset.stream().allMatch(class_1799::method_7960);
		}

		@Override
		public class_1799 method_5441(int slot) {
			return null;
		}

		@Override
		public void method_5447(int slot, class_1799 itemStack) {
			this.itemset.set(slot, itemStack);
		}

		@Override
		public boolean method_5443(class_1657 player) {
			return false;
		}

		@Override
		public class_1799 method_5434(int slot, int amount) {
		    // Gives the empty stack for a bad slot, an empty slot or a non-positive amount.
		    // Otherwise method_7971 splits up to amount off the stored stack, which shrinks in
		    // place. method_5431 runs in every case.
		    class_1799 ret = (slot < 0 || slot >= this.itemset.size() || this.itemset.get(slot).method_7960() || amount <= 0) ? class_1799.field_8037 : this.itemset.get(slot).method_7971(amount);
			this.method_5431();
			return ret;
		}
		@Override
		public class_2561 method_5476(){
			// The name comes from the block currently at this position, so each station kind shows
			// its own title.
			return this.field_11863.method_8320(this.field_11867).method_26204().method_9518();
		}

        public void method_5448() {
            this.itemset.clear();

        }

	}


}
