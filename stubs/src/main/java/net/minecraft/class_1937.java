/*
 * Holds blocks, block entities and entities in plain maps and lists of a Storage rather than in
 * chunks, and sends nothing to clients. A client view built on the same Storage reads and writes
 * the same maps.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft 1.20.1 world.World (class_1937): block states and block entities by
 * position over a flat base of layers, entities, time and light. A client world is a view that
 * shares the storage of the server world it shows.
 */
public abstract class class_1937 implements class_1936, AutoCloseable {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld")); // OVERWORLD
    public final boolean field_9236; // isClient
    public final class_5819 field_9229; // random
    protected final Storage storage;
    private final class_3568 lighting = new class_3568(this);
    private final class_8109 damageSources = new class_8109();

    /** What a world holds; shared by a server world and the client view of it. */
    public static class Storage {
        final MinecraftServer server;
        final class_5321<class_1937> key;
        final class_2874 dimension;
        final List<class_2680> layers;
        final class_1959 biome;
        final Map<class_2338, class_2680> blocks = new HashMap<>();
        final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
        final Map<class_2338, class_5558<class_2586>> tickers = new HashMap<>();
        final Set<class_2338> lights = new HashSet<>();
        final List<class_1297> entities = new ArrayList<>();
        long time, timeOfDay;
        int maxY = Integer.MIN_VALUE;

        public int layerCount() { return layers.size(); }

        public Storage(MinecraftServer server, class_5321<class_1937> key, class_2874 dimension, List<class_2680> layers, class_1959 biome) {
            this.server = server;
            this.key = key;
            this.dimension = dimension;
            this.layers = layers;
            this.biome = biome;
        }
    }

    protected class_1937(Storage storage, boolean isClient) {
        this.storage = storage;
        this.field_9236 = isClient;
        this.field_9229 = class_5819.method_43047();
    }

    public Storage storage() { return storage; }
    public class_5321<class_1937> method_27983() { return storage.key; } // getRegistryKey
    @Override public class_2874 method_8597() { return storage.dimension; } // getDimension
    @Override public boolean method_8608() { return field_9236; } // isClient
    @Override public MinecraftServer method_8503() { return storage.server; } // getServer
    @Override public class_5819 method_8409() { return field_9229; } // getRandom
    @Override public class_5455 method_30349() { return class_5455.INSTANCE; } // getRegistryManager
    public class_1863 method_8433() { return storage.server.method_3772(); } // getRecipeManager
    public class_8109 method_48963() { return damageSources; } // getDamageSources
    /**
     * Local difficulty here depends on the difficulty alone. Minecraft also weighs the time of
     * day, the chunk's inhabited time and the moon size.
     */
    public class_1266 method_8404(class_2338 pos) { return new class_1266(method_8407()); } // getLocalDifficulty
    public class_1959 getBiome(class_2338 pos) { return storage.biome; }

    // ---- time ----
    public long method_8510() { return storage.time; } // getTime
    @Override public long method_8532() { return storage.timeOfDay; } // getTimeOfDay
    public void method_29199(long timeOfDay) { storage.timeOfDay = timeOfDay; } // setTimeOfDay
    public float method_8442(float tickDelta) { return method_30274(tickDelta) * (float) (Math.PI * 2); } // getSkyAngleRadians
    /** isDay: the ambient darkness from the sky angle is below 4. */
    public boolean method_8530() {
        // This is computed on each call from the sky angle alone; Minecraft's ambient darkness is
        // updated each tick and also raised by rain and thunder. At angle 0 the value clamps to 0
        // (day); at angle 0.25 it is 0.5, giving 5 (not day).
        if (storage.dimension.hasFixedTime()) return false;
        double g = 1.0 - (Math.cos(method_30274(1.0f) * (Math.PI * 2)) * 2.0 + 0.5);
        g = Math.max(0, Math.min(1, g));
        return (int) (g * 11.0) < 4;
    }

    // ---- blocks ----
    @Override public class_2680 method_8320(class_2338 pos) { // getBlockState
        int y = pos.method_10264();
        if (y < method_31607() || y >= method_31600()) return class_2246.field_10243.method_9564();
        class_2680 state = storage.blocks.get(pos);
        if (state != null) return state;
        int layer = y - method_31607();
        return layer < storage.layers.size() ? storage.layers.get(layer) : class_2246.field_10124.method_9564();
    }

    @Override public class_2586 method_8321(class_2338 pos) { return storage.blockEntities.get(pos); } // getBlockEntity
    public class_2818 method_8500(class_2338 pos) { return new class_2818(this, pos); } // getWorldChunk

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); } // setBlockState

    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return method_30092(pos, state, flags, 512); }

    /** setBlockState: stores the state, runs replace/add hooks, keeps the block entity, and notifies neighbours per the flags (1: neighbour updates; 16: no shape updates). */
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        pos = pos.method_10062();
        int y = pos.method_10264();
        if (y < method_31607() || y >= method_31600()) return false;
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        storage.blocks.put(pos, state);
        storage.maxY = Math.max(storage.maxY, y);
        if (state.method_26213() > 0) storage.lights.add(pos); else storage.lights.remove(pos);
        // The moved argument is always false here, whereas Minecraft passes true when flag 64 is
        // set.
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, false);
        else if (!old.method_27852(state.method_26204()) && old.method_31709()) method_8544(pos);
        if (method_8320(pos) != state) return true;
        if (!field_9236) state.method_26204().method_9615(state, this, pos, old, false);
        if (state.method_31709()) {
            class_2586 be = method_8321(pos);
            if (be == null) {
                be = ((class_2343) state.method_26204()).method_10123(pos, state);
                if (be != null) method_8438(be);
            } else {
                be.method_31664(state);
                updateTicker(be);
            }
        }
        if ((flags & 1) != 0) method_8408(pos, old.method_26204());
        if ((flags & 16) == 0 && maxUpdateDepth > 0) {
            int f = flags & ~(32 | 1);
            for (class_2350 dir : class_2350.values()) {
                class_2338 np = pos.method_10093(dir);
                class_2680 ns = method_8320(np);
                class_2680 updated = ns.method_26204().method_9559(ns, dir.method_10153(), state, this, np, pos);
                if (updated != ns) {
                    if (updated.method_26215() && !ns.method_26215()) method_8651(np, (f & 32) == 0, null);
                    else method_30092(np, updated, f & ~32, maxUpdateDepth - 1);
                }
            }
        }
        return true;
    }

    /** updateNeighbors: neighborUpdate on the six neighbours. */
    public void method_8408(class_2338 pos, class_2248 sourceBlock) {
        if (field_9236) return;
        for (class_2350 dir : class_2350.values()) {
            class_2338 np = pos.method_10093(dir);
            class_2680 ns = method_8320(np);
            ns.method_26204().method_9612(ns, this, np, sourceBlock, pos, false);
        }
    }

    /** breakBlock: replaces the block with air (or its fluid), dropping its item when asked. */
    @Override public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop && !field_9236) {
            // Only one stack of the block's own item drops, not its loot table, and the block
            // always becomes air. Minecraft leaves the block's fluid in its place.
            class_1792 item = state.method_26204().method_8389();
            if (item != class_1802.field_8162) class_2248.method_9577(this, pos, new class_1799(item));
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public void method_8438(class_2586 be) { // addBlockEntity
        class_2338 pos = be.method_11016();
        class_2586 old = storage.blockEntities.put(pos, be);
        if (old != null && old != be) old.method_11012();
        // The block entity is bound to the server world even when added through a client view,
        // unlike Minecraft, whose client block entities belong to the client world.
        be.method_31662(serverView());
        be.method_10996();
        updateTicker(be);
    }

    public void method_8544(class_2338 pos) { // removeBlockEntity
        class_2586 be = storage.blockEntities.remove(pos);
        storage.tickers.remove(pos);
        if (be != null) be.method_11012();
    }

    @SuppressWarnings("unchecked")
    private void updateTicker(class_2586 be) {
        class_2680 state = be.method_11010();
        class_5558<class_2586> ticker = state.method_26204() instanceof class_2343 p
                ? (class_5558<class_2586>) p.method_31645(be.method_10997(), state, (class_2591<class_2586>) be.method_11017()) : null;
        if (ticker == null) storage.tickers.remove(be.method_11016());
        else storage.tickers.put(be.method_11016(), ticker);
    }

    /** The server world a client view shows; a server world itself. */
    protected class_1937 serverView() { return this; }

    /**
     * Empty here; Minecraft's server world uses this to mark the block for clients.
     */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { } // updateListeners

    protected float field_9004; // rainGradient

    /** getRainGradient: the strength of rain, clear (0) unless set. */
    public float method_8430(float delta) { return field_9004; }
    public void method_8519(float rainGradient) { field_9004 = Math.max(0, Math.min(1, rainGradient)); } // setRainGradient

    // ---- light ----
    @Override public class_3568 method_22336() { return lighting; } // getLightingProvider

    /** isSkyVisible: nothing that stops light at or above the position. */
    @Override public boolean method_8311(class_2338 pos) {
        // The scan goes upward, up to the highest block ever set or the top layer, instead of
        // reading sky light data.
        if (!storage.dimension.hasSkyLight()) return false;
        for (int y = pos.method_10264(); y <= Math.max(storage.maxY, method_31607() + storage.layers.size()); y++) {
            class_2338 p = new class_2338(pos.method_10263(), y, pos.method_10260());
            class_2680 s = method_8320(p);
            if (!s.method_26215() && !s.method_26204().field_23155.nonOpaque) return false;
        }
        return true;
    }

    /**
     * Takes each source's luminance minus its Manhattan distance, ignoring blocks in between,
     * unlike Minecraft's light propagation.
     */
    int blockLight(class_2338 pos) {
        int best = 0;
        for (class_2338 p : storage.lights) {
            int d = Math.abs(p.method_10263() - pos.method_10263()) + Math.abs(p.method_10264() - pos.method_10264()) + Math.abs(p.method_10260() - pos.method_10260());
            best = Math.max(best, method_8320(p).method_26213() - d);
        }
        return best;
    }

    // ---- entities ----
    @Override public boolean method_8649(class_1297 entity) { // spawnEntity
        if (entity.method_31481()) return false;
        entity.method_5866(serverView());
        if (!storage.entities.contains(entity)) storage.entities.add(entity);
        return true;
    }

    public void removeEntity(class_1297 entity) { storage.entities.remove(entity); }
    public List<class_1297> entities() { return storage.entities; }

    public class_1297 method_8469(int id) { // getEntityById
        for (class_1297 e : storage.entities) if (e.method_5628() == id) return e;
        return null;
    }

    @Override public List<? extends class_1657> method_18456() { // getPlayers
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : storage.entities) if (e instanceof class_1657 p && !p.method_31481()) players.add(p);
        return players;
    }

    @Override public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : storage.entities)
            if (e != except && !e.method_31481() && e.method_5829().method_994(box) && (predicate == null || predicate.test(e))) out.add(e);
        return out;
    }

    @Override public <T extends class_1297> List<T> method_8390(Class<T> cls, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : storage.entities)
            if (cls.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && (predicate == null || predicate.test(cls.cast(e)))) out.add(cls.cast(e));
        return out;
    }

    // ---- sounds and particles do nothing here ----
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { } // playSound
    public void method_43129(class_1657 except, class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) { } // playSoundFromEntity
    public void method_45446(class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) { } // playSoundAtBlockCenter
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) { } // playSound
    public void method_8466(class_2394 parameters, boolean alwaysSpawn, double x, double y, double z, double vx, double vy, double vz) { } // addParticle

    @Override public void close() { }

    @Override public String toString() { return getClass().getSimpleName() + "[" + storage.key.method_29177() + "]"; }
}
