/*
 * A facing block with one fixed shape for every state. When it is destroyed in its sleeping-sentry
 * form, it either spawns a live Sentry that plays an activation sound or drops one robot scrap
 * item. Other blocks built on this class get only the shape and the base destroy handling.
 */
package net.zenvalio;

import net.zenvalio.mobs.Sentry;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TrapBlock extends FacingBlock {
    /**
     * One box for every instance: 2 to 14 in x and z, 0 to 24 in y, so the shape is taller than
     * the x and z span.
     */
    protected static final VoxelShape AABB = Block.m_49796_(2.0, 0.0, 2.0, 14.0, 24.0, 14.0);
    public TrapBlock(BlockBehaviour.Properties settings) {
        super(settings);
    }

    /**
     * Ignores state, position and context, so facing does not rotate the shape.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter blockView, BlockPos pos, CollisionContext context) {
        return AABB;
    }

    @Override
    public void m_6786_(LevelAccessor world, BlockPos pos, BlockState state) {
        // Base handling runs first, before any spawn or drop.
        super.m_6786_(world, pos, state);
        // A broken sleeping sentry sometimes wakes up as a live sentry, otherwise it drops scrap
        if (state.m_60734_() == AgapeSpaceMod.SENTRY_SLEEP ) {
            // nextInt(100) gives 0 to 99, and only 76 to 99 pass, so 24 of 100 outcomes wake the
            // sentry and 76 drop scrap.
            if (world.m_5822_().nextInt(100) > 75) {
                // The accessor is cast to Level for the entity factory and for ItemEntity below;
                // an accessor that is not a Level would throw ClassCastException here.
                Sentry sentry = Sentry.SENTRY.get().m_20615_((Level)world);
                // Places the sentry at the block's centre in x and z, one block higher than the
                // block, with both trailing arguments 0.
                sentry.m_19890_(pos.m_123341_() + 0.5, pos.m_123342_()+ 1, pos.m_123343_() + 0.5, 0, 0);

                world.m_7967_(sentry);
                sentry.m_5496_(AgapeSpaceMod.SOUND_EVENT_ACTIVATE, 0.75f, 1.0f);
            } else {
                // The scrap spawns at the block's integer corner coordinates, not its centre.
                ItemEntity its = new ItemEntity((Level) world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(AgapeSpaceMod.ROBOT_SCRAP.get(), 1));
                world.m_7967_(its);
            }
        }
    }
}
