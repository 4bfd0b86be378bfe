package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint interface. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
