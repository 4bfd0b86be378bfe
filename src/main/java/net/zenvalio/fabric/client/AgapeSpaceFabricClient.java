/*
 * Fabric client entry point that only hands off to the shared client initializer.
 */
package net.zenvalio.fabric.client;

import net.zenvalio.AgapeSpaceClient;
import net.fabricmc.api.ClientModInitializer;

public class AgapeSpaceFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        AgapeSpaceClient.init();
    }
}
