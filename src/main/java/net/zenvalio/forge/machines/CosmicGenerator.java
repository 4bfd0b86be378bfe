/*
 * Implements a generator block. On each tick where m_5776_ is false and the block above passes
 * m_45527_, it adds TechConfig.cosmic_gen_power_per_cycle to a ForgeEnergy store, capped at
 * max_energy, and then pushes energy out through PulseEnergy. The store is also offered as the
 * energy capability on every side. Only the stored amount is saved and loaded.
 */
package net.zenvalio.forge.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.TechConfig;
import net.zenvalio.forge.ForgeEnergy;
import net.zenvalio.forge.PulseEnergy;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.level.material.Material;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CosmicGenerator extends BaseEntityBlock {

    /**
     * The same name registers the block, item and entity type.
     */
    private static final String id = "solargen";


    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS
            .register(id, () -> new CosmicGenerator(BlockBehaviour.Properties
                        .m_60939_(Material.f_76279_)
                        .m_60913_(0.5F, 0.5f)
                        .m_60918_(SoundType.f_154663_)
            ));

    public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id, () -> {
        return new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB));
    });

    /**
     * Binds the (pos, state) constructor to this block; m_142354_ compares against this type when
     * handing out a ticker.
     */
    public static final RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES
            .register(id, () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, CosmicGenerator.THIS_BLOCK.get()).m_58966_(null));

    protected CosmicGenerator(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Calling this empty method forces class initialization, which runs the static registrations
     * above.
     */
    public static void init() {
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new CosmicGenerator.ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
    }

    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // Any entity type other than this one gets no ticker.
        return type == THIS_ENTITY_TYPE.get()
                ? ThisBlockEntity::tick :
                null;
    }



    /**
     * A plain block entity with no inventory or menu; its only state is the energy store.
     */
    public static class ThisBlockEntity extends BlockEntity {

        /**
         * Upper bound that tick applies when adding generated energy.
         */
        public int max_energy = 1000;
        public int max_extract = 100;
        /**
         * The store takes 1000 as its second argument and 0 as its last, unlike the battery, which
         * passes max_extract in both of its last two places.
         */
        ForgeEnergy energyStorage = new ForgeEnergy(this, 1000, max_extract,0);
        LazyOptional<ForgeEnergy> fe = LazyOptional.of(() -> energyStorage);


        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap,@Nullable Direction side) {
            // The side is ignored, so any neighbour on any face gets the same store.
            if (cap == CapabilityEnergy.ENERGY) {
                return fe.cast();
            }
            return super.getCapability(cap, side);
        }

        @Override
        public void invalidateCaps() {
            super.invalidateCaps();
            // Invalidated after super so holders of fe lose access once the block's capabilities
            // are dropped.
            fe.invalidate();
        }

        public ThisBlockEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
            super(blockEntityType, blockPos, blockState);
        }

        public ThisBlockEntity(BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
        }

        /**
         * Static adapter for the ticker; the cast holds because only THIS_ENTITY_TYPE receives it.
         */
        public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T blockEntity) {

            ((ThisBlockEntity) blockEntity).tick();
        }



        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            // Restores the amount saved under "energy" in m_183515_.
            energyStorage.setEnergy(tag.m_128451_("energy"));
        }

        @Override
        public void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            tag.m_128405_("energy", energyStorage.getEnergyStored());
        }

        int counter = 0;

        public void tick() {
            if (this.f_58857_.m_5776_())
                return;

            // Generates power only while the sky above is visible
            boolean w = this.f_58857_.m_45527_(this.f_58858_.m_7494_());
            if (w) {
                int current = this.energyStorage.getEnergyStored();
                // Generation is skipped once the store is full, but the output step below still
                // runs.
                if (current < this.max_energy) {

                    // Adds one cycle's power, clamped to the cap; with 950 stored and 100 per
                    // cycle, min(1050, 1000) leaves 1000.
                    this.energyStorage.setEnergy(Math.min(current + TechConfig.cosmic_gen_power_per_cycle, this.max_energy));

                }

                // Output happens only on ticks where the check above passes, so energy stays
                // stored on other ticks.
                output_energy();

            }



            counter = 0;
        }

        void output_energy() {

            // Uses the three-argument pulse overload, with no facing, unlike the battery.
            PulseEnergy.pulse(this.f_58858_, this.energyStorage,this.f_58857_);

        }

    }


}
