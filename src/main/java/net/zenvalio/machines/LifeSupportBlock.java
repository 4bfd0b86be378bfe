/*
 * Runs an oxygen life-support machine as a block with two block-state flags and a ticking block
 * entity. The entity keeps its energy in stored_energy and its oxygen in oxygen_stored. Every
 * fifth tick it pulls oxygen from neighbouring containers, refills from an item in slot 0 and
 * charges an item in slot 1. Once per counter cycle it spends power and oxygen, flood-fills the
 * space around the block to decide whether the room is sealed, and gives effects to living
 * entities standing in that room. The results reach the world through ENGAGED and SEALED, and
 * reach the menu through DISPLAY_VALUES.
 */
package net.zenvalio.machines;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

import net.zenvalio.FieldBlock;
import net.zenvalio.MachineBlockEntity;
import net.zenvalio.ModBlocks;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.PulseHandler;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.Storage;
import net.zenvalio.TechConfig;
import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.effects.HappyStatusEffect;
import net.zenvalio.fluids.FluidContainer;
import net.zenvalio.fluids.PulseFluid;
import net.zenvalio.items.ModItems;
import net.zenvalio.items.RechargeItem;
import net.zenvalio.screens.DelegateData;
import net.zenvalio.screens.LifeSupportMenu;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3620;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class LifeSupportBlock extends class_2237{
	/**
	 * Codes stored in current_problem and shown at display index 5. When both power and oxygen are
	 * short, POWER wins because it is assigned last.
	 */
	public static final int PROBLEM_NONE = 0;
	public static final int PROBLEM_POWER = 1;
	public static final int PROBLEM_OXYGEN = 2;
	public static final int PROBLEM_SEAL = 3;
	/**
	 * Boolean block-state flags that mirror current_engaged and current_sealed; UpdateStates
	 * writes them only when those values change.
	 */
	public static class_2746 ENGAGED = class_2746.method_11825("engaged");
	public static class_2746 SEALED = class_2746.method_11825("sealed");
	static public final String id = "life_support";
    public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(new class_2960("zenvalio",id), () -> {
		return new LifeSupportBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.5f, 0.5f).method_9626(class_2498.field_27204));
   });
	/**
	 * Reads THIS_BLOCK while the class initializes, so this field must stay declared after
	 * THIS_BLOCK or it would see null.
	 */
	public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(),id);
	/**
	 * Calling this forces the class to initialize, which runs the static registrations above.
	 */
	public static void init(){}
	public LifeSupportBlock(class_4970.class_2251 settings) {
		super(settings);
		this.method_9590(this.method_9564().method_11657(ENGAGED, false));
		// Each call starts from the current default state, so this one keeps ENGAGED false while
		// adding SEALED false.
		this.method_9590(this.method_9564().method_11657(SEALED, false));

	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(ENGAGED);
		builder.method_11667(SEALED);
	}

	public class_2464 method_9604(class_2680 blockState) {
		return class_2464.field_11458;
	}
	public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
		if(!level.field_9236){
			// Casts the block entity at the clicked position to a menu provider, which
			// ThisBlockEntity satisfies. The callback writes the block position into the packet
			// for the receiving menu.
			MenuRegistry.openExtendedMenu((class_3222)player,((class_3908)level.method_8321(blockPos)),(packetBuffer) ->{
				packetBuffer.method_10807(blockPos);
			});
		}
		return class_1269.field_5812;
	}
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new LifeSupportBlock.ThisBlockEntity(THIS_ENTITY_TYPE.get(),pos, state);
	}

	@Nullable
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		// Only this block's own entity type gets a ticker; any other type gets null.
		return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
	}

	public static Predicate<class_1297> isVulnerable(){
		// Accepts only class_1309 instances, which is what allows tick to cast every match to
		// class_1309.
		return (mob)->((mob instanceof class_1309));
	}

	public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE =SpaceDimensions.BLOCKENTITIES.register(id,
			() -> class_2591.class_2592.method_20528(LifeSupportBlock.ThisBlockEntity::new,
					LifeSupportBlock.THIS_BLOCK.get()).method_11034(null)
	);
	/**
	 * Holds up to 2000 energy and oxygen_stored[0] units of oxygen out of a capacity of
	 * oxygen_stored[1]. It has two item slots: slot 0 takes refill items and slot 1 takes
	 * chargeable items.
	 */
	public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider, FluidContainer, PulseHandler {
		long stored_energy = 0;
		/**
		 * Index 0 holds stored energy, 1 max energy, 2 oxygen, 3 oxygen capacity, 4 the charge
		 * level of the slot-1 item, and 5 the problem code.
		 */
		private int[] DISPLAY_VALUES  = new int[16];
		/**
		 * Reads and writes go straight to DISPLAY_VALUES, so a direct array write and a write
		 * through this delegate change the same slot.
		 */
		public final DelegateData propertyDelegate = new DelegateData() {
			public int method_17390(int index) {
				return DISPLAY_VALUES[index];
			}

			public void method_17391(int index, int value) {
				DISPLAY_VALUES[index] = value;
			}
		};
		private boolean isSealed = false;
		/**
		 * Positions reached by the latest flood fill, including this block's own position. tick
		 * tests entity positions against this set.
		 */
		HashSet<class_2338> airblocks= new HashSet<>();
		public ThisBlockEntity(class_2338 pos, class_2680 state) {
			super(THIS_ENTITY_TYPE.get(), pos, state);
			itemset = class_2371.method_10213(2, class_1799.field_8037);
			// The oxygen capacity is not stored in the tag, so only this assignment sets it.
			oxygen_stored[1] = 1000;
		}
		public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 pos, class_2680 state) {
			super(blockEntityType, pos, state);
			itemset = class_2371.method_10213(2, class_1799.field_8037);
			oxygen_stored[1] = 1000;
		}
		public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T t) {
			((ThisBlockEntity) t).tick();
		}
		/**
		 * Restores the fields that method_11007 writes. The item list is rebuilt as two empty
		 * slots first, so slots absent from the tag end up empty.
		 */
		public void method_11014(class_2487 tag) {
			super.method_11014(tag);
			this.oxygen_stored[0] = tag.method_10550("oxygen");
			this.isSealed = tag.method_10577("sealed");
			this.stored_energy = tag.method_10537("energy");
			this.luxuries_found = tag.method_10550("luxury");
			this.itemset = class_2371.method_10213(2, class_1799.field_8037);
			class_1262.method_5429(tag, this.itemset);
		}
		public void method_11007(class_2487 tag) {
			super.method_11007(tag);
			tag.method_10569("oxygen", oxygen_stored[0]);
			tag.method_10556("sealed", this.isSealed);
			tag.method_10544("energy", this.stored_energy);
			tag.method_10569("luxury",luxuries_found);
			class_1262.method_5426(tag, this.itemset);
		}
		/**
		 * Takes one item from slot 0 when it is LIFE_SUPPORT_O2 and adds REFUEL_AMOUNT without a
		 * capacity check. The caller checks room first: at 899 of 1000 a refuel brings the store
		 * to 999.
		 */
		boolean tryToRefuel(){
			class_1799 stack = method_5438(0);
			if(stack.method_7909().equals(SpaceDimensions.LIFE_SUPPORT_O2.get())){
				method_5434(0,1);
				oxygen_stored[0] += REFUEL_AMOUNT;
				return true;
			}
			return false;
		}
    	int counter = 0;
		static int REFUEL_AMOUNT = 100;
		// offsets of the six direct neighbours, three values per direction
		static int[] NTABLE =
		{
				1,0,0,
				-1,0,0,
				0,0,1,
				0,0,-1,
				0,1,0,
				0,-1,0
		};
		public static int LUXURY_VARIETY_GAME = 0;
		public static int LUXURY_VARIETY_JUKEBOX = 1;
		public static int LUXURY_VARIETY_STORAGE = 2;
		// flood fill from this block; the room counts as sealed if the fill ends before sealed_room_max blocks
		void getAirblocks(){
			this.airblocks.clear();
			// With no stored energy, no fill happens and the room counts as unsealed.
			if(getEnergyStored() > 0) {
				LinkedList<class_2338> current = new LinkedList<>();
				HashSet<class_2338> excluded = new HashSet<>();
				current.add(field_11867);
				// Each air neighbour added to the queue uses up one unit. If the queue empties
				// while units remain, the room is sealed.
				int remain = TechConfig.sealed_room_max;
				// Counts loop passes as a second stop. Passing sealed_room_max+3000 passes zeroes
				// remain and so marks the room unsealed.
				int combobreaker = 0;
				this.luxuries_found = 0;
				int maxvariety = 0;
				boolean hasGame = false;
				boolean hasJukebox = false;
				while (remain > 0 && current.size() > 0) {
					class_2338 next = current.getFirst();
					current.removeFirst();
					airblocks.add(next);
					for (int i = 0; i < 6; i++) {
						class_2338 neighbor = next.method_10069(NTABLE[i * 3 + 0], NTABLE[i * 3 + 1], NTABLE[i * 3 + 2]);
						// A position already filled, excluded or queued is never examined again,
						// so each game or jukebox block is seen at most once.
						if (!airblocks.contains(neighbor) && !excluded.contains(neighbor) && !current.contains(neighbor)) {
							class_2680 neighborState = field_11863.method_8320(neighbor);
							class_2248 block = neighborState.method_26204();
							if(SpaceDimensions.LUXURY_MAP.containsKey(block)){
								int lux = SpaceDimensions.LUXURY_MAP.get(block);
								// Game and jukebox each add at most one luxury in total, however
								// many of them are found.
								if(!hasGame && lux == LUXURY_VARIETY_GAME){
									hasGame = true;
									luxuries_found++;
								}
								if(!hasJukebox && lux == LUXURY_VARIETY_JUKEBOX){
									hasJukebox = true;
									luxuries_found++;
								}
								if(lux == LUXURY_VARIETY_STORAGE){
									// The cast relies on every block mapped to
									// LUXURY_VARIETY_STORAGE carrying a Storage.ThisBlockEntity.
									// Only the highest food variety among them is kept.
									Storage.ThisBlockEntity storage = (Storage.ThisBlockEntity) field_11863.method_8321(neighbor);
									int variety = storage.getFoodVariety();
									if(variety > maxvariety){
										maxvariety = variety;
									}
								}
							}
							// A neighbour that fails the full-face test at its own position,
							// and is not sealed glass, sealed glass light or a field block, is
							// treated as air and joins the room; anything else bounds the room.
							if (!neighborState.method_26216(this.field_11863, neighbor) &&
									!block.equals(ModBlocks.SEALED_GLASS.get()) &&
									!block.equals(ModBlocks.SEALED_GLASS_LIGHT.get()) &&
									!block.equals(FieldBlock.THIS_BLOCK.get())
							) {
								current.add(neighbor);
								remain--;
							} else {
								excluded.add(neighbor);
							}
						}
					}
					combobreaker++;
					if(combobreaker > TechConfig.sealed_room_max+3000){
						remain = 0;
					}
				}
				// The three checks stack: variety 5 or more adds 3, variety 3 or 4 adds 2, variety
				// 1 or 2 adds 1. luxuries_found therefore ranges from 0 to 5.
				if(maxvariety > 4){
					luxuries_found++;
				}
				if(maxvariety > 2){
					luxuries_found++;
				}
				if(maxvariety > 0){
					luxuries_found++;
				}
				// If the last queued block uses up the final unit, remain is 0. Such a room is
				// unsealed even when it is closed, so with sealed_room_max 100 a room with exactly
				// 100 open neighbours fails.
				if(remain > 0){
					isSealed = true;
				}else{
					isSealed = false;
				}
			}else{
				isSealed = false;
			}
			current_sealed = (isSealed ? 1 : 0);
		}
		int[] oxygen_stored = new int[2];
		/**
		 * Starting at -1 makes the first UpdateStates write ENGAGED. current_sealed also starts at
		 * -1, so SEALED is not written until getAirblocks runs once.
		 */
		int _state_engaged = -1;
		int _state_sealed = -1;
		int luxuries_found = 0;
		public void tick() {
			// Skips the whole tick on the side where method_8608 is true, so transfers, refuels
			// and seal checks run on one side only.
			if(this.field_11863.method_8608()){
				return;
			}
			// counter runs from 0 to 50 and then resets, so this fires at 0, 5, …, 50 and again at
			// the next 0, twice in a row.
			if(counter % 5 == 0) {
				this.propertyDelegate.method_17391(0,(int) this.getEnergyStored());
				UpdateDisplay();
				// Asks for at most 32 units and never more than the free space; with 990 of 1000
				// stored it asks for 10.
				int request = Math.min(32,this.oxygen_stored[1]-this.oxygen_stored[0]);
				for(int i = 0; i < 6 && request > 0; i++){
					class_2586 neighborEntity = this.field_11863.method_8321(this.field_11867.method_10069(NTABLE[i*3 + 0],NTABLE[i*3 + 1],NTABLE[i*3 + 2]));
					if (neighborEntity != null) {
						boolean found = false;
						if (neighborEntity instanceof FluidContainer) {
							FluidContainer container = (FluidContainer) neighborEntity;
							// Only containers that allow extraction are used. This block refuses
							// extraction, so two life-support blocks never drain each other.
							if(container.CanExtract(OXYGEN_ID)){
								// Extract returns the amount actually taken, which replaces
								// request before it is added to the store. The request is then
								// recomputed for the next neighbour.
								request = container.Extract(OXYGEN_ID,request);
								found = true;
							}
						}
						if(found){
							this.oxygen_stored[0]+=request;
							request = Math.min(32,this.oxygen_stored[1]-this.oxygen_stored[0]);
						}
					}
				}
			}
			if(counter % 5== 0){
				// Refuels only when a full REFUEL_AMOUNT fits, so a refuel cannot push the store
				// past capacity.
				if(this.oxygen_stored[0] < this.oxygen_stored[1]-REFUEL_AMOUNT){
					tryToRefuel();
				}
			}

			if(counter % 5 == 0) {
				// Cleared first so the screen shows 0 whenever slot 1 holds nothing chargeable.
				DISPLAY_VALUES[4] = 0;
				if(RechargeItem.valid_chargables.contains(this.method_5438(1).method_7922())){
					class_1799 stack = this.method_5438(1);
					class_2487 otag = stack.method_7911("oxygen");
					// Sets a missing level to 0, so the check below always passes.
					if(!otag.method_10545("level")){
						otag.method_10569("level",0);
					}
					if(otag.method_10545("level")) {
						int lvl = otag.method_10550("level");
						DISPLAY_VALUES[4] = lvl;
						if(this.oxygen_stored[0] > 0){
							int need = RechargeItem.ITEM_MAX_STORAGE-lvl;
							int avail = this.oxygen_stored[0];
							// Moves at most 10 per pass, limited by the item's free room and by
							// the stored oxygen. At level ITEM_MAX_STORAGE-4 with 50 stored, 4
							// units move. A level at or above the maximum gives take ≤ 0, and
							// nothing moves.
							int take = Integer.min(10,Integer.min(need,avail));
							if(take > 0){
								otag.method_10569("level",lvl+take);
								this.oxygen_stored[0] -= take;
								this.propertyDelegate.method_17391(2, this.oxygen_stored[0]);
								method_5431();
								field_11863.method_8413(field_11867,method_11010(),method_11010(),11);
							}
						}
					}
				}
			}

			// True when counter is 50 before the increment, so this block runs once every 51 ticks
			// before counter is reset to 0.
			if(counter++ >= 50){
				current_problem = PROBLEM_NONE;
				if(getEnergyStored() >= TechConfig.lifesupport_power_usage &&
						this.oxygen_stored[0] >= TechConfig.lifesupport_oxygen_usage) {
					// Power is spent whenever both thresholds are met. Oxygen is spent only inside
					// the sealing branch, so in dimensions without sealing only power is used.
					RemoveEnergy(TechConfig.lifesupport_power_usage);
					method_5431();
					class_5321<class_1937> dimension = this.field_11863.method_27983();
					// Sealing applies in every dimension when seal_rooms_in_all_dimensions is
					// positive. Otherwise it applies only in dimensions listed in planet_id_map
					// whose entry has suffocate set.
					if(TechConfig.seal_rooms_in_all_dimensions > 0 || (PlanetConfigs.planet_id_map.containsKey(dimension) && PlanetConfigs.planet_id_map.get(dimension).suffocate)) {
						getAirblocks();
						// Oxygen is spent whether or not the fill finds a seal.
						this.oxygen_stored[0]-=TechConfig.lifesupport_oxygen_usage;
						if(isSealed){
							// A cube reaching lifesupport_boxradius from the block's corner in
							// each axis. Entities inside it count only if their block position is
							// also in airblocks.
							class_238 box = new class_238(
									field_11867.method_10263() - TechConfig.lifesupport_boxradius, field_11867.method_10264() - TechConfig.lifesupport_boxradius, field_11867.method_10260() - TechConfig.lifesupport_boxradius,
									field_11867.method_10263() + TechConfig.lifesupport_boxradius, field_11867.method_10264() + TechConfig.lifesupport_boxradius, field_11867.method_10260() + TechConfig.lifesupport_boxradius
							);
							List<class_1297> nearby = field_11863.method_8390(class_1297.class, box, LifeSupportBlock.isVulnerable());
							for(int i = 0; i < nearby.size(); i++) {
								class_1309 living = (class_1309) nearby.get(i);
								if(airblocks.contains(living.method_24515())) {
									// Every entity in the room gets the same level, amplifier 0.
									class_1293 breatheEffect = new class_1293(BreatheableStatusEffect.EFFECT.get(), 240, 0, false, false, true);
									living.method_6092(breatheEffect);
									if(living instanceof class_1646 villager){
										villager.method_5855(50);
									}
									// Non-player entities get method_6025(1.0f) with a one-in-four
									// chance per cycle, when method_43048(4) returns 0.
									if(!(living instanceof class_1657) && field_11863.field_9229.method_43048(4) == 0){
										living.method_6025(1.0f);
									}
									if(living instanceof class_1646) {
										// The amplifier is luxuries_found from this cycle's fill,
										// from 0 to 5.
										class_1293 happyEffect = new class_1293(HappyStatusEffect.EFFECT.get(), 600, luxuries_found, false, false, false);
										living.method_6092(happyEffect);
									}
								}
							}
						}else{
							// Set only when sealing is enforced here and the fill did not find a
							// seal.
							current_problem = PROBLEM_SEAL;
						}
					}
				}else{
					if(this.oxygen_stored[0] < TechConfig.lifesupport_oxygen_usage) {
						current_problem = PROBLEM_OXYGEN;
					}
					if(getEnergyStored() < TechConfig.lifesupport_power_usage) {
						current_problem = PROBLEM_POWER;
					}
				}
				counter = 0;
				propertyDelegate.method_17391(5,current_problem);
			}
			// Worked out every tick from the thresholds alone, so ENGAGED can be true in a room
			// that is not sealed.
			if(getEnergyStored() >= TechConfig.lifesupport_power_usage &&
					this.oxygen_stored[0] >= TechConfig.lifesupport_oxygen_usage) {
				current_engaged = 1;
			}else{
				current_engaged = 0;
			}
			UpdateStates();
		}

		/**
		 * Writes each flag only when its value differs from the last one written, so unchanged
		 * ticks cause no block updates.
		 */
		void UpdateStates(){
			if(_state_engaged != current_engaged) {
				field_11863.method_8652(field_11867, method_11010().method_11657(ENGAGED, current_engaged == 1), 3);
				_state_engaged = current_engaged;
				method_5431();
			}
			if(_state_sealed != current_sealed) {
				field_11863.method_8652(field_11867, method_11010().method_11657(SEALED, current_sealed == 1), 3);
				_state_sealed = current_sealed;
				method_5431();
			}
		}
		int current_problem = PROBLEM_NONE;
		int current_engaged = -1;
		int current_sealed = -1;
		/**
		 * Refreshes indices 0–3 and 5 every fifth tick. Index 5 shows the problem from the last
		 * completed cycle.
		 */
		void UpdateDisplay(){
			DISPLAY_VALUES[0] = (int)getEnergyStored();
			DISPLAY_VALUES[1] = (int)maxEnergy();
			DISPLAY_VALUES[2] = oxygen_stored[0];
			DISPLAY_VALUES[3] = oxygen_stored[1];
			DISPLAY_VALUES[5] = current_problem;
		}
		@Override
		public boolean InsertBucket(class_1792 bucketItem) {
			return false;
		}
		@Override
		public class_1792 ExtractBucket() {
			return null;
		}
		@Override
		public int GetAmount(int id) {
			return this.oxygen_stored[0];
		}
		@Override
		public int Extract(int id, int mb) {
			if(id == OXYGEN_ID){
				int take = Integer.min(this.oxygen_stored[0],mb);
				this.oxygen_stored[0]-=take;
				return take;
			}
			return 0;
		}
		@Override
		public boolean CanInsert(int id) {
			if(id == OXYGEN_ID && this.oxygen_stored[0] < this.oxygen_stored[1]){
				return true;
			}
			return false;
		}
		@Override
		public boolean CanExtract(int id) {
			return false;
		}
		@Override
		public int Insert(int id, int maxmb) {
			if(id == OXYGEN_ID){
				// Fills up to capacity only: with 980 of 1000 stored, an offer of 50 accepts 20.
				int give = Math.min(this.oxygen_stored[1]-this.oxygen_stored[0],maxmb);
				this.oxygen_stored[0]+=give;
				return give;
			}
			return 0;
		}
		@Override
		public int Max(int id) {
			return this.oxygen_stored[1];
		}
		@Override
		public int Mode(int fluid_id) {
			if(fluid_id == OXYGEN_ID){
				return PulseFluid.MODE_CONSUMER;
			}
			return PulseFluid.MODE_NONE;
		}
		@Override
		public boolean CanInsertAny() {
			return this.oxygen_stored[0] < this.oxygen_stored[1];
		}
		public class_2561 method_5476() {
			return LifeSupportBlock.THIS_BLOCK.get().method_9518();
		}
		@Nullable
		public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
			// The menu gets the same propertyDelegate that tick writes to, so the screen shows the
			// live values.
			return new LifeSupportMenu(containerId, inventory, this.method_11016(), this.propertyDelegate);
		}
		/**
		 * The block position is written by the callback in method_9534, so nothing is written
		 * here.
		 */
		public void saveExtraData(class_2540 buf) {

		}
		@Override
		public long RemoveEnergy(long req) {
			// Removes no more than is stored and returns the amount actually taken, so
			// stored_energy never drops below 0.
			long take = Math.min(stored_energy,req);
			stored_energy-=take;
			return take;
		}
		@Override
		public long AddEnergy(long req) {
			// Caps at maxEnergy: with 1950 stored, a request of 100 adds 50.
			long give = Math.min(req,maxEnergy()-stored_energy);
			stored_energy+=give;
			return give;
		}
		@Override
		public boolean isConsumer() {
			return true;
		}
		@Override
		public boolean isProducer() {
			return false;
		}
		@Override
		public boolean isConduit() {
			return false;
		}
		@Override
		public long maxEnergy() {
			return 2000;
		}
		@Override
		public long getEnergyStored() {
			return stored_energy;
		}
	}
}
