package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.class_3218;

/** Stand-in for Architectury's TickEvent: the host invokes SERVER_LEVEL_POST after each server world tick. */
public interface TickEvent<T> {
    Event<ServerLevelTick> SERVER_LEVEL_POST = new Event<>(ServerLevelTick.class);

    void tick(T instance);

    interface ServerLevelTick extends TickEvent<class_3218> {
    }
}
