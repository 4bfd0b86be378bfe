/*
 * Subclasses Fluid with every overridden query answering null, zero or false. Whatever the base
 * class asks of this fluid gets an empty answer, and no state, flow or shape logic exists here.
 */
package net.zenvalio;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SpaceFluid extends Fluid {

    /**
     * Returns null where an item is expected, so any caller of this override must cope with null.
     */
    @Override
    public Item m_6859_() { return null; }

    @Override
    protected boolean m_5486_(
            FluidState fluidState,
            BlockGetter blockGetter,
            BlockPos blockPos, Fluid fluid,
            Direction direction)
    { return false; }

    @Override
    protected Vec3 m_7000_(
            BlockGetter blockGetter,
            BlockPos blockPos,
            FluidState fluidState)
     { return null; }

    /**
     * Zero for this level-based query and for the others below, with no dependence on the level or
     * the state.
     */
    @Override
    public int m_6718_(LevelReader levelReader) { return 0; }

    @Override
    protected float m_6752_() { return 0; }

    @Override
    public float m_6098_(FluidState fluidState,
                         BlockGetter blockGetter,
                         BlockPos blockPos)
    { return 0; }

    @Override
    public float m_7427_(FluidState fluidState) { return 0; }

    /**
     * Null where a block state is expected, as with the item and shape overrides.
     */
    @Override
    protected BlockState m_5804_(FluidState fluidState) { return null; }

    @Override
    public boolean m_7444_(FluidState fluidState) { return false; }

    @Override
    public int m_7430_(FluidState fluidState) { return 0; }

    /**
     * A null shape, not an empty VoxelShape, so callers get null for every state and position.
     */
    @Override
    public VoxelShape m_7999_(FluidState fluidState, BlockGetter blockGetter, BlockPos blockPos) {
        return null;
    }
}
