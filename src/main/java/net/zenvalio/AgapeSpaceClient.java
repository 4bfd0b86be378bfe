/*
 * Registers the mod's client-side pieces with Architectury's registries and ties one key binding
 * to a request sent to the server. The static initializer adds the model layer definitions when
 * the class loads. Calling init is itself what loads the class, so those layers are always in
 * place before init's body runs. init then registers block-entity and entity renderers, block
 * render types, attribute builders for six vehicle types and screen factories for twelve menus.
 * Its last step adds a per-tick handler that turns presses of the vehicle-menu key into a packet
 * naming the player and the entity returned by method_5854.
 */
package net.zenvalio;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.architectury.registry.client.level.entity.EntityModelLayerRegistry;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;
import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;
import dev.architectury.registry.client.rendering.RenderTypeRegistry;
import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import io.netty.buffer.Unpooled;

import net.zenvalio.machines.WallLamp;
import net.zenvalio.machines.factory.ControlBlockScreen;
import net.zenvalio.machines.factory.Conveyor;
import net.zenvalio.machines.factory.ConveyorRenderer;
import net.zenvalio.machines.factory.PowerPole;
import net.zenvalio.machines.factory.PowerPoleRenderer;
import net.zenvalio.mobs.BalloonFish;
import net.zenvalio.mobs.BalloonFishRenderer;
import net.zenvalio.mobs.CyberSpider;
import net.zenvalio.mobs.CyberSpiderRenderer;
import net.zenvalio.mobs.CyberVex;
import net.zenvalio.mobs.CyberVexRenderer;
import net.zenvalio.mobs.EuropaFishA;
import net.zenvalio.mobs.EuropaFishARenderer;
import net.zenvalio.mobs.Groundling;
import net.zenvalio.mobs.GroundlingRenderer;
import net.zenvalio.mobs.SpacePirate;
import net.zenvalio.mobs.SpacePirateCommander;
import net.zenvalio.mobs.TitanSlime;
import net.zenvalio.mobs.TitanSlimeRenderer;
import net.zenvalio.models.balloon_fish;
import net.zenvalio.models.cloud_shuttle;
import net.zenvalio.models.cloud_shuttle_vehicle_renderer;
import net.zenvalio.models.europa_fish_a;
import net.zenvalio.models.hoverbike_model_v2;
import net.zenvalio.models.hoverbike_vehicle_renderer;
import net.zenvalio.models.mmu;
import net.zenvalio.models.mmu_vehicle_renderer;
import net.zenvalio.models.rocket_vehicle;
import net.zenvalio.models.rocket_vehicle_cargo;
import net.zenvalio.models.rocket_vehicle_cargo_renderer;
import net.zenvalio.models.rocket_vehicle_renderer;
import net.zenvalio.models.submarine;
import net.zenvalio.models.submarine_vehicle_renderer;
import net.zenvalio.screens.AssemblerScreen;
import net.zenvalio.screens.AutoConstructorScreen;
import net.zenvalio.screens.BatteryBlockScreen;
import net.zenvalio.screens.CatalyzerScreen;
import net.zenvalio.screens.HUD;
import net.zenvalio.screens.LifeSupportScreen;
import net.zenvalio.screens.PortalBeamBlockScreen;
import net.zenvalio.screens.PowerGenScreen;
import net.zenvalio.screens.RocketEntityScreen;
import net.zenvalio.screens.StarshipControlScreen;
import net.zenvalio.screens.VehicleEntityScreen;
import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.SpaceVehicle;
import net.zenvalio.vehicles.Submarine;
import net.zenvalio.villagers.WorkStationBlockScreen;
import net.zenvalio.worldgen.EuropaKelp;
import net.zenvalio.worldgen.EuropaKelpStem;
import net.zenvalio.worldgen.EuropaLife;
import net.zenvalio.worldgen.MoonPearlVine;
import net.zenvalio.worldgen.Venus;
import net.minecraft.class_1308;
import net.minecraft.class_1921;
import net.minecraft.class_2540;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_5134;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_746;

public class AgapeSpaceClient
{

	/**
	 * A new HUD is created here by each call to init, so the field stays null until init has run.
	 */
	static HUD hud;
	/**
	 * Runs once per class load, so each model's createBodyLayer is called exactly once and its
	 * result is handed to register_layer.
	 */
	static
	{
		register_layer(rocket_vehicle.LAYER_LOCATION, rocket_vehicle.createBodyLayer());
		register_layer(rocket_vehicle_cargo.LAYER_LOCATION, rocket_vehicle_cargo.createBodyLayer());
		register_layer(mmu.LAYER_LOCATION, mmu.createBodyLayer());
		register_layer(hoverbike_model_v2.LAYER_LOCATION, hoverbike_model_v2.createBodyLayer());
		register_layer(submarine.LAYER_LOCATION, submarine.createBodyLayer());
		register_layer(cloud_shuttle.LAYER_LOCATION, cloud_shuttle.createBodyLayer());
		register_layer(europa_fish_a.LAYER_LOCATION, europa_fish_a.createBodyLayer());
		register_layer(balloon_fish.LAYER_LOCATION, balloon_fish.createBodyLayer());
	}
	static boolean register_layer(class_5601 loc, class_5607 definition)
	{
		// The supplier returns the same prebuilt definition on every call, so each layer definition is
		// built only once, at registration.
		EntityModelLayerRegistry.register(loc, () -> { return definition; });
		return true;
	}
	/**
	 * Call once on the client. Many registry suppliers are read here with get(), so the blocks,
	 * block-entity types and menu types they wrap need to hold their values by the time this runs.
	 */
	public static void init()
	{
		hud = new HUD();
		
		BlockEntityRendererRegistry.register(Conveyor.THIS_ENTITY_TYPE.get(), ConveyorRenderer::new);
		// The blocks listed here share the render type from class_1921.method_23581, and the next
		// group uses method_23583. Moving a block from one list to the other changes the render
		// type it is registered with.
		RenderTypeRegistry.register(	class_1921.method_23581(), 
								ModBlocks.METAL_FRAME.get(), 
								EuropaKelp.FIRE_WEED.get(), 
								EuropaKelpStem.FIRE_WEED_STEM.get(), 
								EuropaLife.EUROPA_CORAL.get(), 
								EuropaLife.EUROPA_GEMCORAL.get(), 
								Venus.VENUS_GROWTH_GRASS.get(), 
								WallLamp.THIS_BLOCK.get(),
								PowerPole.BLOCK.get(),
								MoonPearlVine.MOONPEARL_VINES.get());
		RenderTypeRegistry.register( class_1921.method_23583(), 
				OxyGen.THIS_BLOCK.get(),
				FieldBlock.THIS_BLOCK.get(),
				ModBlocks.SEALED_GLASS_LIGHT.get(),
				ModBlocks.SEALED_GLASS.get());
		
		// Renderer providers are constructor references, which the registry calls with its context
		// to create renderers for that block-entity type.
		BlockEntityRendererRegistry.register(PowerPole.THIS_ENTITY_TYPE.get(), PowerPoleRenderer::new);
		BlockEntityRendererRegistry.register(ItemDisplay.THIS_ENTITY_TYPE.get(), ItemDisplayRenderer::new);
		
		//Entity Attribute Registry
		EntityAttributeRegistry.register(RocketShip.ROCKET_SHIP::get, () -> 
		{
			// All six vehicle types get identical builders: class_1308.method_26828 with
			// class_5134.field_23716 set to 40 and field_23719 set to 0.25. Each lambda is
			// separate, so changing one vehicle's values means editing only its own block.
			return class_1308.method_26828()
					.method_26868(class_5134.field_23716, 40d)
					.method_26868(class_5134.field_23719, 0.25d);
		});
		EntityAttributeRegistry.register(RocketShip.ROCKET_SHIP_CARGO::get, () -> 
		{
			return class_1308.method_26828()
					.method_26868(class_5134.field_23716, 40d)
					.method_26868(class_5134.field_23719, 0.25d);
		});
		EntityAttributeRegistry.register(Submarine.SUBMARINE::get, () -> 
		{
			return class_1308.method_26828()
					.method_26868(class_5134.field_23716, 40d)
					.method_26868(class_5134.field_23719, 0.25d);
		});
		EntityAttributeRegistry.register(Hoverbike.HOVERBIKE::get, () -> 
		{
			return class_1308.method_26828()
					.method_26868(class_5134.field_23716, 40d)
					.method_26868(class_5134.field_23719, 0.25d);
		});
		EntityAttributeRegistry.register(CloudShuttle.CLOUD_SHUTTLE::get, () -> 
		{
			return class_1308.method_26828()
					.method_26868(class_5134.field_23716, 40d)
					.method_26868(class_5134.field_23719, 0.25d);
		});
		EntityAttributeRegistry.register(MobileMiningUnit.MMU::get, () -> 
		{
			return class_1308.method_26828()
					.method_26868(class_5134.field_23716, 40d)
					.method_26868(class_5134.field_23719, 0.25d);
		});
		
		//Menu Screens
		MenuRegistry.registerScreenFactory(SpaceDimensions.STARSHIP_CONTROL_MENU.get(), (menu, inventory, title) -> {
            // Each factory builds a new screen from the menu, inventory and title it receives. The
            // menu types come from SpaceDimensions and are resolved with get() at the moment init
            // runs.
            return new StarshipControlScreen(menu, inventory, title);
        });
		MenuRegistry.registerScreenFactory(SpaceDimensions.PORTAL_BEAM_BLOCK_MENU.get(), (menu, inventory, title) -> {
            return new PortalBeamBlockScreen(menu, inventory, title);
        });
		MenuRegistry.registerScreenFactory(SpaceDimensions.LIFE_SUPPORT_MENU.get(), (menu, inventory, title) -> {
            return new LifeSupportScreen(menu, inventory, title);
        });
		MenuRegistry.registerScreenFactory(SpaceDimensions.WORKSTATION_MENU.get(), (menu, inventory, title) -> {
            return new WorkStationBlockScreen(menu, inventory, title);
        });
		MenuRegistry.registerScreenFactory(SpaceDimensions.AUTO_CONSTRUCTOR_MENU.get(), (menu, inventory, title) -> {
            return new AutoConstructorScreen(menu, inventory, title);
        });
		MenuRegistry.registerScreenFactory(SpaceDimensions.BATTERY_BLOCK_MENU.get(), (menu, inventory, title) -> {
            return new BatteryBlockScreen(menu, inventory, title);
        });
		MenuRegistry.registerScreenFactory(SpaceDimensions.POWERGEN_MENU.get(), (menu, inventory, title) -> {
            return new PowerGenScreen(menu, inventory, title);
        });
		MenuRegistry.registerScreenFactory(SpaceDimensions.ASSEMBLER_MENU.get(), (menu, inventory, title) -> {
            return new AssemblerScreen(menu, inventory, title);
        });
		MenuRegistry.registerScreenFactory(SpaceDimensions.CATALYZER_MENU.get(), (menu, inventory, title) -> {
            return new CatalyzerScreen(menu, inventory, title);
        });
		MenuRegistry.registerScreenFactory(SpaceDimensions.CONTROL_BLOCK_MENU.get(), (menu, inventory, title) -> {
            return new ControlBlockScreen(menu, inventory, title);
        });
		MenuRegistry.registerScreenFactory(SpaceDimensions.ROCKET_ENTITY_MENU.get(), (menu, inventory, title) -> {
            return new RocketEntityScreen(menu, inventory, title);
        });
		MenuRegistry.registerScreenFactory(SpaceDimensions.VEHICLE_ENTITY_MENU.get(), (menu, inventory, title) -> {
            return new VehicleEntityScreen(menu, inventory, title);
        });

		//Entity renderers
		EntityRendererRegistry.register(RocketShip.ROCKET_SHIP, (context) -> 
		{
			// Entity renderers receive the RegistrySupplier itself rather than its get() result,
			// unlike the attribute registrations that pass a ::get reference, so the entity type
			// is not resolved in this call.
			return new rocket_vehicle_renderer(context);
		});
		EntityRendererRegistry.register(RocketShip.ROCKET_SHIP_CARGO, (context) -> 
		{
			return new rocket_vehicle_cargo_renderer(context);
		});
		EntityRendererRegistry.register(MobileMiningUnit.MMU, (context) -> 
		{
			return new mmu_vehicle_renderer(context);
		});
		EntityRendererRegistry.register(Hoverbike.HOVERBIKE, (context) -> 
		{
			return new hoverbike_vehicle_renderer(context);
		});
		EntityRendererRegistry.register(Submarine.SUBMARINE, (context) -> 
		{
			return new submarine_vehicle_renderer(context);
		});
		EntityRendererRegistry.register(CloudShuttle.CLOUD_SHUTTLE, (context) -> 
		{
			return new cloud_shuttle_vehicle_renderer(context);
		});
		EntityRendererRegistry.register(SpacePirate.SPACE_PIRATE, (context) -> 
		{
			return new SpacePirate.SpacePirateRenderer(context);
		});
		EntityRendererRegistry.register(SpacePirate.SPACE_PIRATE_COMMANDER, (context) -> 
		{
			return new SpacePirateCommander.SpacePirateCommanderRenderer(context);
		});
		EntityRendererRegistry.register(TitanSlime.TITAN_SLIME, (context) -> 
		{
			return new TitanSlimeRenderer(context);
		});
		EntityRendererRegistry.register(BalloonFish.THIS_ENTITY_TYPE, (context) -> 
		{
			return new BalloonFishRenderer(context);
		});
		EntityRendererRegistry.register(EuropaFishA.EUROPA_FISH_A, (context) -> 
		{
			return new EuropaFishARenderer(context);
		});
		EntityRendererRegistry.register(CyberSpider.CYBER_SPIDER, (context) -> 
		{
			return new CyberSpiderRenderer(context);
		});
		EntityRendererRegistry.register(CyberVex.CYBER_VEX, (context) -> 
		{
			return new CyberVexRenderer(context);
		});
		EntityRendererRegistry.register(Groundling.GROUNDLING, (context) -> 
		{
			return new GroundlingRenderer(context);
		});
		
		// The key mapping is registered before the tick handler that polls it is added.
		KeyMappingRegistry.register(keyBindingVehicleMenu);
		// CLIENT_POST runs this handler after every client tick.
		ClientTickEvent.CLIENT_POST.register(instance ->
		{
			// The body repeats for as long as method_1436 returns true, sending one request per
			// pass rather than at most one per tick.
			while (keyBindingVehicleMenu.method_1436())
			{
				// The player is read through class_310.method_1551(), and nothing is sent unless
				// method_5765 returns true. The target entity comes from method_5854.
				class_746 player = class_310.method_1551().field_1724;
				if(player.method_5765())
				{
					if(player.method_5854() instanceof RocketShip)
					{
						// Rocket requests carry three ints in this order: the constant 24, the
						// player's method_5628 value and the rocket's method_5628 value. They go
						// out on rocket_menu_packet, so the receiving side has to read them in the
						// same order.
						RocketShip rs = (RocketShip)player.method_5854();
						// Unpooled.buffer() returns a growable heap buffer, so the three int
						// writes need no preset capacity.
						class_2540 buf = new class_2540(Unpooled.buffer());
				       	buf.writeInt(24);
				    	buf.writeInt(class_310.method_1551().field_1724.method_5628());
				    	buf.writeInt(rs.method_5628());
						NetworkManager.sendToServer(RocketShip.rocket_menu_packet, buf);
					}
					// This check is a separate if, not an else-if, so an entity matching both
					// checks sends both packets in the same pass.
					if(player.method_5854() instanceof SpaceVehicle || player.method_5854() instanceof Hoverbike)
					{
						SpaceVehicle vehicle = (SpaceVehicle)player.method_5854();
						class_2540 buf = new class_2540(Unpooled.buffer());
				       	// Vehicle requests use the same three-int layout as rocket requests but
				       	// are sent on SpaceVehicle.vehicle_menu_packet.
				       	buf.writeInt(24);
				    	buf.writeInt(class_310.method_1551().field_1724.method_5628());
				    	buf.writeInt(vehicle.method_5628());
						NetworkManager.sendToServer(SpaceVehicle.vehicle_menu_packet, buf);
					}
				}
			}
		});
	}
	/**
	 * This static final field is initialized after the static block. It is only read inside init
	 * and its tick handler, which run after class initialization has finished, so it is never null
	 * there.
	 */
	public static final class_304 keyBindingVehicleMenu = new class_304(
	        "key.zenvalio.vehicle_menu",
	        class_3675.class_307.field_1668,
	        90,
	        "category.zenvalio.keybinds"
	);
}
