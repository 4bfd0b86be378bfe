package net.fabricmc.api;

/** Stand-in for Fabric Loader's main entrypoint interface. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
