package net.minecraft;

import dev.architectury.registry.menu.MenuRegistry;

import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.20.1 server.network.ServerPlayerEntity (class_3222). */
public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995; // server
    public final class_3225 field_13974 = new class_3225(this); // interactionManager

    public class_3222(MinecraftServer server, class_3218 world) {
        super(class_1299.field_6097, world);
        this.field_13995 = server;
    }

    /** teleport: to the place, moving into the other world at once when it differs. */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        method_5848();
        if (world != method_37908()) {
            method_37908().removeEntity(this);
            method_5866(world);
            world.method_8649(this);
        }
        method_5808(x, y, z, yaw, pitch);
        if (this instanceof class_746 client && class_310.method_1551().field_1724 == client) class_310.method_1551().follow(client);
    }

    /** tick: as the game's, a menu the player may no longer use is closed. */
    @Override public void method_5773() {
        super.method_5773();
        if (field_7512 != null && !field_7512.method_7597(this)) method_7346();
    }

    /** getPermissionLevel: the one player of this host is the single-player owner with cheats on, so an operator (4); any other player has no rights (0). */
    public int method_5691() { return this instanceof class_746 ? 4 : 0; }

    /** openHandledScreen */
    public OptionalInt method_17355(class_3908 factory) {
        MenuRegistry.openMenu(this, factory);
        return field_7512 == null ? OptionalInt.empty() : OptionalInt.of(field_7512.field_7763);
    }

}
