/*
 * Defines a machine block that faces horizontally and a block entity that builds one output item
 * from a blueprint. Right-clicking on the server opens a menu tied to the block entity, and the
 * block's ticker drives that entity every game tick. The entity keeps seven item slots, a
 * stored-energy count and a remaining count for each requirement, and it saves all of them to its
 * tag. Slots 0 to 4 are inputs matched by index to the formula's requirements, slot 5 is the
 * output and slot 6 holds the blueprint. Each ingredient costs 100 energy, and a finished run puts
 * one item in the output slot and restarts the counts.
 */
package net.zenvalio.machines;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.MachineBlockEntity;
import net.zenvalio.ModBlocks;
import net.zenvalio.PulseHandler;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.TechConfig;
import net.zenvalio.items.BlueprintItem;
import net.zenvalio.items.ModItems;
import net.zenvalio.screens.AssemblerMenu;
import net.zenvalio.screens.DelegateData;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2769;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class Assembler extends class_2237 {
 /**
  * Registry path used for the block, its item and the block entity type.
  */
 public static String id = "assembler";

  protected Assembler(class_4970.class_2251 properties) {
    super(properties);
    // Sets the default state to face north, which relies on method_9515 declaring the facing
    // property.
    this.method_9590(this.field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043));
  }

  /**
   * 
   * BLOCK
   * 
   */
  
  public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(SpaceDimensions.ID(id),
    () -> new Assembler(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005)
      .method_9629(0.5F,0.5F)
      .method_22488()
      .method_9626(class_2498.field_27204)
      )
    );
  /**
   * Registers the item form of the block under the same id.
   */
  public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
  
  /**
   * Builds the type for this single block with no data-fixer type; its factory is the two-argument
   * constructor.
   */
  public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(id,
    ()->class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

  public static void init() {
    // Don't do anything here. This is needed to load the class so that the registration code above gets run.
  }

  /**
   * Renders with the normal block model, replacing the invisible shape that block-entity blocks
   * use by default.
   */
  @Override
  public class_2464 method_9604(class_2680 blockState) { return class_2464.field_11458; }

  /**
   * Opens the menu only on the server. The player is cast to a server player and the block entity
   * at the clicked spot to a menu provider. The position goes into the extra buffer so the
   * client-side menu can find the block, and success is returned on both sides.
   */
  @Override
  public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
    if (!level.field_9236) {
      MenuRegistry.openExtendedMenu(((class_3222)player), ((class_3908)level.method_8321(blockPos)), packetBuffer -> packetBuffer.method_10807(blockPos));
    }
    return class_1269.field_5812;
  }

  @Override
  public class_2586 method_10123(class_2338 pos, class_2680 state) {
      return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
  }

  @Override
  protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    // Declares horizontal facing; setting a property the state definition lacks would throw.
    builder.method_11667(class_2741.field_12481);
  }

  @Override
  public class_2680 method_9605(class_1750 context) {
    // Faces the placed block in the horizontal direction reported by the placement context.
    return method_9564().method_11657(class_2741.field_12481, context.method_8042());
  }

  @Nullable
  @Override
  public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
      // Hands out the static tick only for this block's own entity type.
      return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
  }

  @SuppressWarnings("unchecked")
  public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider, PulseHandler {

      public ThisBlockEntity(class_2338 pos, class_2680 state) {
          super(THIS_ENTITY_TYPE.get(), pos, state);
          itemset = class_2371.method_10213(7, class_1799.field_8037);
      }

      /**
       * The passed type is ignored, like in the other constructor, so both always use
       * THIS_ENTITY_TYPE and start with seven empty slots.
       */
      public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 pos, class_2680 state) {
          super(THIS_ENTITY_TYPE.get(), pos, state);
          itemset = class_2371.method_10213(7, class_1799.field_8037);
      }

      int progress = 0;
      /**
       * Output id of the formula the counts belong to. It is not cleared when the blueprint slot
       * empties, so putting the same blueprint back resumes its run.
       */
      String current_blueprint_id = "";
      /**
       * Items still needed for each requirement, indexed like the input slots and the formula's
       * counts.
       */
      int[] blueprint_remaining = new int[]{0,0,0,0,0};
      /**
       * Capacity shared by every assembler through maxEnergy; a full 4000 pays for 40 items.
       */
      public static int max_energy = 4000;
      public int max_receive = 1000;
      public long stored_energy = 0;

      /**
       * The cast holds because method_31645 returns this ticker only for THIS_ENTITY_TYPE.
       */
      public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T t) {
        ((ThisBlockEntity) t).tick();
      }

      @Override
      public void saveExtraData(class_2540 buf) {
      }
    
      @Override
      public class_2561 method_5476() {
          return THIS_BLOCK.get().method_9518();
      }

      @Override
      public @Nullable class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {

          return new AssemblerMenu(containerId, inventory, this.method_11016(), propertyDelegate);
      }

      private int[] DISPLAY_VALUES = new int[16];

      /**
       * Index 0 gives stored energy, cast to int, which the 4000 cap keeps in range. Indices 1 to
       * 5 give the remaining counts for requirements 0 to 4, and any other index reads 0.
       */
      public final DelegateData propertyDelegate = new DelegateData() {
        @Override
        public int method_17390(int index) {
          switch (index) {

          case 0:
              return (int) getEnergyStored();
          
          case 1: return blueprint_remaining[0];
          case 2: return blueprint_remaining[1];
          case 3: return blueprint_remaining[2];
          case 4: return blueprint_remaining[3];
          case 5: return blueprint_remaining[4];
          default:
              return 0;
          }
        }

        @Override
        public void method_17391(int index, int value) {
          DISPLAY_VALUES[index] = value;
        }
      };

      @Override
      public void method_11014(class_2487 tag) {
          super.method_11014(tag);
          // Missing keys read as 0 or an empty string, so a fresh tag leaves no active formula.
          stored_energy = tag.method_10537("energy");
          current_blueprint_id = tag.method_10558("blueprint");
          for (int i = 0; i < 5; i++) {
            blueprint_remaining[i] = tag.method_10550("rem"+String.valueOf(i));        
          }
          // The slots are rebuilt empty before loading, so any slot absent from the tag stays
          // empty.
          itemset = class_2371.method_10213(7, class_1799.field_8037);
          class_1262.method_5429(tag, itemset);
      }

      @Override
      public void method_11007(class_2487 tag) {
          // Writes the same keys method_11014 reads: energy, blueprint, rem0 to rem4 and the item
          // list.
          super.method_11007(tag);
          tag.method_10544("energy", getEnergyStored());
          tag.method_10582("blueprint", current_blueprint_id);
          for (int i = 0; i < 5; i++) {
            tag.method_10569("rem"+String.valueOf(i), blueprint_remaining[i]);        
          }
          class_1262.method_5426(tag, itemset);
      }

      /**
       * The blueprint sits in slot 6 and names an output formula from TechConfig.
       * 
       * When a different blueprint is seen, the remaining counts are loaded from its formula.
       * Otherwise, for each unfilled requirement whose input slot holds the required item,
       * as many items as possible are consumed at 100 energy each.
       * Once all requirements are met and output slot 5 is empty, one output item is
       * placed there and the remaining counts are reset for the next run.
       */
      public void tick() {
          if (!field_11863.field_9236) {
              final var blueprint = this.itemset.get(6);

              

              // Only a non-empty stack whose item is a BlueprintItem is used; anything else leaves
              // all state unchanged.
              if (blueprint != null && !blueprint.method_7960() && blueprint.method_7909() instanceof BlueprintItem) {

                  // Gets the contents sub-tag, creating it if absent; without an output entry the
                  // tick ends here.
                  class_2487 tag = blueprint.method_7911("contents");

                  if (!tag.method_10545("output"))
                    return;

                  String output = tag.method_10558("output");

                  // Output names that are not keys of TechConfig.blueprints are ignored.
                  if (output != null && TechConfig.blueprints.containsKey(output)) {
                    TechConfig.BlueprintFormula bp = TechConfig.blueprints.get(output);

                    // If not already initialized
                    if (!current_blueprint_id.equals(bp.output)) {
                      // Switching formulas only loads its counts this tick, and consuming starts
                      // on the next one. Counts past the formula's size keep their old values.
                      current_blueprint_id = bp.output;
                      tag.method_10582("output", output);
                      // Initialize the counts
                      for (int i = 0; i < bp.counts.size(); i++) {
                        blueprint_remaining[i] = bp.counts.get(i);      
                      }
                    } else
                    // It is initialized according to this blueprint, crunch away at the blueprint...
                    {
                      if (current_blueprint_id.equals(bp.output)) {
                        // Stays true only if every requirement was already at zero before this
                        // pass, so the item that fills the last count is followed by output on a
                        // later tick.
                        boolean finished = true;
                        // Find unfilled requirement; crunch
                        for (int i = 0; i < bp.counts.size(); i++) {
                          if (blueprint_remaining[i] > 0) {
                            finished = false;
                            // Needs this. Required item found in its input slot.
                            if (itemset.get(i).method_7909() == ModItems.GetItemByResourceID(bp.inputs.get(i))) {
                              // Takes the smallest of stack size, need and affordable items: a
                              // stack of 10, need 6 and 350 energy gives min(10, 6) = 6, then
                              // min(6, 3) = 3, leaving need 3.
                              int take = Math.min(itemset.get(i).method_7947(), blueprint_remaining[i]);
                              take = Math.min(take, (int)getEnergyStored()/100);
                              if (take > 0) {
                                blueprint_remaining[i] -= take;
                                // Take item
                                itemset.get(i).method_7934(take);
                                // The min with energy above guarantees the full take × 100 is
                                // stored, so the rate stays exactly 100 per item.
                                RemoveEnergy(take*100);
                                // Marks the entity changed so the new counts and slot contents get
                                // saved.
                                method_5431();

                                // Plays a sound at the block with its pitch offset from 0.75 by a
                                // random value scaled by 0.25.
                                field_11863.method_8396(null, field_11867, class_3417.field_24062, class_3419.field_15245, 1.0f,
                                            0.75f + ((float) field_11863.field_9229.method_43059() * 0.25f));
                              }
                            }
                          }
                        }
                        if (finished) {
                          class_1792 outitem =  ModItems.GetItemByID(bp.output);
                          // If slot 5 is occupied, the counts stay at zero and this check repeats
                          // every tick until the slot is emptied.
                          if (itemset.get(5).method_7960()) {
                            itemset.set(5, new class_1799(outitem, 1));
                            method_5431();
                            // Restores the counts from the formula, limited by both the array
                            // length and the formula length, so the next run starts at once.
                            for (int n=0; n < blueprint_remaining.length && n < bp.counts.size(); n++)
                              blueprint_remaining[n] = bp.counts.get(n);
                              // Only the line above is the loop body, so this completion sound
                              // plays once per output.
                              field_11863.method_8396(null, field_11867, class_3417.field_24063, class_3419.field_15245, 1.0f,
                                            1.0f);

                          }
                        }
                      }

                    }
                  }
          }
          }
        }


        


      @Override
      public long RemoveEnergy(long req) {
        // Returns what was actually taken, capped at the stored amount: 50 stored with a request
        // of 100 returns 50 and leaves 0.
        long take = Math.min(stored_energy, req);
        stored_energy -= take;
        return take;
      }

      @Override
      public long AddEnergy(long req) {
        // Accepts at most the free capacity: 3500 stored with a request of 1000 gives 500 and
        // fills to 4000.
        long give = Math.min(req, (maxEnergy()-stored_energy));
        stored_energy += give;
        return give;
      }

      @Override
      public boolean isConsumer() {
        // Reports the machine to PulseHandler users as a consumer only, not a producer or conduit.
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
        return max_energy;
      }

      @Override
      public long getEnergyStored() {
        return stored_energy;
      }
  }
}
