/*
 * One block class backs four workstation blocks, each registered with a matching BlockItem, and a
 * single block entity type is shared by all four. Each block faces horizontally, starts facing
 * north, and on use opens a menu on the server that its block entity builds. The block entity
 * keeps 15 item slots and an XP count, saves both to the block's tag and loads them back, and
 * exposes a data delegate whose index 0 tells the menu which of the four blocks it sits in. init()
 * has no body; calling it loads the class so the static registrations run.
 */
package net.zenvalio.forge.villagers;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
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
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class WorkStationBlock extends BaseEntityBlock {
    /**
     * plotter_station is the block whose states the rocket scientist POI type is built from.
     */
    public static final RegistrySupplier<Block> ROCKET_SCIENTIST_WORKSTATION = CreateWorkstationBlock("plotter_station");
    public static final RegistrySupplier<Block> MACHINIST_WORKSTATION = CreateWorkstationBlock("machinist_station");
    public static final RegistrySupplier<Block> SALVAGER_WORKSTATION = CreateWorkstationBlock("salvager_station");
    public static final RegistrySupplier<Block> DECO_TABLE = CreateCutoutWorkstationBlock("deco_table");
    /**
     * All four workstation blocks are valid for this block entity type, since each creates this
     * entity through the method that makes one.
     */
    public static final RegistrySupplier<BlockEntityType<ThisBlockEntity>> VILLAGER_WORKSTATION_ENTITY = AgapeSpaceMod.BLOCKENTITIES.register("workstation_blockentity",
            () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, ROCKET_SCIENTIST_WORKSTATION.get(), MACHINIST_WORKSTATION.get(), SALVAGER_WORKSTATION.get(), DECO_TABLE.get()).m_58966_(null));

    /**
     * Registers a block under name and a BlockItem with the same name in the mod tab; the item
     * supplier calls tBLOCK.get() only when the item is built, after the block exists. Returns the
     * block supplier for the static fields.
     */
    public static RegistrySupplier<Block> CreateWorkstationBlock(String name)
    {
        RegistrySupplier<Block> tBLOCK = AgapeSpaceMod.BLOCKS.register(name,
                () -> new WorkStationBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60913_(0.25f, 0.25f).m_60955_().m_60918_(SoundType.f_56743_)));
        AgapeSpaceMod.ITEMS.register(name,
                () -> new BlockItem(tBLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));
        return tBLOCK;
    }

    /**
     * Same registration as CreateWorkstationBlock, but the properties also take the never
     * predicate, which returns false for every state, and a function returning 12 for every state.
     */
    public static RegistrySupplier<Block> CreateCutoutWorkstationBlock(String name)
    {
        RegistrySupplier<Block> tBLOCK = AgapeSpaceMod.BLOCKS.register(name,
                () -> new WorkStationBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60913_(0.25f, 0.25f).m_60955_()
                        .m_60971_(WorkStationBlock::never).m_60953_((state) -> { return 12; }).m_60918_(SoundType.f_56743_)));
        AgapeSpaceMod.ITEMS.register(name,
                () -> new BlockItem(tBLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));
        return tBLOCK;
    }

    private static boolean never(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos)
    {
        return false;
    }

    public static void init()
    { }

    protected WorkStationBlock(BlockBehaviour.Properties settings) {
        super(settings);
        // The default state faces north; m_5573_ replaces it with the placement context's facing.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
    }

    // Horizontal facing, taken from the placing player
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Declares the single facing property that the constructor and m_5573_ set; without it,
        // those calls to set the value would throw.
        builder.m_61104_(new Property[]{BlockStateProperties.f_61374_});
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(BlockStateProperties.f_61374_, context.m_8125_());
    }

    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    /**
     * Every workstation block gets a ThisBlockEntity of the shared type.
     */
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new ThisBlockEntity(VILLAGER_WORKSTATION_ENTITY.get(), blockPos, blockState);
    }

    @Override
    public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult ) {
        if (!level.f_46443_) {
            // The block entity at the position is cast to MenuProvider, which holds because each
            // of these blocks creates a ThisBlockEntity; writing the position into the packet lets
            // the client side build the menu for the same block.
            MenuRegistry.openExtendedMenu((ServerPlayer)player, (MenuProvider)level.m_7702_(blockPos), (packetBuffer) -> {
                packetBuffer.m_130064_(blockPos);
            });
        }

        // SUCCESS is returned on both sides, whether or not a menu opened.
        return InteractionResult.SUCCESS;
    }

    public static class ThisBlockEntity extends BlockEntity implements Container, MenuProvider {
        /**
         * Slot count; both the initial list and m_142466_ size itemset from it.
         */
        protected int InvCount= 15;
        protected NonNullList<ItemStack> itemset = NonNullList.m_122780_(InvCount, ItemStack.f_41583_);
        /**
         * Saved and loaded under the tag key xp.
         */
        public int XP = 0;

        public ThisBlockEntity(BlockEntityType<?> type, BlockPos blockPos, BlockState blockState)
        {
            super(type, blockPos, blockState);
        }

        public ThisBlockEntity(BlockPos blockPos, BlockState blockState) {
            super(WorkStationBlock.VILLAGER_WORKSTATION_ENTITY.get(), blockPos, blockState);
        }

        /**
         * Feeds the menu built in m_7208_; values are computed from the world at read time, not
         * stored.
         */
        private final DelegateData propertyDelegate = new DelegateData() {

            // Index 0 reports which kind of workstation this is
            public int m_6413_(int index) {
                // For example, in a salvager_station block index 0 yields 3; a block not among the
                // four, or any other index, yields 0.
                if (index==0) {
                    Block b = f_58857_.m_8055_(f_58858_).m_60734_();
                    if (b == ROCKET_SCIENTIST_WORKSTATION.get() )
                        return 1;
                    if (b == MACHINIST_WORKSTATION.get() )
                        return 2;
                    if (b == SALVAGER_WORKSTATION.get() )
                        return 3;
                    if (b == DECO_TABLE.get() )
                        return 4;
                }
                return 0; // Magic number of no data
            }

            // Writes are ignored, so the menu cannot change what index 0 reports.
            @Override
            public void m_8050_(int index, int value) {
            }
        };

        @Override
        @Nullable
        public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
            // Passes the block position and the delegate so the menu can reach this block and read
            // its kind.
            return new WorkStationBlockScreen.WorkStationBlockMenu(containerId, inventory, this.m_58899_(), this.propertyDelegate);
        }


        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            this.XP = tag.m_128451_("xp");
            // The list is rebuilt at full size before loading, so slots missing from the tag end
            // up empty instead of keeping earlier stacks.
            this.itemset = NonNullList.m_122780_(InvCount, ItemStack.f_41583_);
            ContainerHelper.m_18980_(tag, this.itemset);
        }

        @Override
        public void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            tag.m_128405_("xp", XP);
            ContainerHelper.m_18973_(tag, this.itemset);
        }


        @Override
        public ItemStack m_8020_(int slot) {
            // Out-of-range slots, negative or 15 and above, read as the empty stack instead of
            // throwing.
            if (slot >= itemset.size()) return ItemStack.f_41583_;
            if (slot < 0) return ItemStack.f_41583_;
            return this.itemset.get(slot);
        }

        @Override
        public int m_6643_() {
            return this.itemset.size();
        }

        @Override
        public boolean m_7983_() {
            // True only when every slot holds an empty stack, as all 15 do on a fresh entity.
            return this.itemset.stream().allMatch(ItemStack::m_41619_);
        }

        @Override
        public ItemStack m_8016_(int slot) {
            return null;
        }

        @Override
        public void m_6836_(int slot, ItemStack itemStack) {
            this.itemset.set(slot, itemStack);
        }

        @Override
        public boolean m_6542_(Player player) {
            // Usable while this entity is still in its world and the player within 8 blocks.
            if (this.f_58857_.m_7702_(this.f_58858_) != this) return false;
            // Distance is taken to the block's centre, offset by 0.5 on each axis, and compared
            // squared: 8 × 8 = 64.
            return player.m_20275_(this.f_58858_.m_123341_() + 0.5D, this.f_58858_.m_123342_() + 0.5D, this.f_58858_.m_123343_() + 0.5D) <= 64.0D;
        }

        @Override
        public ItemStack m_7407_(int slot, int amount) {
            // Takes up to amount from the slot via m_41620_; a slot out of range, an empty slot or
            // an amount of 0 or less yields the empty stack. m_6596_ then runs in every case, even
            // when nothing was removed.
            ItemStack ret = (slot >= 0 && slot < this.itemset.size() && !this.itemset.get(slot).m_41619_() && amount > 0) ? this.itemset.get(slot).m_41620_(amount) : ItemStack.f_41583_;
            m_6596_();
            return ret;
        }

        @Override
        public Component m_5446_() {
            // Use the block's name
            return this.f_58857_.m_8055_(this.f_58858_).m_60734_().m_49954_();
        }

        @Override
        public void m_6211_() {
            this.itemset.clear();
        }
    }
}
