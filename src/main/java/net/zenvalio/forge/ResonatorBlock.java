/*
 * Registers a light-emitting, animated block, its block item and its block entity type under one
 * id, and ties them together. When a player breaks a block that still has its entity, an extra
 * item is built whose "dim" tag holds the path of the dimension the block sits in, and that item
 * is dropped at the position. The block entity keeps a linked_dimension string, reads and writes
 * it under the same "dim" key, and can also receive it through setData. GeckoLib drives its
 * looping spin animation, which is why the block reports an animated entity render shape.
 */
package net.zenvalio.forge;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.items.FlavoredBlockItem;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class ResonatorBlock extends BaseEntityBlock {
    static final String id = "cosmic_resonator";
    /**
     * Strength 0.9 for both hardness and resistance, a constant light level of 14 whatever the
     * state, and no occlusion so neighbouring faces still render around the model.
     */
    public final static RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id,
            () -> new ResonatorBlock(Properties.m_60939_(Material.f_76279_).m_60913_(0.9F, 0.9F).m_60953_(state -> 14).m_60918_(SoundType.f_154654_).m_60955_()));

    public final static RegistrySupplier<FlavoredBlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id,
            () -> new FlavoredBlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

    /**
     * The type accepts only THIS_BLOCK; the null passed to build means no data-fixer type.
     */
    public final static RegistrySupplier<BlockEntityType<ResonatorBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES.register(id, () -> BlockEntityType.Builder.m_155273_(ResonatorBlockEntity::new, THIS_BLOCK.get()).m_58966_(null));

    public ResonatorBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @org.jetbrains.annotations.Nullable BlockEntity blockEntity, ItemStack stack) {

        final BlockEntity be = blockEntity;
        if (be != null)
        {
            // The tag stores the path of the breaking level's dimension, not the entity's
            // linked_dimension, so the dropped item records where the block was broken.
            ItemStack its = new ItemStack(tBLOCKITEM.get(), 1);

            CompoundTag newtag = new CompoundTag();
            newtag.m_128359_("dim",be.m_58904_().m_46472_().m_135782_().m_135815_());
            its.m_41751_(newtag);

            Block.m_49840_(be.m_58904_(), pos, its);
        }
        super.m_6240_(level, player, pos, state, blockEntity, stack);
    }



    /**
     * Empty, but calling it makes the JVM initialise the class, which runs the static
     * registrations above.
     */
    public static void init() {

    }


    /**
     * ENTITYBLOCK_ANIMATED skips the baked block model, leaving drawing to the block entity
     * renderer.
     */
    @Override
    public @NotNull RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new ResonatorBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
    }




    public static class ResonatorBlockEntity extends BlockEntity implements IAnimatable, FlavoredBlockItem.BlockFlavor {

        public ResonatorBlockEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
            super(blockEntityType, blockPos, blockState);
        }

        public ResonatorBlockEntity(BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
        }


        /**
         * Empty until load or setData assigns it; reading a tag without "dim" also gives an empty
         * string.
         */
        public String linked_dimension = "";


        private AnimationFactory factory = new AnimationFactory(this);
        @Override
        public AnimationFactory getFactory() {
            return this.factory;
        }

        private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
            // Each call requests the same looping animation, so the spin never stops while the
            // entity is rendered.
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.cosmic_resonator.spin", true));
            return PlayState.CONTINUE;
        }

        @Override
        public void registerControllers(AnimationData data) {
            // A transition length of 0 starts the animation without blending.
            data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
        }

        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            linked_dimension = tag.m_128461_("dim");
        }

        @Override
        public void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            tag.m_128359_("dim",linked_dimension);
        }

        @Override
        public void setData(String data) {
            linked_dimension = data;
        }
    }


}
