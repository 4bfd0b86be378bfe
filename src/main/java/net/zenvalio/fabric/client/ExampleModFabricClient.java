/*
 * Fabric client entry point whose initializer does nothing.
 */
package net.zenvalio.fabric.client;

import net.fabricmc.api.ClientModInitializer;

public final class ExampleModFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
