/*
 * Registers a block, its item and a block entity type under the id "powered_panel", and gives the
 * block two boolean state properties, ENGAGED and O2, both false by default. The block hands out
 * ThisBlockEntity::tick as its ticker. That ticker returns at once when f_58857_.f_46443_ is set;
 * otherwise it calls an empty powertick and then oxygentick. oxygentick levels the oxygen count
 * with adjacent panels that hold less, and it refreshes the O2 property when the count differs
 * from the one seen on the previous tick. The entity is also a FluidContainer that fills and
 * drains the same counter for fluid id 2, up to a capacity of 20.
 */
package net.zenvalio.forge.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.ArrayList;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.FluidContainer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Material;

import org.jetbrains.annotations.Nullable;

public class PoweredPanel  extends BaseEntityBlock {
    public static final int InvCount = 1;
    public static final String id = "powered_panel";
    /**
     * The block is created inside a supplier lambda passed to AgapeSpaceMod.BLOCKS.register.
     * tBLOCKITEM and THIS_ENTITY_TYPE reach THIS_BLOCK.get() only from inside their own lambdas,
     * not while this class initialises.
     */
    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id, () -> new PoweredPanel(
        BlockBehaviour.Properties
                .m_60939_(Material.f_76279_)
                .m_60913_(0.3f, 0.3f)
                .m_60918_(SoundType.f_154663_)
    ));
    public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id, () -> new BlockItem(
        THIS_BLOCK.get(),
        new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)
    ));
    /**
     * This entity type is built only for THIS_BLOCK. m_142354_ compares against this same type
     * before handing out the ticker.
     */
    public static final RegistrySupplier< BlockEntityType<ThisBlockEntity> > THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES.register(id,
            () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, THIS_BLOCK.get()
            ).m_58966_(null)
        );

    /**
     * The body is empty, but calling any static method loads the class, and loading it runs the
     * static register calls above.
     */
    public static void init() {
    }

    public static BooleanProperty ENGAGED = BooleanProperty.m_61465_("engaged");
    /**
     * UpdateStates sets O2 to whether the panel holds any oxygen.
     */
    public static BooleanProperty O2 = BooleanProperty.m_61465_("o2");
    protected PoweredPanel(Properties settings) {
        super(settings);
        // Each m_49959_ call starts from the current m_49966_ result and changes one property, so
        // the second call keeps ENGAGED false from the first and adds O2 false.
        this.m_49959_(this.m_49966_().m_61124_(ENGAGED, false));
        this.m_49959_(this.m_49966_().m_61124_(O2, false));
    }
    /**
     * Adds ENGAGED and O2 to this block's state definition; the constructor and UpdateStates set
     * both properties on states of this block.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ENGAGED);
        builder.m_61104_(O2);
    }
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }
    @Nullable
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
    }
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state,
                                                                  BlockEntityType<T> type) {
        return (type ==  THIS_ENTITY_TYPE.get()) ? ThisBlockEntity::tick : null;
    }

    public static class ThisBlockEntity extends BlockEntity implements FluidContainer {
        /**
         * Index 0 is the current oxygen count and index 1 the capacity. Both constructors set the
         * capacity to 20, and only index 0 is saved and loaded, so the capacity is 20 again after
         * every load.
         */
        private final int[] oxygen_stored = new int[2];

        static final double TRANSFER_RATE = 20;
        /**
         * This is the two-argument constructor that THIS_ENTITY_TYPE's builder uses as
         * ThisBlockEntity::new; it fetches the registered type itself.
         */
        public ThisBlockEntity(BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
            oxygen_stored[1] = 20;
        }
        public ThisBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
            super(type, pos, state);
            oxygen_stored[1] = 20;
        }

        /**
         * The cast relies on m_142354_ returning this ticker only for ThisBlockEntity.
         */
        public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T blockEntity) {
            ((ThisBlockEntity) blockEntity).tick();}
        @Override
        public void m_142466_(CompoundTag nbt) {
            super.m_142466_(nbt);
            // The "oxygen" key must match the one written in m_183515_.
            oxygen_stored[0] = nbt.m_128451_("oxygen");
        }

        @Override
        public void m_183515_(CompoundTag nbt) {
            super.m_183515_(nbt);
            nbt.m_128405_("oxygen",oxygen_stored[0]);
        }
        int counter = 0;
        static int[] NTABLE = new int[] {1,0,0,-1,0,0,0,0,1,0,0,-1,0,1,0,0,-1,0};
        /**
         * The request is floored and then capped by the stored amount. With 5 stored, a request of
         * 7.9 gives 5.0 and leaves 0; a request of 3.6 gives 3.0 and leaves 2. Nothing is marked
         * here, but the next oxygentick sees that the count differs from last_oxygen and calls
         * UpdateStates.
         */
        public double extractOxygen(double request) {
            double r = Math.min(oxygen_stored[0], Math.floor(request));
            oxygen_stored[0] -= r;
            return r;
        }

        private ArrayList<Direction> sendingFace = new ArrayList<>();
        void powertick() {
        }
        /**
         * Starts at -1, so the first oxygentick always differs and calls UpdateStates even for an
         * empty panel; only after that can the empty-panel early return apply.
         */
        int last_oxygen = -1;
        /**
         * An empty panel returns at once once its state shows it empty. It pushes no oxygen; it
         * can only receive.
         */
        void oxygentick() {
            if( oxygen_stored[0] == 0 && last_oxygen == 0)return;
            // The world state is written only on ticks where the count has changed, and
            // last_oxygen then records the new value for the next comparison.
            if(oxygen_stored[0] != last_oxygen) {
                UpdateStates();
                last_oxygen = oxygen_stored[0];
            }
            sendingFace.clear();
            ArrayList<ThisBlockEntity> cables = new ArrayList<>();
            for (Direction face : Direction.values()) {
                // Looks at the block entity one step away in each direction given by
                // Direction.values().
                BlockEntity blockEntity = f_58857_.m_7702_(f_58858_.m_141952_(face.m_122436_()));
                if(blockEntity != null) {
                    if(blockEntity instanceof ThisBlockEntity cableBlockEntity) {
                        // Only panels holding strictly less are gathered, so oxygen flows outward
                        // from this panel; neighbours with equal or more oxygen, and other kinds
                        // of block entity, are left untouched.
                        if(cableBlockEntity.oxygen_stored[0] < oxygen_stored[0])
                            cables.add(cableBlockEntity);
                    }
                    else {
                        Direction direction = face;
                    }
                }
            }
            // share the oxygen evenly with neighbouring panels that hold less
            if(!cables.isEmpty()) {
                // This panel joins the list, so its own amount counts in the total and in the
                // divisor.
                cables.add(this);
                int oxygenTotal = cables.stream().mapToInt(ThisBlockEntity::getOxygen).sum();
                // Integer division leaves a remainder, which this panel keeps. For example, 7 here
                // and two neighbours at 0 give a total of 7 over 3 members, so each neighbour is
                // set to 2 and this panel to 3.
                int energyPer = oxygenTotal / cables.size();
                // The forEach also sets this panel, and the next line then overwrites it with the
                // share plus the remainder. Neighbours update their own O2 state on their next
                // oxygentick, when their count no longer matches their last_oxygen.
                cables.forEach(b -> b.setOxygen(energyPer));
                setOxygen(energyPer + oxygenTotal % cables.size());
            }
        }

        public int getOxygen() { return oxygen_stored[0]; }
        public void setOxygen(int amt) { oxygen_stored[0] = amt; }

        public void tick() {
            if (f_58857_.f_46443_) return;
            // powertick runs before oxygentick on every server-side tick.
            powertick();
            oxygentick();
        }
        void UpdateStates() {
            // Only O2 changes, and the other properties of the current state are kept; for
            // example, inserting 5 into an empty panel sets O2 to true.
            f_58857_.m_46597_(f_58858_, m_58900_().m_61124_(O2, oxygen_stored[0] > 0));
            m_6596_();
        }
        @Override
        public boolean InsertBucket(Item bucketItem) { return false; };
        @Override
        public Item ExtractBucket() { return  null;};
        @Override
        public int GetAmount(int id) {
            // The same counter is returned whatever id is asked for.
            return oxygen_stored[0];
        }
        @Override
        public int Extract(int id, int mb) {
            // Only fluid id 2 can be drained; any other id returns 0 and leaves the count alone.
            // With 5 stored, Extract(2, 8) takes 5, leaves 0, calls UpdateStates so that O2
            // becomes false, and returns 5.
            if( id==2) {
                int take = Integer.min(mb, oxygen_stored[0]);
                oxygen_stored[0] -= take;
                m_6596_();
                if(oxygen_stored[0]<1)
                    UpdateStates();
                return take;
            }
            return 0;
        }
        @Override
        public boolean CanInsert(int id){
            if( id!=2) return false;
            // True only for id 2 while the count is below the capacity in oxygen_stored[1].
            if( oxygen_stored[0] < oxygen_stored[1]) {
                return true;
            }
            return false;
        }
        @Override
        public boolean CanExtract(int id){
            // Depends only on the count, whatever the id.
            return oxygen_stored[0] > 0;
        }
        @Override
        public boolean CanInsertAny(){
            // The same capacity test as CanInsert, without the id check.
            if( oxygen_stored[0] < oxygen_stored[1]) {
                return true;
            }
            return false;
        }
        @Override
        public int Insert(int id, int maxmb){
            if( id==2) {
                // The amount added is limited by the free space left. With 15 stored, Insert(2,
                // 10) adds 5, reaches 20 and returns 5.
                int give = Integer.min(maxmb, oxygen_stored[1] - oxygen_stored[0]);
                oxygen_stored[0] += give;
                UpdateStates();
                return give;
            }
            return 0;
        }
        @Override
        public NonNullList<FluidStack> GetExtractableFluids() {
            NonNullList<FluidStack> ret = NonNullList.m_122779_();
            // The list always has one entry, built from id 2 and the current count, even when the
            // count is 0.
            FluidStack fs = new FluidStack(2, oxygen_stored[0]);
            ret.add(fs);
            return ret;
        }
    }
}
