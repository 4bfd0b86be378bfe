/*
 * Defines a machine block whose block entity builds a hollow dome of blocks centred on itself. On
 * its first tick the entity computes the shell's positions relative to the machine. On later ticks
 * it makes up to four attempts to place the block form of the item in its single slot at the next
 * positions, paying 128 energy per block placed. The menu opened by right-click reads stored
 * energy through propertyDelegate. Energy and the slot are saved to the tag, while the position
 * list is rebuilt after each load.
 */
package net.zenvalio.machines;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.LinkedList;

import net.zenvalio.MachineBlockEntity;
import net.zenvalio.ModBlocks;
import net.zenvalio.PulseHandler;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.zenvalio.screens.AutoConstructorMenu;
import net.zenvalio.screens.DelegateData;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class AutoConstructor extends class_2237 {

  public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(SpaceDimensions.ID("auto_constructor"),
    () -> new AutoConstructor(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005)
      .method_9629(0.5F,0.5F)
      .method_22488()
      .method_9626(class_2498.field_27204)
      ));
  public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), "auto_constructor");
  static final String id = "auto_constructor";
  protected AutoConstructor(class_4970.class_2251 properties) {
    super(properties);
  }

  @Nullable
  @Override
  public class_2586 method_10123(class_2338 pos, class_2680 state) {
    // The constructor ignores the passed type and uses THIS_ENTITY_TYPE.
    return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
  }

  /*
   * 
   * BLOCK ENTITY
   * 
   */
  
  public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register("auto_constructor",
    ()->class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

  public static void init() {}

  @Nullable
  @Override
  public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
      return type != THIS_ENTITY_TYPE.get() ? null : ThisBlockEntity::tick;
  }
  @Override
  public class_2464 method_9604(class_2680 blockState) { return class_2464.field_11458; }

  @Override
  public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
    if (!level.field_9236) {
      MenuRegistry.openExtendedMenu(((class_3222)player), ((class_3908)level.method_8321(blockPos)), packetBuffer -> packetBuffer.method_10807(blockPos));
    }
    return class_1269.field_5812;
	}
  @SuppressWarnings("unchecked")
  public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider, PulseHandler {
  
    public ThisBlockEntity(class_2338 pos, class_2680 state) {
        super(THIS_ENTITY_TYPE.get(), pos, state);
        // A single material slot at index 0.
        itemset = class_2371.method_10213(1, class_1799.field_8037);
    }

    public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 pos, class_2680 state) {
        super(THIS_ENTITY_TYPE.get(), pos, state);
        itemset = class_2371.method_10213(1, class_1799.field_8037);
    }

    int max_energy = 1000;
    public int max_receive = 100;
    public long stored_energy = 0;

    /**
     * Energy per placed block; the 1000 cap covers 7 placements, since 7 × 128 = 896.
     */
    static final int AC_POWER_USAGE = 128;

    public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T t) {
        ((ThisBlockEntity) t).tick();
    }

    /**
     * Algorithm:
     * - On the first tick, precompute the shell positions to build
     * - Afterwards, place up to 4 blocks per tick from the material slot into empty positions
     */
    public void tick() {
      // The first tick only builds the list, so nothing is placed until the next tick. pregen is
      // not saved, so after a reload the list is rebuilt and filled spots fail the air check.
      if (!pregen) {
        pregenerate();
        pregen = true;
      } else {
        // Place some blocks
        for (int i = 0; i< 4; i++) {
          // Each of the four attempts needs at least 128 energy and a pending position.
          if (getEnergyStored() >= AC_POWER_USAGE && todo.size() > 0){
            class_1799 material = itemset.get(0);
            if (material.method_7909() != class_1802.field_8162) {
              // Items with no block form map to air and are rejected here.
              class_2248 block = class_2248.method_9503(material.method_7909());
              if (block != class_2246.field_10124) {
                // Popped before the air check, so an occupied spot is dropped for good at no
                // energy cost but still uses one attempt.
                class_2338 offset = todo.pop();
                // Offsets are relative to the machine's own position.
                class_2338 target = method_11016().method_10081(offset);
                if (field_11863.method_8320(target).method_26215()) {
                  field_11863.method_8501(target, block.method_9564());
                  RemoveEnergy(AC_POWER_USAGE);
                  material.method_7934(1);
                  method_5431();
                  field_11863.method_8396(null, method_11016(), class_3417.field_15177, class_3419.field_15245, 1.0f,
                                  1.0f);

                }
              }
            }
          }
        }
        // Copies the energy into slot 0 of the display array after the attempts.
        DISPLAY_VALUES[0] = (int) getEnergyStored();
      }
    }

    /**
     * Tests whether a grid cell lies on a spherical shell, using doubled coordinates so the centre
     * can fall between cells. With size 21 the centre is 20, which is cell 10. Cell (10,10,0)
     * gives dz = 20 and rr = 400, inside 340 to 420, while (10,10,1) gives 324 and is excluded.
     * The bounds match radii from about 9.2 to 10.2 cells.
     */
    boolean sphere_surface(int x, int y, int z, int size, int rrmin, int rrmax) {
      int center = size - (size & 1);
      int dx = center - x - x;
      int dy = center - y - y;
      int dz = center - z - z;
      int rr = dx*dx + dy*dy + dz*dz;
      return rrmin <= rr && rr <= rrmax;
    }

    boolean pregen = false;

    /**
     * Positions relative to the machine that are still to be built, taken from the front by tick.
     */
    LinkedList<class_2338> todo = new LinkedList<class_2338>();
    
    void pregenerate() {
      // Clearing first keeps repeated calls from adding the same positions twice.
      todo.clear();

      final int SIZE = 21;
      // Generate a position todo list. Should be a shell (no detailing)
      int H = 21;
      int W = 21;
      // Over the upper half
      for (int h = H/2; h < H; h++) {
        for (int x = 0; x < W; x++) {
          for (int z = 0; z < W; z++) {
            if (sphere_surface( x, h, z, SIZE, 340, 420 )) {
              // Shifts the grid so the machine sits on the centre column at the dome's base: x and
              // z run from -10 to 10 and y from 0 to 10.
              todo.add(new class_2338(x, h-H/2, z).method_10069(-W/2,0,-H/2));
            }
          }
        }
      }
      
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
      return new AutoConstructorMenu(containerId, inventory, this.method_11016(), propertyDelegate);
    }

    private int[] DISPLAY_VALUES = new int[16];

    /**
     * Index 0 reads live energy, and other indices read DISPLAY_VALUES, which the setter fills.
     */
    public final DelegateData propertyDelegate = new DelegateData() {
      @Override
      public int method_17390(int index) {
        switch (index) {
        case 0:
            return (int) getEnergyStored();
        
        default:
            return DISPLAY_VALUES[index];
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
        stored_energy = tag.method_10537("energy");
        // The slot list is rebuilt empty before loading, so a slot missing from the tag stays
        // empty.
        itemset = class_2371.method_10213(1, class_1799.field_8037);
        class_1262.method_5429(tag, itemset);
    }

    @Override
    public void method_11007(class_2487 tag) {
        super.method_11007(tag);
        tag.method_10544("energy", getEnergyStored());
        class_1262.method_5426(tag, itemset);
    }

    @Override
    public long RemoveEnergy(long req) {
      // Capped at the stored amount; returns what was actually removed.
      long take = Math.min(stored_energy, req);
      stored_energy -= take;
      return take;
    }
  
    @Override
    public long AddEnergy(long req) {
      // Capped at the free space under the fixed 1000 returned by maxEnergy: 950 stored with a
      // request of 100 adds 50.
      long give = Math.min(req, (maxEnergy()-stored_energy));
      stored_energy += give;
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
      return 1000;
    }
  
    @Override
    public long getEnergyStored() {
      return stored_energy;
    }
  }
}
