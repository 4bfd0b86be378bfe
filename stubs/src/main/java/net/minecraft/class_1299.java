/*
 * Mimics the game's entity type entries and builder, with a factory, spawn group and size;
 * tracking settings and spawn-position alignment are accepted but have no effect here.
 */
package net.minecraft;

import java.util.Optional;
import java.util.function.Consumer;

/** Stand-in for Minecraft 1.20.1 entity.EntityType (class_1299): a factory with a spawn group and dimensions. */
public class class_1299<T extends class_1297> {
    private final class_1299.class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final boolean saveable, fireImmune;

    private class_1299(class_1299.class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, boolean saveable, boolean fireImmune) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.saveable = saveable;
        this.fireImmune = fireImmune;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1299.class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960(id), builder.method_5905(id));
    }

    public static final class_1299<class_1542> field_6052 = register("item", class_1299.class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f)); // ITEM
    public static final class_1299<class_3222> field_6097 = register("player", class_1299.class_1300.<class_3222>method_5902(class_1311.field_17715).method_5904().method_17687(0.6f, 1.8f)); // PLAYER
    public static final class_1299<class_5776> field_28402 = register("glow_squid", class_1299.class_1300.<class_5776>method_5903(class_5776::new, class_1311.field_30092).method_17687(0.8f, 0.8f)); // GLOW_SQUID
    public static final class_1299<class_1646> field_6077 = register("villager", class_1299.class_1300.<class_1646>method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6f, 1.95f)); // VILLAGER

    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); } // create

    /** create: a new entity at the block position, reading the NBT and passing it to the consumer. */
    public T method_5888(class_3218 world, class_2487 nbt, Consumer<T> consumer, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
        T entity = method_5883(world);
        if (entity == null) return null;
        if (nbt != null) entity.method_5651(nbt);
        // alignPosition and invertY are ignored, so the entity stands at the block's bottom
        // centre; the game uses them to raise it by the collision shape of the block.
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.field_9229.method_43057() * 360f, 0);
        if (entity instanceof class_1308 mob) mob.method_5943(world, world.method_8404(pos), reason, null, nbt);
        if (consumer != null) consumer.accept(entity);
        return entity;
    }

    /** spawn: creates the entity and adds it to the world. */
    public T method_5899(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = method_5888(world, null, null, pos, reason, true, false);
        if (entity != null) world.method_30771(entity);
        return entity;
    }

    public static class_2960 method_5890(class_1299<?> type) { return class_7923.field_41177.method_10221(type); } // getId
    public static Optional<class_1299<?>> method_5898(String id) { // get
        class_2960 key = class_2960.method_12829(id);
        return key != null && class_7923.field_41177.method_10250(key) ? Optional.of(class_7923.field_41177.method_10223(key)) : Optional.empty();
    }

    public class_1311 method_5891() { return spawnGroup; } // getSpawnGroup
    public class_4048 method_18386() { return dimensions; } // getDimensions
    public boolean method_5893() { return saveable; } // isSaveable
    public boolean method_19946() { return fireImmune; } // isFireImmune
    public String method_5882() { class_2960 id = method_5890(this); return "entity." + id.method_12836() + "." + id.method_12832(); } // getTranslationKey
    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); } // getName

    @Override public String toString() { return String.valueOf(method_5890(this)); }

    /** Stand-in for Minecraft 1.20.1 entity.EntityType.Builder (class_1300). */
    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> factory;
        private final class_1311 spawnGroup;
        private class_4048 dimensions = new class_4048(0.6f, 1.8f);
        private boolean saveable = true, fireImmune;

        private class_1300(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 group) { return new class_1300<>(factory, group); } // create
        public static <T extends class_1297> class_1299.class_1300<T> method_5902(class_1311 group) { return new class_1300<>(null, group); } // create

        public class_1299.class_1300<T> method_17687(float width, float height) { dimensions = new class_4048(width, height); return this; } // setDimensions
        /**
         * Tracking range and interval (this and the next setter) are discarded in this stub, while
         * the game stores them on the built type for its entity trackers.
         */
        public class_1299.class_1300<T> method_27299(int range) { return this; } // maxTrackingRange
        public class_1299.class_1300<T> method_27300(int interval) { return this; } // trackingTickInterval
        public class_1299.class_1300<T> method_5904() { saveable = false; return this; } // disableSaving
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, spawnGroup, dimensions, saveable, fireImmune); } // build
    }

    /** Stand-in for Minecraft 1.20.1 entity.EntityType.EntityFactory (class_4049). */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
