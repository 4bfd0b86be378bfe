/*
 * Runs a single-slot battery machine. It keeps a ForgeEnergy store, offers it as the energy
 * capability on every side, and shows it through a menu. Each tick on the side where m_5776_ is
 * false, powertick pushes stored energy through the face held in the block state. It then copies
 * the stored amount and the slot's charge into a 16-int display array that is shared with
 * BatteryBlockMenu. It also raises the "energy" tag of a LaserPistol in slot 0 by one per tick, up
 * to 100. Load and save carry the stored energy and the slot contents under fixed tag keys.
 */
package net.zenvalio.forge.machines;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.forge.ForgeEnergy;
import net.zenvalio.forge.PulseEnergy;
import net.zenvalio.forge.screens.BatteryBlockMenu;
import net.zenvalio.items.LaserPistol;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BatteryBlock extends BaseEntityBlock {

    /**
     * The same name registers the block, its item and its entity type, so the three are looked up
     * together.
     */
    private static final String id = "battery_block";
    /**
     * Slot count used to size itemset in both constructors and again in load; index 0, read in
     * tick, is the only slot.
     */
    public static final int InvCount = 1;

    /**
     * Calling this empty method forces class initialization, which runs the static registrations
     * below.
     */
    public static void init() {}
    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS
            .register(id, () -> new BatteryBlock(BlockBehaviour.Properties
                        .m_60939_(Material.f_76279_)
                        .m_60913_(0.5F, 0.5f)
                        .m_60918_(SoundType.f_154663_)
            ));

    /**
     * The lambda delays THIS_BLOCK.get() until the registry invokes the supplier, rather than
     * running it while the class initializes.
     */
    public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id, () -> {
        return new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB));
    });

    /**
     * Binds ThisBlockEntity::new, which resolves to the (pos, state) constructor, to this block so
     * the ticker check in m_142354_ can compare against it.
     */
    public static final RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES
            .register(id, () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, BatteryBlock.THIS_BLOCK.get()).m_58966_(null));

    protected BatteryBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state sets the facing property to NORTH; that property has to be one of
        // those added in m_7926_, or the state cannot hold it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61374_,Direction.NORTH));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new BatteryBlock.ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
    }

    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[]{BlockStateProperties.f_61374_});
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing chosen at placement is what powertick later reads to pick the face that
        // PulseEnergy pushes through.
        return this.m_49966_().m_61124_(BlockStateProperties.f_61374_, context.m_8125_().m_122424_());
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // Only this block's own entity type gets a ticker; any other type gets null and does not
        // tick here.
        return type == THIS_ENTITY_TYPE.get()
                ? ThisBlockEntity::tick :
                null;
    }

    @Override
    public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult) {
        // When f_46443_ is true nothing opens, but SUCCESS is still returned for both cases.
        if (!level.f_46443_) {
            // The entity at the clicked position is cast to MenuProvider; ThisBlockEntity
            // qualifies through ExtendedMenuProvider.
            MenuRegistry.openExtendedMenu((ServerPlayer) player,
                    (MenuProvider) level.m_7702_(blockPos),
                    (packetBuffer) -> {
                // Writes the block position into the extra-data buffer that goes with the
                // open-menu request.
                packetBuffer.m_130064_(blockPos);
            });
        }

        return InteractionResult.SUCCESS;
    }


    public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider {

        public int max_energy = 32000;
        public int max_extract = 100;
        /**
         * The store is built with 1000 and max_extract twice; max_energy is not passed to it.
         */
        ForgeEnergy energyStorage = new ForgeEnergy(this, 1000, max_extract, max_extract);
        /**
         * The lazy optional wraps this same store instance, so every capability holder reads and
         * changes the block's own energy.
         */
        LazyOptional<ForgeEnergy> fe = LazyOptional.of(() -> energyStorage);

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap,@Nullable Direction side) {
            // The side argument is ignored, so the energy capability is offered on all faces.
            if (cap == CapabilityEnergy.ENERGY) {
                return fe.cast();
            }
            return super.getCapability(cap, side);
        }

        @Override
        public void invalidateCaps() {
            super.invalidateCaps();
            // Invalidating after super lets holders of fe see that it is gone once the block's
            // capabilities are dropped.
            fe.invalidate();
        }

        public ThisBlockEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
            super(blockEntityType, blockPos, blockState);
            // Starts with InvCount empty stacks so tick can always read index 0 without a size
            // check.
            this.itemset = NonNullList.m_122780_(InvCount, ItemStack.f_41583_);
        }

        public ThisBlockEntity(BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
            this.itemset = NonNullList.m_122780_(InvCount, ItemStack.f_41583_);
        }

        /**
         * Static adapter that matches the ticker signature; the cast holds because m_142354_
         * returns it only for THIS_ENTITY_TYPE.
         */
        public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T blockEntity) {

            ((ThisBlockEntity) blockEntity).tick();
        }



        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            energyStorage.setEnergy(tag.m_128451_("energy"));
            // Rebuilds the slot list as empty before reading, so slots missing from the tag come
            // back empty instead of keeping earlier stacks.
            this.itemset = NonNullList.m_122780_(InvCount, ItemStack.f_41583_);
            ContainerHelper.m_18980_(tag, this.itemset);


        }

        @Override
        public void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            // Uses the same "energy" key that m_142466_ reads back.
            tag.m_128405_("energy", energyStorage.getEnergyStored());

            ContainerHelper.m_18973_(tag, this.itemset);
        }

        int counter = 0;

        /**
         * powertick runs before the slot check, so display index 1 shows item_energy from the
         * previous tick and lags by one tick.
         */
        public void tick() {
            if (this.f_58857_.m_5776_())
                return;

            this.powertick();

            var item0 = this.itemset.get(0);

            // Slowly charges a laser pistol placed in the slot, up to 100
            if (item0.m_41720_() == LaserPistol.LASER_PISTOL.get()) {
                var tag = item0.m_41784_();

                int newenergy = 0;
                if (tag.m_128441_("energy")) {
                    // A pistol with no "energy" tag is treated as 0 and is written as 1 on its
                    // first tick here.
                    newenergy = tag.m_128451_("energy");
                }
                // Raises the charge by one per tick with a cap: 99 becomes 100, and 100 stays at
                // 100, so an empty pistol fills in 100 ticks.
                if (newenergy < 100) newenergy++;

                tag.m_128405_("energy", newenergy);
                // Kept for powertick to copy into the display array; any other item, or an empty
                // slot, resets it to 0 below.
                item_energy = newenergy;
            }
            else
            {
                item_energy = 0;
            }

        }

        int item_energy = 0;


        void powertick() {

            // Nothing is pushed out when the store is empty; the display values are still updated.

            Direction face = BatteryBlock.ThisBlockEntity.this.m_58900_().m_61143_(BlockStateProperties.f_61374_);

            // The five-argument pulse overload is used here with the flag true and the block's
            // facing.
            if (energyStorage.getEnergyStored() >= 1) PulseEnergy.pulse(this.f_58858_,
                    this.energyStorage,
                    this.f_58857_,
                    true,
                    face
                    );

            // Index 0 holds the stored energy and index 1 the pistol charge; the other 14 entries
            // are never written here and stay 0.
            this.propertyDelegate.m_8050_(0, energyStorage.getEnergyStored());
            this.propertyDelegate.m_8050_(1, item_energy);


        }

        /**
         * Backing array for propertyDelegate; an index outside 0 to 15 throws
         * ArrayIndexOutOfBoundsException.
         */
        private int[] DISPLAY_VALUES = new int[16];
        /**
         * Reads and writes go straight to DISPLAY_VALUES, so the menu that receives this object
         * sees the values powertick wrote.
         */
        public final DelegateData propertyDelegate = new DelegateData() {
            @Override
            public int m_6413_(int index) {
                return ThisBlockEntity.this.DISPLAY_VALUES[index];
            }

            @Override
            public void m_8050_(int index, int value) {
                ThisBlockEntity.this.DISPLAY_VALUES[index] = value;
            }
        };


        @Override
        public Component m_5446_() {
            // The menu title is the block's own m_49954_ component.
            return BatteryBlock.THIS_BLOCK.get().m_49954_();
        }

        @Nullable
        @Override
        public AbstractContainerMenu m_7208_(int containerId,
                                             Inventory inventory, Player player) {
           // Passes the block position and the shared delegate, the same data the open request
           // sends as extra data.
           return new BatteryBlockMenu(containerId, inventory, this.m_58899_(), this.propertyDelegate);
        }

        @Override
        public void saveExtraData(FriendlyByteBuf buf) {

        }
    }


}
