package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.class_332;

/** Stand-in for Architectury's ClientGuiEvent: the host invokes RENDER_HUD when it draws the in-game overlay, once a client tick. */
public interface ClientGuiEvent {
    Event<RenderHud> RENDER_HUD = new Event<>(RenderHud.class);

    interface RenderHud {
        void renderHud(class_332 graphics, float tickDelta);
    }
}
