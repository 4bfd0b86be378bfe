/*
 * Registers a controller block that turns a field of connected solar panels into stored energy.
 * Every sixth server tick its block entity walks outward from a panel directly above it through
 * horizontally adjacent panels, counts those with open sky and full light above them, adds energy
 * in proportion to that count, and then hands its storage to PulseEnergy.pulse. The count from the
 * latest run is kept in lastPowerRecieved, which right-clicking the block sends to the player.
 * Energy is exposed as a Forge capability on every side and saved under "energy".
 */
package net.zenvalio.forge.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.UUID;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.TechConfig;
import net.zenvalio.forge.ForgeEnergy;
import net.zenvalio.forge.PulseEnergy;
import net.zenvalio.machines.SolarPanel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SolarController extends BaseEntityBlock {

    public static String id = "solarcon";
    
    
    protected SolarController(Properties properties) {
        super(properties);
    }
    
    public final static RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id,
            () -> new SolarController(Properties.m_60939_(Material.f_76279_).m_60913_(0.4F, 0.4F).m_60918_(SoundType.f_154663_)));

    public final static RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id,
            () -> new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

    public final static RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES.register(id, () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, THIS_BLOCK.get()).m_58966_(null));

    public static void init() {

    }

    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;

    }

    @Override
    public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult) {

        // Only the server, whose copy ticks, reports; the client returns at once.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // The cast assumes the block entity at this position is this block's own entity type.
        ThisBlockEntity be = (ThisBlockEntity)level.m_7702_(blockPos);

        // Reports the panel count from the most recent run, not stored energy; a random UUID
        // serves as the sender id.
        player.m_6352_(new TextComponent("Active panels: " + be.lastPowerRecieved), UUID.randomUUID());

        return InteractionResult.SUCCESS;
    }


    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;

    }
    
    public static class ThisBlockEntity extends MachineBlockEntity{

        
        public ThisBlockEntity(BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
        }

        public ThisBlockEntity(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
        }
        
        /**
         * Static, so every controller shares one capacity value, also used as the cap when adding
         * solar energy.
         */
        public static int max_energy = 4000;
        public int max_send = 1000;

        ForgeEnergy energyStorage = new ForgeEnergy(this, max_energy, max_send,0);

        LazyOptional<ForgeEnergy> fe = LazyOptional.of(() -> energyStorage);

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull net.minecraftforge.common.capabilities.Capability<T> cap, @Nullable Direction side) {
            return cap == CapabilityEnergy.ENERGY ? fe.cast() : super.getCapability(cap,side);
        }

        @Override
        public void invalidateCaps() {
            super.invalidateCaps();
            fe.invalidate();
        }

        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            energyStorage.setEnergy(tag.m_128451_("energy"));
        }

        @Override
        public void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            tag.m_128405_("energy",energyStorage.getEnergyStored());
        }

        /**
         * Static ticker entry point; casts the generic entity back to ThisBlockEntity and runs its
         * tick.
         */
        public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T t) {
            ThisBlockEntity entity = (ThisBlockEntity) t;
            entity.tick();
        }


        // horizontal neighbour offsets as x,y,z triples
        public static final int[] NTABLE = new int[]{1,0,0,-1,0,0,0,0,1,0,0,-1,0,-1,0,0,1,0};

        /**
         * Panels counted in the last run, zero when no panel sits above the controller.
         */
        public int lastPowerRecieved = 0;

        int counter = 0;

        public void tick()
        {
            // Client copies return at once so only the server counts panels and adds energy.
            if (f_58857_.m_5776_()) return;

            // Post-increment: the check sees 5 on the sixth call, so a run happens every sixth
            // tick and counter is reset to 0 after it.
            if(counter++ > 4)
            {
                int avail = 0;

                BlockPos pStart = m_58899_().m_142082_(0,1,0);

                // Without a panel directly above, the walk is skipped and avail stays 0, so no
                // energy is added though the pulse still runs.
                if(f_58857_.m_8055_(pStart).m_60734_() instanceof SolarPanel)
                {
                    // Caps bound the walk: at most 199 positions are dequeued and counting stops
                    // at 25 lit panels, so gain per run never exceeds 25 panels' worth.
                    int maxtry = 199;
                    int maxfind = 25;

                    LinkedList<BlockPos> current = new LinkedList<>();

                    HashSet<BlockPos> excluded = new HashSet<>();

                    current.add(pStart);

                    // breadth-first walk over connected panels, counting those in full sky light
                    for(int breaker = 0; current.size() > 0 && breaker < maxtry && avail < maxfind; breaker++)
                    {
                        BlockPos next = current.getFirst();
                        current.removeFirst();

                        // A panel counts only if the sky is visible from the block above it and
                        // the raw brightness there, read with no darkening, reaches 15.
                        boolean w = f_58857_.m_45527_(next.m_7494_());
                        int l = f_58857_.m_5518_().m_75831_(next.m_7494_(), 0);

                        // Reaching 25 breaks before the panel's neighbours are queued.
                        if((w && l >= 15) && ++avail >= maxfind)
                            break;

                        excluded.add(next);

                        for(int i = 0; i < 4; i++)
                        {
                            // Entry i takes the i-th x,y,z triple of NTABLE as the offset from the
                            // current panel.
                            BlockPos n = next.m_142082_(NTABLE[(i * 3) + 0],NTABLE[(i * 3) + 1],NTABLE[(i * 3) + 2]);
                            // Skipping positions already visited or queued keeps each panel
                            // counted once; current.contains scans the whole list.
                            if(excluded.contains(n) || current.contains(n)) continue;

                            Block b = f_58857_.m_8055_(n).m_60734_();

                            if(b instanceof SolarPanel)
                                current.add(n);
                        }
                    }
                }

                lastPowerRecieved = avail;

                if(avail > 0)
                    energyStorage.setEnergy(Math.min(max_energy, energyStorage.getEnergyStored() + (avail * TechConfig.solar_gen_power_per_cycle * 2)));

                // Called on every run, even when no energy was added.
                PulseEnergy.pulse(f_58858_, energyStorage, f_58857_);


                counter = 0;
            }





        }


    }

}
