package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.20.1 world.ChunkRegion (class_3233): the world as seen while a chunk generates (here, the whole server world). */
public class class_3233 implements class_5281 {
    /**
     * Every call goes to the whole server world, so any position works; the game's chunk region
     * reaches only chunks near the one generating.
     */
    private final class_3218 world;

    public class_3233(class_3218 world) {
        this.world = world;
    }

    @Override public class_3218 method_8410() { return world; }
    @Override public long method_8412() { return world.method_8412(); }
    @Override public MinecraftServer method_8503() { return world.method_8503(); }
    @Override public class_5819 method_8409() { return world.method_8409(); }
    @Override public long method_8532() { return world.method_8532(); }
    @Override public class_2874 method_8597() { return world.method_8597(); }
    @Override public boolean method_8608() { return false; }
    @Override public class_5455 method_30349() { return world.method_30349(); }
    @Override public class_3568 method_22336() { return world.method_22336(); }
    @Override public boolean method_8311(class_2338 pos) { return world.method_8311(pos); }
    @Override public class_2680 method_8320(class_2338 pos) { return world.method_8320(pos); }
    @Override public class_2586 method_8321(class_2338 pos) { return world.method_8321(pos); }
    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return world.method_8652(pos, state, flags); }
    @Override public boolean method_8651(class_2338 pos, boolean drop, class_1297 entity) { return world.method_8651(pos, drop, entity); }
    @Override public boolean method_8649(class_1297 entity) { return world.method_8649(entity); }
    @Override public List<? extends class_1657> method_18456() { return world.method_18456(); }
    @Override public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) { return world.method_8333(except, box, predicate); }
    @Override public <T extends class_1297> List<T> method_8390(Class<T> cls, class_238 box, Predicate<? super T> predicate) { return world.method_8390(cls, box, predicate); }
}
