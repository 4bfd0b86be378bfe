/*
 * Implements a powered block that places field blocks in the two positions above it while it has
 * energy and removes them once it runs low. Each tick on the side where m_5776_ is false advances
 * a counter, and every 24th call runs one cycle. A cycle either places FieldBlock where m_60795_
 * holds and spends 5 energy, or, with 4 or less stored, replaces any FieldBlock above with
 * Blocks.f_50016_. Energy arrives through the ForgeEnergy capability offered on every side and is
 * saved under "energy".
 */
package net.zenvalio.forge.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.FieldBlock;
import net.zenvalio.forge.ForgeEnergy;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Powered block that fills the two spaces above it with field blocks
 */
public class FieldGenerator extends BaseEntityBlock {

    /**
     * The same name registers the block, item and entity type.
     */
    static String id = "airlock_base";

    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS
            .register(id, () -> new FieldGenerator(BlockBehaviour.Properties
                    .m_60939_(Material.f_76279_)
                    .m_60913_(0.5F, 0.5f)
                    .m_60918_(SoundType.f_154663_)
                    .m_60955_()
            ));


    public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS
            .register(id, () ->
                    new BlockItem(FieldGenerator.THIS_BLOCK.get(),
                            new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

    /**
     * Binds the (pos, state) constructor to this block; the ticker check in m_142354_ compares
     * against this type.
     */
    public static final RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES
            .register(id, () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, FieldGenerator.THIS_BLOCK.get()).m_58966_(null));

    /**
     * Calling this empty method forces class initialization, which runs the static registrations.
     */
    public static void init() {}

    public FieldGenerator(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
    }


    @org.jetbrains.annotations.Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // Any entity type other than this one gets no ticker.
        return type == THIS_ENTITY_TYPE.get()
                ? ThisBlockEntity::tick :
                null;
    }



    public static class ThisBlockEntity extends BlockEntity {

        /**
         * Passed as the store's second argument.
         */
        int max_energy = 400;
        public int max_receive  = 100;
        /**
         * The store is built with 0 and max_receive as its last two arguments, the reverse order
         * of the generator's.
         */
        ForgeEnergy energyStorage = new ForgeEnergy(this, max_energy, 0, max_receive);
        /**
         * Wraps the same store, so energy delivered through the capability is the energy the tick
         * spends.
         */
        LazyOptional<ForgeEnergy> fe = LazyOptional.of(() -> energyStorage);


        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap,@Nullable Direction side) {
            // The side is ignored, so energy can arrive from any face.
            if (cap == CapabilityEnergy.ENERGY) {
                return fe.cast();
            }
            return super.getCapability(cap, side);
        }

        @Override
        public void invalidateCaps() {
            super.invalidateCaps();
            // Invalidated after super so holders of fe see it gone once the block's capabilities
            // are dropped.
            fe.invalidate();
        }

        public ThisBlockEntity(BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
        }

         public ThisBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
             super(type, pos, state);
         }

        /**
         * Static adapter for the ticker; the cast holds because only THIS_ENTITY_TYPE receives it.
         */
        public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T blockEntity) {

            ((FieldGenerator.ThisBlockEntity) blockEntity).tick();
        }



        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            // Restores the amount written under "energy" by m_183515_; ticker is not saved, so
            // after a load it starts again from 0.
            energyStorage.setEnergy(tag.m_128451_("energy"));
        }

        @Override
        public void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            tag.m_128405_("energy", energyStorage.getEnergyStored());
        }

        /**
         * Counts tick calls between cycles.
         */
        int ticker = 0;

        public void tick() {
            if (this.f_58857_.m_5776_())
                return;

            ticker++;
            // The counter reaches 24 on the 24th call, so a cycle runs once every 24 ticks.
            if (ticker > 23) {
                // Both states are read before any change, and both branches below act on these
                // earlier readings.
                BlockState u1 = this.f_58857_.m_8055_(this.f_58858_.m_142082_(0,1,0));
                BlockState u2 = this.f_58857_.m_8055_(this.f_58858_.m_142082_(0,2,0));

                // More than 4 means at least 5 are stored, enough to pay the cost taken below.
                if (this.energyStorage.getEnergyStored() > 4) {

                    if (u1.m_60795_())
                        this.f_58857_.m_46597_(this.f_58858_.m_142082_(0,1,0), FieldBlock.THIS_BLOCK.get().m_49966_());
                    if (u2.m_60795_())
                        this.f_58857_.m_46597_(this.f_58858_.m_142082_(0,2,0), FieldBlock.THIS_BLOCK.get().m_49966_());

                    // The 5 is taken whether or not anything was placed; a full 400 pays for 80
                    // cycles, or 1920 ticks, with no input.
                    this.energyStorage.setEnergy(this.energyStorage.getEnergyStored() -5);

                }
                else
                {

                    // Out of power: remove the field blocks again
                    if (u1.m_60734_() == FieldBlock.THIS_BLOCK.get()) {
                        // Prints to standard output each time the lower field block is removed.
                        System.out.println("BREAK BLOCK ***********");
                        this.f_58857_.m_46597_(
                                this.f_58858_.m_142082_(0, 1, 0),
                                Blocks.f_50016_.m_49966_()
                        );
                    }


                    // The upper position is checked on its own, so it is cleared even when the
                    // lower one is not a field block.
                    if (u2.m_60734_() == FieldBlock.THIS_BLOCK.get())
                        this.f_58857_.m_46597_(
                                this.f_58858_.m_142082_(0,2,0),
                                Blocks.f_50016_.m_49966_()
                                );
                }

                // Resetting only after a cycle keeps the 24-tick spacing between cycles.
                ticker = 0;
            }

        }

    }
}
