/*
 * Client-only setup on the mod bus. Client setup runs the shared client init, binds each extended
 * menu type to its screen class and gives the decorative table block a render layer. Two renderer
 * events register model layer definitions for the vehicle and sentry models, then attach a
 * renderer to each vehicle and mob entity type. The menu types and entity types come from
 * suppliers, so they are read only inside these event handlers, once registries are filled.
 */
package net.zenvalio.forge;

import dev.architectury.registry.client.rendering.RenderTypeRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import net.zenvalio.AgapeSpaceClient;
import net.zenvalio.forge.screens.AssemblerScreen;
import net.zenvalio.forge.screens.BatteryBlockScreen;
import net.zenvalio.forge.screens.LifeSupportScreen;
import net.zenvalio.forge.screens.PowerGenScreen;
import net.zenvalio.forge.villagers.WorkStationBlock;
import net.zenvalio.forge.villagers.WorkStationBlockScreen;
import net.zenvalio.mobs.Sentry;
import net.zenvalio.mobs.SentryRenderer;
import net.zenvalio.mobs.SpaceMite;
import net.zenvalio.mobs.SpaceMiteRenderer;
import net.zenvalio.mobs.SpacePirate;
import net.zenvalio.mobs.SpacePirateCommander;
import net.zenvalio.mobs.TitanSlime;
import net.zenvalio.mobs.TitanSlimeRenderer;
import net.zenvalio.models.cloud_shuttle;
import net.zenvalio.models.cloud_shuttle_vehicle_renderer;
import net.zenvalio.models.hoverbike;
import net.zenvalio.models.hoverbike_vehicle_renderer;
import net.zenvalio.models.mmu;
import net.zenvalio.models.mmu_vehicle_renderer;
import net.zenvalio.models.rocket_vehicle;
import net.zenvalio.models.rocket_vehicle_renderer;
import net.zenvalio.models.sentry;
import net.zenvalio.models.submarine;
import net.zenvalio.models.submarine_vehicle_renderer;
import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.Submarine;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "zenvalio", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class AgapeSpaceModForgeClient {
    /**
     * Reads menu suppliers with get(), which needs the menu register to have fired by client
     * setup.
     */
    @SubscribeEvent
    public static void clientSetup(final FMLClientSetupEvent event) {
        AgapeSpaceClient.init();
        // Each factory builds that menu's screen from the menu, the player inventory and the title
        // when the server opens the menu; a menu type left out here would have no screen on the
        // client.
        MenuRegistry.registerScreenFactory(AgapeSpaceModForge.WORKSTATION_MENU.get(), (menu, inventory, title) -> new WorkStationBlockScreen(menu, inventory, title));
        MenuRegistry.registerScreenFactory(AgapeSpaceModForge.BATTERYBLOCK_MENU.get(), (menu, inventory, title) -> new BatteryBlockScreen(menu, inventory, title));
        MenuRegistry.registerScreenFactory(AgapeSpaceModForge.POWERGEN_MENU.get(), (menu, inventory, title) -> new PowerGenScreen(menu, inventory, title));
        MenuRegistry.registerScreenFactory(AgapeSpaceModForge.LIFE_SUPPORT_MENU.get(), (menu, inventory, title) -> new LifeSupportScreen(menu, inventory, title));
        MenuRegistry.registerScreenFactory(AgapeSpaceModForge.ASSEMBLER_MENU.get(), (menu, inventory, title) -> new AssemblerScreen(menu, inventory, title));
        // Assigns one specific render type to the DECO_TABLE block; other blocks keep their
        // default.
        RenderTypeRegistry.register(RenderType.m_110463_(), WorkStationBlock.DECO_TABLE.get());
    }

    /**
     * Each layer location is paired with the static method that builds its model definition. A
     * renderer whose model bakes a location missing here cannot find that layer.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(rocket_vehicle.LAYER_LOCATION, rocket_vehicle::createBodyLayer);
        event.registerLayerDefinition(hoverbike.LAYER_LOCATION, hoverbike::createBodyLayer);
        event.registerLayerDefinition(mmu.LAYER_LOCATION, mmu::createBodyLayer);
        event.registerLayerDefinition(submarine.LAYER_LOCATION, submarine::createBodyLayer);
        event.registerLayerDefinition(cloud_shuttle.LAYER_LOCATION, cloud_shuttle::createBodyLayer);
        event.registerLayerDefinition(sentry.LAYER_LOCATION, sentry::createBodyLayer);
    }

    /**
     * Each entity type gets a renderer constructor that Forge calls with its render context; an
     * entity type left out here has no renderer. The two pirate renderers are nested classes of
     * the mob classes.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(RocketShip.ROCKET_SHIP.get(), rocket_vehicle_renderer::new);
        event.registerEntityRenderer(Hoverbike.HOVERBIKE.get(), hoverbike_vehicle_renderer::new);
        event.registerEntityRenderer(MobileMiningUnit.MMU.get(), mmu_vehicle_renderer::new);
        event.registerEntityRenderer(Submarine.SUBMARINE.get(), submarine_vehicle_renderer::new);
        event.registerEntityRenderer(CloudShuttle.CLOUD_SHUTTLE.get(), cloud_shuttle_vehicle_renderer::new);
        event.registerEntityRenderer(SpaceMite.SPACE_MITE.get(), SpaceMiteRenderer::new);
        event.registerEntityRenderer(TitanSlime.TITAN_SLIME.get(), TitanSlimeRenderer::new);
        event.registerEntityRenderer(Sentry.SENTRY.get(), SentryRenderer::new);
        event.registerEntityRenderer(SpacePirate.SPACE_PIRATE.get(), SpacePirate.SpacePirateRenderer::new);
        event.registerEntityRenderer(SpacePirate.SPACE_PIRATE_COMMANDER.get(), SpacePirateCommander.SpacePirateCommanderRenderer::new);
    }
}
