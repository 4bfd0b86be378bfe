/*
 * Registers a machine block that copies a mob standing on top of it into the space underneath,
 * paid for with stored energy. Its block entity exposes a Forge energy storage on every side,
 * persists the stored amount under "energy", and is ticked through the ticker returned for its own
 * type. On the server, every 24th tick it picks one entity from the two-block space above, and if
 * that entity is a Mob or Animal, the space below is empty and enough energy is stored, it spawns
 * a copy below, plays a sound and deducts the cost.
 */
package net.zenvalio.forge.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;
import java.util.UUID;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.TechConfig;
import net.zenvalio.forge.ForgeEnergy;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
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
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CloningChamber extends BaseEntityBlock {

    static String id = "cloning_device";
    public final static RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id,
            () -> new CloningChamber(Properties.m_60939_(Material.f_76279_).m_60913_(0.5F, 0.5F).m_60918_(SoundType.f_154663_)));

    public final static RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id,
            () -> new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

    public final static RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES.register(id, () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, THIS_BLOCK.get()).m_58966_(null));

    public static void init() {

    }

    protected CloningChamber(Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    public static class ThisBlockEntity extends BlockEntity{


        int max_energy = 4000;
        public int max_receive = 1000;

        /**
         * Capacity and rate come from the two fields as they stand when the entity is built.
         */
        ForgeEnergy energyStorage = new ForgeEnergy(this, max_energy, 0, max_receive);

        /**
         * The one storage is wrapped once and handed out for CapabilityEnergy.ENERGY on any side,
         * a null side included.
         */
        LazyOptional<ForgeEnergy> fe = LazyOptional.of(() -> energyStorage);

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull net.minecraftforge.common.capabilities.Capability<T> cap, @Nullable Direction side) {
            return cap == CapabilityEnergy.ENERGY ? fe.cast() : super.getCapability(cap,side);
        }

        /**
         * Invalidating the wrapper along with the other capabilities tells holders of it to drop
         * their reference.
         */
        @Override
        public void invalidateCaps() {
            super.invalidateCaps();
            fe.invalidate();
        }

        public ThisBlockEntity(BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
        }

        public ThisBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
            super(type, pos, state);
        }

        public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T t) {
            ThisBlockEntity entity = (ThisBlockEntity) t;
            entity.tick();
        }


        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            // A tag without "energy" reads as 0, so a fresh chamber starts empty.
            energyStorage.setEnergy(tag.m_128451_("energy"));
        }

        @Override
        public void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            tag.m_128405_("energy",energyStorage.getEnergyStored());
        }

        int ticker = 0;
        public void tick() {

            // Only the server copy runs cloning; the client returns at once.
            if(f_58857_.f_46443_)
                return;

            ticker++;

            // ticker reaches 24 on the 24th call, so one attempt happens roughly every 24 ticks;
            // it is reset after each attempt whether or not anything was cloned.
            if(ticker > 23)
            {
                BlockState air0 = f_58857_.m_8055_(m_58899_().m_142082_(0,1,0));
                BlockState air1 = f_58857_.m_8055_(m_58899_().m_142082_(0,-1,0));
                BlockState air2 = f_58857_.m_8055_(m_58899_().m_142082_(0,-2,0));


                // The box spans from one to three blocks above the chamber, a one-by-one column
                // two blocks tall.
                List<Entity> parents = f_58857_.m_45933_(null, new AABB(f_58858_.m_142082_(0,1,0),f_58858_.m_142082_(1,3,1)));
                if(parents.size() > 0)
                {
                    Entity e;

                    // With several candidates one is chosen uniformly at random using the level's
                    // random source.
                    if(parents.size() == 1)
                        e = parents.get(0);
                    else
                        e = parents.get(f_58857_.f_46441_.nextInt(parents.size()));

                    boolean can_clone = (e instanceof Mob || e instanceof Animal);

                    if(can_clone)
                    {
                        // only clone when the space below the chamber is free of entities
                        List<Entity> unders = f_58857_.m_45933_(null, new AABB(f_58858_.m_142022_(0.0,-0.5,0.0),f_58858_.m_142082_(1,-2,1)));
                        if(unders.size() < 1)
                        {
                            LivingEntity le = (LivingEntity)e;

                            // Worked case: with a max health of 20 and cloning_usage_per_cycle of
                            // 10, more than 450 must be stored; 200 is then taken, so more than
                            // 250 remains.
                            if(energyStorage.getEnergyStored() > (le.m_21233_() * TechConfig.cloning_usage_per_cycle) + 250)
                            {

                                LivingEntity newLe =  (LivingEntity)le.m_6095_().m_20615_(f_58857_);
                                // Copying state from the source also copies its UUID, so a new
                                // random one is set before the clone is added to the level.
                                newLe.m_20361_(le);
                                newLe.m_20084_(UUID.randomUUID());
                                // The clone is centred on the block in x and z and placed so its
                                // top sits one block below the chamber; at chamber y 64 a 1.4-high
                                // mob gets its feet at 61.6.
                                newLe.m_19890_(f_58858_.m_123341_() + 0.5f, (f_58858_.m_123342_() - 1) - newLe.m_20206_(), f_58858_.m_123343_() + 0.5f, 0, 0);
                                f_58857_.m_7967_(newLe);

                                f_58857_.m_6269_(null, newLe, SoundEvents.f_12517_, SoundSource.BLOCKS, 1.0F, 1.0F);
                                // The cast binds to the health alone, so the health is truncated
                                // to an int before being multiplied.
                                energyStorage.setEnergy(energyStorage.getEnergyStored() - ((int) le.m_21233_() * TechConfig.cloning_usage_per_cycle));
                            }
                        }
                    }
                }
                ticker = 0;
            }
        }
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // Only this block's entity type gets a ticker; tick then casts the entity to
        // ThisBlockEntity.
        return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
    }

}
