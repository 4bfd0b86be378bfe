package net.minecraft;

import java.util.function.ToIntFunction;

/** Stand-in for Minecraft 1.20.1 block.AbstractBlock (class_4970): the overridable block behaviour with plain defaults. */
public abstract class class_4970 {
    protected final class_4970.class_2251 field_23155; // settings

    protected class_4970(class_4970.class_2251 settings) {
        this.field_23155 = settings;
    }

    public abstract class_1792 method_8389(); // asItem

    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { } // randomTick
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1077(); } // getOutlineShape
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return class_1269.field_5811; } // onUse
    /** onStateReplaced: a block entity goes when its block is replaced by another block. */
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) world.method_8544(pos);
    }
    public class_3610 method_9545(class_2680 state) { return class_3610.EMPTY; } // getFluidState
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; } // canPlaceAt
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) { return state; } // getStateForNeighborUpdate
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; } // getRenderType
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) { } // neighborUpdate
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) { } // onBlockAdded

    /** Stand-in for Minecraft 1.20.1 block.AbstractBlock.Settings (class_2251). */
    public static class class_2251 {
        class_3620 mapColor;
        float hardness, resistance;
        boolean nonOpaque, noCollision, randomTicks, air, replaceable;
        class_2498 sounds;
        ToIntFunction<class_2680> luminance = s -> 0;

        public static class_4970.class_2251 method_9637() { return new class_2251(); } // create
        public class_4970.class_2251 method_31710(class_3620 color) { mapColor = color; return this; } // mapColor
        public class_4970.class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; } // strength
        public class_4970.class_2251 method_9618() { hardness = resistance = 0; return this; } // breakInstantly
        public class_4970.class_2251 method_9626(class_2498 group) { sounds = group; return this; } // sounds
        public class_4970.class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; } // luminance
        public class_4970.class_2251 method_22488() { nonOpaque = true; return this; } // nonOpaque
        public class_4970.class_2251 method_9634() { noCollision = true; nonOpaque = true; return this; } // noCollision
        public class_4970.class_2251 method_9640() { randomTicks = true; return this; } // ticksRandomly
        /**
         * Both predicate setters ignore their argument, where Minecraft stores it.
         */
        public class_4970.class_2251 method_26243(class_4970.class_4973 predicate) { return this; } // suffocates
        public class_4970.class_2251 method_26245(class_4970.class_4973 predicate) { return this; } // blockVision
        /**
         * Also sets replaceable, no collision and non-opaque; Minecraft's air() only marks the
         * block as air.
         */
        public class_4970.class_2251 method_26250() { air = true; replaceable = true; noCollision = true; nonOpaque = true; return this; } // air
        public class_4970.class_2251 method_51371() { replaceable = true; return this; } // replaceable
    }

    /** Stand-in for Minecraft 1.20.1 block.AbstractBlock.AbstractBlockState (class_4971). */
    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, java.util.Map<class_2769<?>, Comparable<?>> values) {
            super(block, values);
        }

        public class_2248 method_26204() { return field_24739; } // getBlock
        public boolean method_27852(class_2248 block) { return field_24739 == block; } // isOf
        public boolean method_26215() { return field_24739.field_23155.air; } // isAir
        public boolean method_31709() { return field_24739 instanceof class_2343; } // hasBlockEntity
        public int method_26213() { return field_24739.field_23155.luminance.applyAsInt((class_2680) this); } // getLuminance
        public class_3610 method_26227() { return field_24739.method_9545((class_2680) this); } // getFluidState
        public boolean method_45474() { return field_24739.field_23155.replaceable; } // isReplaceable
        public boolean method_26229() { return field_24739.field_23155.randomTicks; } // hasRandomTicks
        /**
         * Passes a null shape context where Minecraft passes an absent one, so overrides that read
         * the context get null.
         */
        public class_265 method_26218(class_1922 world, class_2338 pos) { return field_24739.method_9530((class_2680) this, world, pos, null); } // getOutlineShape
        /** isOpaqueFullCube: an opaque block whose shape fills the block. */
        public boolean method_26216(class_1922 world, class_2338 pos) {
            return !field_24739.field_23155.nonOpaque && method_26218(world, pos).isFullCube();
        }
        public boolean method_26234(class_1922 world, class_2338 pos) { return method_26216(world, pos); } // isSolidBlock
    }

    /** Stand-in for Minecraft 1.20.1 block.AbstractBlock.ContextPredicate (class_4973). */
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }
}
