/*
 * Defines a pipe block that records, in six boolean side properties, which neighbours it links to,
 * plus a waterlogged flag. On placement (method_9605) and on each neighbour change (method_9612),
 * getState asks hasConnection about every side and reads the fluid at the pipe's own position. It
 * then writes a complete state, so the flags follow the current surroundings. method_9530 turns
 * those flags into a shape by merging a central box with one arm per connected side. The block and
 * its item are registered through static suppliers when the class loads.
 */
package net.zenvalio.fluids;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_247;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class FluidPipe extends class_2248 implements class_3737 {

    /**
     * Side flags are set from hasConnection results in getState and start false in the
     * constructor's default state.
     */
    public static class_2746 UP = class_2746.method_11825("up");
    public static class_2746 DOWN = class_2746.method_11825("down");
    public static class_2746 NORTH = class_2746.method_11825("north");
    public static class_2746 SOUTH = class_2746.method_11825("south");
    public static class_2746 EAST = class_2746.method_11825("east");
    public static class_2746 WEST = class_2746.method_11825("west");
    /**
     * Waterlogging reuses the shared property field_12508 instead of a property created here.
     */
    public static final class_2746 WATERLOGGED = class_2741.field_12508;


    public FluidPipe(class_4970.class_2251 properties) {
        super(properties);
        // Default state has no side connected and no water, so a pipe shows only its core until
        // getState computes its real state.
        this.method_9590(this.field_10647.method_11664().method_11657(DOWN, false).method_11657(UP, false).method_11657(NORTH, false).method_11657(SOUTH, false).method_11657(EAST, false).method_11657(WEST, false).method_11657(WATERLOGGED, false));
    }


	/**
	 * Boxes use 0 to 16 units per block; the core spans 5 to 11 on each axis, and each arm fills
	 * the gap between the core and one face.
	 */
	public static final class_265 SHAPE_NORTH = method_9541(5, 5, 0, 11, 11, 5);
	public static final class_265 SHAPE_SOUTH = method_9541(5, 5, 11, 11, 11, 16);
	public static final class_265 SHAPE_EAST = method_9541(10, 5, 5, 16, 11, 11);
	public static final class_265 SHAPE_WEST = method_9541(0, 5, 5, 5, 11, 11);
	public static final class_265 SHAPE_UP = method_9541(5, 11, 5, 11, 16, 11);
	public static final class_265 SHAPE_DOWN = method_9541(5, 0, 5, 11, 5, 11);
	public static final class_265 SHAPE_CORE = method_9541(5, 5, 5, 11, 11, 11);
	
    /**
     * method_9530 feeds each result back in as shape1, merging with the field_1366 operator and
     * calling method_1097 on the merged shape.
     */
    static class_265 combine(class_265 shape1, class_265 shape2) {
    	return class_259.method_1082(shape1, shape2, class_247.field_1366).method_1097();
    }
    
    @Override
    public class_265 method_9530(final class_2680 state, final class_1922 worldIn, final class_2338 pos, final class_3726 context) {
        // Shape starts from the core and gains one arm per true flag; for example, UP and NORTH
        // true gives core plus SHAPE_UP plus SHAPE_NORTH, an L bend, while all false leaves the
        // bare core.
        class_265 shape = SHAPE_CORE;
        if (state.method_11654(UP)) shape = combine(shape, SHAPE_UP);
        if (state.method_11654(DOWN)) shape = combine(shape, SHAPE_DOWN);
        if (state.method_11654(SOUTH)) shape = combine(shape, SHAPE_SOUTH);
        if (state.method_11654(NORTH)) shape = combine(shape, SHAPE_NORTH);
        if (state.method_11654(EAST)) shape = combine(shape, SHAPE_EAST);
        if (state.method_11654(WEST)) shape = combine(shape, SHAPE_WEST);
        return shape;
    }


    public class_3610 method_9545(class_2680 state) {
    	// A waterlogged pipe reports the field_15910 fluid state built with method_15729(false);
    	// otherwise the inherited result is used.
    	return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
    
    public class_2464 method_9604(class_2680 blockState) {
        return class_2464.field_11458;
    }

    /**
     * Placement computes the full state from the world at the placement position, the same way
     * neighbour updates do.
     */
    @Nullable
    public class_2680 method_9605(class_1750 context) {
    	return getState(context.method_8045(), context.method_8037());
    }
    
    private class_2680 getState(class_1937 worldIn, class_2338 pos) {
        class_3610 fluidstate = worldIn.method_8316(pos);
        // Waterlogged is true only when the fluid at pos matches tag field_15517 and its
        // method_15761 level is exactly 8; any other level leaves it false.
        return this.method_9564().method_11657(UP, hasConnection(worldIn, pos, class_2350.field_11036)).method_11657(DOWN, hasConnection(worldIn, pos, class_2350.field_11033)).method_11657(NORTH, hasConnection(worldIn, pos, class_2350.field_11043)).method_11657(SOUTH, hasConnection(worldIn, pos, class_2350.field_11035)).method_11657(EAST, hasConnection(worldIn, pos, class_2350.field_11034)).method_11657(WEST, hasConnection(worldIn, pos, class_2350.field_11039)).method_11657(WATERLOGGED,  fluidstate.method_15767(class_3486.field_15517) && fluidstate.method_15761() == 8);
    }

	@Override
	public class_2680 method_9559(class_2680 stateIn, class_2350 facing, class_2680 facingState,
			class_1936 worldIn, class_2338 currentPos, class_2338 facingPos) {

		// While waterlogged, each shape update schedules a field_15910 fluid tick at the pipe's
		// position, delayed by that fluid's method_15789, before delegating.
		if (stateIn.method_11654(WATERLOGGED))
			worldIn.method_39281(currentPos, class_3612.field_15910, class_3612.field_15910.method_15789(worldIn));

		return super.method_9559(stateIn, facing, facingState, worldIn, currentPos, facingPos);
	}

	public void method_9612(class_2680 state, class_1937 worldIn, class_2338 pos, class_2248 blockIn, class_2338 fromPos, boolean isMoving) {
	    super.method_9612(state, worldIn, pos, blockIn, fromPos, isMoving);
	    // Replaces the state with a freshly computed one, so placing or removing an adjacent pipe,
	    // extractor or FluidContainer entity adds or drops an arm; waterlogged is re-read too.
	    worldIn.method_8501(pos, getState(worldIn, pos));
	}

	public static void init() {
		
	}
	
	/**
	 * Registered under SpaceDimensions.ID("fluid_pipe") with strength 0.25 for both values,
	 * method_22488 and sound field_27204.
	 */
	public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(
		SpaceDimensions.ID("fluid_pipe"), 
		() -> new FluidPipe(
			class_4970.class_2251.method_9637().method_31710(class_3620.field_16005)
			.method_9629(0.25f, 0.25f)
			.method_22488()
			.method_9626(class_2498.field_27204)
		));

	/**
	 * The item uses the same name and calls THIS_BLOCK.get() during static initialisation.
	 */
	public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), "fluid_pipe");

    private class_2680 makeConnections(class_1937 world, class_2338 pos) {
        Boolean up = hasConnection(world, pos.method_10084(), class_2350.field_11036);
        Boolean down = hasConnection(world, pos.method_10074(), class_2350.field_11033);
        Boolean north = hasConnection(world, pos.method_10095(), class_2350.field_11043);
        Boolean south = hasConnection(world, pos.method_10072(), class_2350.field_11035);
        Boolean east = hasConnection(world, pos.method_10078(), class_2350.field_11034);
        Boolean west = hasConnection(world, pos.method_10067(), class_2350.field_11039);
        return this.method_9564().method_11657(UP, up).method_11657(DOWN, down).method_11657(NORTH, north).method_11657(SOUTH, south).method_11657(EAST, east).method_11657(WEST, west);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every property set in the constructor and getState is declared here; the two lists must
        // match.
        builder.method_11667(UP, DOWN, NORTH, SOUTH, EAST, WEST, WATERLOGGED);
    }

    /**
     * pos is the pipe and dir picks the neighbour, which connects when it is another fluid pipe,
     * the FLUID_EXTRACTOR block, or a block whose entity implements FluidContainer, such as
     * FluidPump's entity; block identity is checked before the entity lookup.
     */
    private Boolean hasConnection(class_1937 world, class_2338 pos, class_2350 dir) {
    	class_2248 block = world.method_8320(pos.method_10093(dir)).method_26204();
    	if (block == THIS_BLOCK.get()) return true;
    	if (block == ModBlocks.FLUID_EXTRACTOR.get()) return true;
        class_2586 blockEntity = world.method_8321(pos.method_10093(dir));
        if (blockEntity != null && blockEntity instanceof FluidContainer) return true;
    	return false;
    }
}
