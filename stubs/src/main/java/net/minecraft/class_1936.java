package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.WorldAccess (class_1936). */
public interface class_1936 extends class_4538, class_1924, class_1945, class_5424 {
    net.minecraft.server.MinecraftServer method_8503(); // getServer
    class_5819 method_8409(); // getRandom

    /**
     * Here difficulty is fixed; fluid ticks, sounds and particles are dropped.
     */
    default class_1267 method_8407() { return class_1267.field_5805; } // getDifficulty
    default void method_39281(class_2338 pos, class_3611 fluid, int delay) { } // scheduleFluidTick
    default void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { } // playSound
    default void method_8406(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) { } // addParticle
}
