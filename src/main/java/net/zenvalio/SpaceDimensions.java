/*
 * Central registration point for the mod. Its static fields build the mod's namespace helper, two
 * registrars, deferred registers for block entities and menus, a set of items made through factory
 * helpers, and a table from launch-solution numbers to items. Class loading runs these field
 * initializers in declaration order, so the menu and item entries exist before init() is ever
 * called. init() then hooks a per-level server tick listener and calls each feature class's init
 * method in a fixed sequence. Only after that does it submit the tab, item, block-entity and menu
 * registers, followed by Utility.register().
 */
package net.zenvalio;

import com.google.common.base.Suppliers;

import dev.architectury.event.events.common.TickEvent;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.Registrar;
import dev.architectury.registry.registries.RegistrarManager;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashMap;
import java.util.function.Supplier;

import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.effects.HappyStatusEffect;
import net.zenvalio.fluids.Catalyzer;
import net.zenvalio.fluids.FluidPipe;
import net.zenvalio.fluids.FluidPump;
import net.zenvalio.fluids.FluidTankBlock;
import net.zenvalio.items.BeamerKey;
import net.zenvalio.items.BuilderItem;
import net.zenvalio.items.ModItems;
import net.zenvalio.items.PersonalBeamer;
import net.zenvalio.machines.Assembler;
import net.zenvalio.machines.AutoConstructor;
import net.zenvalio.machines.BatteryBlock;
import net.zenvalio.machines.CloningChamber;
import net.zenvalio.machines.CosmicGenerator;
import net.zenvalio.machines.FieldGenerator;
import net.zenvalio.machines.FuelingStation;
import net.zenvalio.machines.FurnaceGenerator;
import net.zenvalio.machines.LifeSupportBlock;
import net.zenvalio.machines.PowerConduit;
import net.zenvalio.machines.SolarController;
import net.zenvalio.machines.SolarPanel;
import net.zenvalio.machines.WallLamp;
import net.zenvalio.machines.factory.ControlBlock;
import net.zenvalio.machines.factory.ControlBlockScreenHandler;
import net.zenvalio.machines.factory.DimensionalDepot;
import net.zenvalio.machines.factory.PowerPole;
import net.zenvalio.machines.factory.SourceOreDepositBlock;
import net.zenvalio.machines.factory.SourceOreGenerationBlock;
import net.zenvalio.mobs.BalloonFish;
import net.zenvalio.mobs.Groundling;
import net.zenvalio.mobs.SpacePirate;
import net.zenvalio.mobs.SpacePirateCommander;
import net.zenvalio.screens.AssemblerMenu;
import net.zenvalio.screens.AutoConstructorMenu;
import net.zenvalio.screens.BatteryBlockMenu;
import net.zenvalio.screens.CatalyzerMenu;
import net.zenvalio.screens.LifeSupportMenu;
import net.zenvalio.screens.PortalBeamBlockMenu;
import net.zenvalio.screens.PowerGenMenu;
import net.zenvalio.screens.RocketEntityScreen;
import net.zenvalio.screens.StarshipControlMenu;
import net.zenvalio.screens.VehicleEntityScreen;
import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.Submarine;
import net.zenvalio.villagers.Professions;
import net.zenvalio.villagers.WorkStationBlock;
import net.zenvalio.villagers.WorkStationBlockScreen;
import net.zenvalio.villagers.WorkstationRecipe;
import net.zenvalio.worldgen.Europa;
import net.zenvalio.worldgen.MoonPearlVine;
import net.zenvalio.worldgen.SpaceCrystal;
import net.zenvalio.worldgen.SulfurVentBlock;
import net.zenvalio.worldgen.Titan;
import net.zenvalio.worldgen.TriggerBlock;
import net.zenvalio.worldgen.Venus;
import net.minecraft.class_1291;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3917;
import net.minecraft.class_7924;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Every member is static, so the registrars, registers and maps here are process-wide shared state
 * reached as SpaceDimensions.X.
 */
public class SpaceDimensions
{
    /**
     * Namespace for every identifier built by ID() and for the registrar manager and deferred
     * registers below, so changing it renames every entry registered through them.
     */
    public static final String MOD_ID = "zenvalio";
    /**
     * Guava's memoize defers RegistrarManager.get until the first get() and then returns the same
     * manager on every later call. ENTITIES and EFFECT both call get() during class
     * initialization, so the manager is in practice created when this class loads.
     */
    public static final Supplier<RegistrarManager> REGISTRIES = Suppliers.memoize(
            () -> RegistrarManager.get(MOD_ID));

    /**
     * Builds an identifier in this mod's namespace. For example, ID("oxygen_tank") gives
     * zenvalio:oxygen_tank.
     */
    public static class_2960 ID(String id) {
        return new class_2960(MOD_ID, id);
    }

    /**
     * Taken from the memoized manager, so this and EFFECT share one RegistrarManager instance.
     */
    public static final Registrar<class_1299<?>> ENTITIES = REGISTRIES.get().get(class_7924.field_41266);

    /**
     * Deferred registers queue entries under MOD_ID and add nothing to the game until their
     * register() method runs at the end of init().
     */
    public static final DeferredRegister<class_2591<?>> BLOCKENTITIES = DeferredRegister.create(MOD_ID, class_7924.field_41255);
    /**
     * MENUS must stay declared above the menu fields that follow, because static initializers run
     * top to bottom and each of those fields calls MENUS.register while initializing.
     */
    public static final DeferredRegister<class_3917<?>> MENUS = DeferredRegister.create(MOD_ID, class_7924.field_41207);

    public static final Registrar<class_1291> EFFECT = REGISTRIES.get().get(class_7924.field_41208);

    /**
     * Each menu entry wraps its handler constructor in MenuRegistry.ofExtended, giving a menu type
     * whose handler is built with an extra data buffer sent when the menu opens. The string
     * becomes the entry's path under MOD_ID, for example zenvalio:rocket_entity_menu.
     */
    public static final RegistrySupplier<class_3917<RocketEntityScreen.RocketEntityScreenHandler>> ROCKET_ENTITY_MENU = MENUS.register("rocket_entity_menu", () -> MenuRegistry.ofExtended(RocketEntityScreen.RocketEntityScreenHandler::new));
    public static final RegistrySupplier<class_3917<VehicleEntityScreen.VehicleEntityScreenHandler>> VEHICLE_ENTITY_MENU = MENUS.register("vehicle_entity_menu", () -> MenuRegistry.ofExtended(VehicleEntityScreen.VehicleEntityScreenHandler::new));
    public static final RegistrySupplier<class_3917<StarshipControlMenu>> STARSHIP_CONTROL_MENU = MENUS.register("starship_control_menu", () -> MenuRegistry.ofExtended(StarshipControlMenu::new));
    public static final RegistrySupplier<class_3917<PortalBeamBlockMenu>> PORTAL_BEAM_BLOCK_MENU = MENUS.register("portal_beam_block_menu", () -> MenuRegistry.ofExtended(PortalBeamBlockMenu::new));
    public static final RegistrySupplier<class_3917<LifeSupportMenu>> LIFE_SUPPORT_MENU = MENUS.register("life_support_menu", () -> MenuRegistry.ofExtended(LifeSupportMenu::new));
    public static final RegistrySupplier<class_3917<AutoConstructorMenu>> AUTO_CONSTRUCTOR_MENU = MENUS.register("auto_constructor_menu", () -> MenuRegistry.ofExtended(AutoConstructorMenu::new));
    public static final RegistrySupplier<class_3917<BatteryBlockMenu>> BATTERY_BLOCK_MENU = MENUS.register("battery_block_menu", () -> MenuRegistry.ofExtended(BatteryBlockMenu::new));
    public static final RegistrySupplier<class_3917<PowerGenMenu>> POWERGEN_MENU = MENUS.register("powergen_menu", () -> MenuRegistry.ofExtended(PowerGenMenu::new));
    public static final RegistrySupplier<class_3917<AssemblerMenu>> ASSEMBLER_MENU = MENUS.register("assembler_menu", () -> MenuRegistry.ofExtended(AssemblerMenu::new));
    public static final RegistrySupplier<class_3917<CatalyzerMenu>> CATALYZER_MENU = MENUS.register("catalyzer_menu", () -> MenuRegistry.ofExtended(CatalyzerMenu::new));
    public static final RegistrySupplier<class_3917<ControlBlockScreenHandler>> CONTROL_BLOCK_MENU = MENUS.register("control_block_menu", () -> MenuRegistry.ofExtended(ControlBlockScreenHandler::new));

    /**
     * Same pattern as the menus above, but the handler is a nested class of
     * WorkStationBlockScreen, referenced by its constructor.
     */
    public static final RegistrySupplier<class_3917<WorkStationBlockScreen.WorkStationBlockMenu>> WORKSTATION_MENU = MENUS.register("workstation_menu", () -> MenuRegistry.ofExtended(WorkStationBlockScreen.WorkStationBlockMenu::new));

    /**
     * Named after MOD_ID, so everything written through log() is tagged with the mod's namespace.
     */
    public static final Logger logger = LogManager.getLogger(SpaceDimensions.MOD_ID);

    /**
     * Writes every message at WARN level whatever its content, so output from this helper still
     * appears when lower levels are filtered out.
     */
    public static void log(String log_str) {
        logger.log(Level.WARN, log_str);
    }

    /**
     * Item fields call factory helpers during class initialization and keep the returned
     * RegistrySupplier. The item behind each supplier exists only once ModItems.ITEMS has been
     * registered near the end of init(), so get() on these belongs after that point.
     */
    public static RegistrySupplier<class_1792> PORTAL_BEAM_FUEL = BeamerKey.CreateBeamerKeyItem("portal_beam_fuel");
    public static final RegistrySupplier<class_1792> STARSHIP_ASSEMBLY = BuilderItem.CreateBuilderItem("starship_assembly");
    public static final RegistrySupplier<class_1792> VENUS_PLATFORM = BuilderItem.CreateBuilderItem("venus_platform");
    public static final RegistrySupplier<class_1792> VEHICLE_UPGRADE_0 = ModItems.CreateItem("vehicle_upgrade_0");
    public static final RegistrySupplier<class_1792> VEHICLE_UPGRADE_1 = ModItems.CreateItem("vehicle_upgrade_1");
    public static final RegistrySupplier<class_1792> VEHICLE_UPGRADE_2 = ModItems.CreateItem("vehicle_upgrade_2");
    public static final RegistrySupplier<class_1792> VEHICLE_UPGRADE_3 = ModItems.CreateItem("vehicle_upgrade_3");
    public static final RegistrySupplier<class_1792> VEHICLE_UPGRADE_4 = ModItems.CreateItem("vehicle_upgrade_4");
    public static final RegistrySupplier<class_1792> VEHICLE_UPGRADE_5 = ModItems.CreateItem("vehicle_upgrade_5");
    public static final RegistrySupplier<class_1792> VEHICLE_UPGRADE_6 = ModItems.CreateItem("vehicle_upgrade_6");
    public static final RegistrySupplier<class_1792> VEHICLE_UPGRADE_7 = ModItems.CreateItem("vehicle_upgrade_7");
    public static final RegistrySupplier<class_1792> FUEL_CAN = ModItems.CreateSingleStackItem("fuel_can");
    public static final RegistrySupplier<class_1792> LIFE_SUPPORT_O2 = ModItems.CreateItem("life_support_o2");

    public static final RegistrySupplier<class_1792> SHARD_LIVING = ModItems.CreateItem("shard_living");
    public static final RegistrySupplier<class_1792> SHARD_COLD = ModItems.CreateItem("shard_cold");
    public static final RegistrySupplier<class_1792> SHARD_POWER = ModItems.CreateItem("shard_power");
    public static final RegistrySupplier<class_1792> SHARD_RADIANT = ModItems.CreateItem("shard_radiant");

    public static final RegistrySupplier<class_1792> PART_ENGINE_CRUDE = ModItems.CreateItem("part_engine_crude");
    public static final RegistrySupplier<class_1792> PART_ENGINE_BASIC = ModItems.CreateItem("part_engine_basic");
    public static final RegistrySupplier<class_1792> PART_ENGINE_LIQUID = ModItems.CreateItem("part_engine_liquid");
    public static final RegistrySupplier<class_1792> PART_BOOSTER = ModItems.CreateSingleStackItem("part_booster");

    public static final RegistrySupplier<class_1792> NAVIGATOR_CRUDE = ModItems.CreateScientistItem("navigator_crude");

    public static final RegistrySupplier<class_1792> ALUMINUM_PLATE = ModItems.CreateMachinistItem("aluminum_plate");
    public static final RegistrySupplier<class_1792> ROBOT_SCRAP = ModItems.CreateItem("robot_scrap");
    
    public static final RegistrySupplier<class_1792> COPPER_PLATE = ModItems.CreateMachinistItem("copper_plate");
    public static final RegistrySupplier<class_1792> ALUMINUM_RAW = ModItems.CreateItem("raw_aluminum");
    public static final RegistrySupplier<class_1792> TITANIUM_RAW = ModItems.CreateItem("raw_titanium");
    public static final RegistrySupplier<class_1792> COBALT_RAW = ModItems.CreateItem("raw_cobalt");
    public static final RegistrySupplier<class_1792> COBALT_INGOT = ModItems.CreateItem("cobalt_ingot");
    public static final RegistrySupplier<class_1792> TITANIUM_INGOT = ModItems.CreateItem("titanium_ingot");
    public static final RegistrySupplier<class_1792> TITANIUM_PLATE = ModItems.CreateMachinistItem("titanium_plate");
    public static final RegistrySupplier<class_1792> ALUMINUM_INGOT = ModItems.CreateItem("aluminum_ingot");
    public static final RegistrySupplier<class_1792> ALUMINUM_CATALYST = ModItems.CreateItem("aluminum_catalyst");
    public static final RegistrySupplier<class_1792> IRON_PLATE = ModItems.CreateMachinistItem("iron_plate");
    public static final RegistrySupplier<class_1792> GOLD_PLATE = ModItems.CreateMachinistItem("gold_plate");
    public static final RegistrySupplier<class_1792> IRON_GEAR = ModItems.CreateMachinistItem("iron_gear");
    public static final RegistrySupplier<class_1792> COPPER_WIRE = ModItems.CreateMachinistItem("copper_wire");
    public static final RegistrySupplier<class_1792> GOLD_WIRE = ModItems.CreateMachinistItem("gold_wire");
    public static final RegistrySupplier<class_1792> NETHERITE_GEAR = ModItems.CreateItem("netherite_gear");
    public static final RegistrySupplier<class_1792> MOONPEARL = ModItems.CreateItem("moonpearl");

    public static final RegistrySupplier<class_1792> COMPONENT_DISPLAY = ModItems.CreateItem("component_display");
    public static final RegistrySupplier<class_1792> COMPONENT_COIL = ModItems.CreateItem("component_coil");
    public static final RegistrySupplier<class_1792> COMPONENT_REDSTONE_MAGNET = ModItems.CreateItem("component_redstone_magnet");
    public static final RegistrySupplier<class_1792> COMPONENT_CAPACITOR = ModItems.CreateItem("component_capacitor");
    public static final RegistrySupplier<class_1792> COMPONENT_LASER = ModItems.CreateItem("component_laser");

    /**
     * Each launch solution is created with an item name, a dimension identifier string, an integer
     * and a translation key. The integer is repeated as this item's key in LAUNCH_SOL_MAP below,
     * so changing one here means changing the matching put as well.
     */
    public static final RegistrySupplier<class_1792> LAUNCH_SOLUTION_EARTH = ModItems.CreateLaunchSolution("launch_solution_earth", "minecraft:overworld", 1, "item.zenvalio.planet_earth");
    public static final RegistrySupplier<class_1792> LAUNCH_SOLUTION_MOON = ModItems.CreateLaunchSolution("launch_solution_moon", "zenvalio:moon_surface", 3, "item.zenvalio.planet_moon");
    public static final RegistrySupplier<class_1792> LAUNCH_SOLUTION_MARS = ModItems.CreateLaunchSolution("launch_solution_mars", "zenvalio:red_planet", 4, "item.zenvalio.planet_mars");
    public static final RegistrySupplier<class_1792> LAUNCH_SOLUTION_GANYMEDE = ModItems.CreateLaunchSolution("launch_solution_ganymede", "zenvalio:ganymede", 5, "item.zenvalio.planet_ganymede");
    public static final RegistrySupplier<class_1792> LAUNCH_SOLUTION_MERCURY = ModItems.CreateLaunchSolution("launch_solution_mercury", "zenvalio:mercury", 6, "item.zenvalio.planet_mercury");
    /**
     * Titan is passed 17 while the others fall between 1 and 11. Lookups in LAUNCH_SOL_MAP must
     * use exactly these numbers, not a position in this list.
     */
    public static final RegistrySupplier<class_1792> LAUNCH_SOLUTION_TITAN = ModItems.CreateLaunchSolution("launch_solution_titan", "zenvalio:titan", 17, "item.zenvalio.planet_titan");
    public static final RegistrySupplier<class_1792> LAUNCH_SOLUTION_EUROPA = ModItems.CreateLaunchSolution("launch_solution_europa", "zenvalio:europa_surface", 10, "item.zenvalio.planet_europa");
    public static final RegistrySupplier<class_1792> LAUNCH_SOLUTION_IO = ModItems.CreateLaunchSolution("launch_solution_io", "zenvalio:io", 11,"item.zenvalio.planet_io");

    public static final RegistrySupplier<class_1792> COMPONENT_ISOTOPE_BATTERY = ModItems.CreateBatteryItem("component_isotope_battery");

    public static final RegistrySupplier<class_1792> SPACE_MEAT = ModItems.CreateFoodItem("space_meat");

    public static final RegistrySupplier<class_1792> OXYGEN_TANK = ModItems.CreateOxygenContainerItem("oxygen_tank");

    public static HashMap<class_2248, Integer> LUXURY_MAP = new HashMap<class_2248, Integer>();

    /**
     * Maps each launch-solution integer to its item supplier. For example, get(17) returns
     * LAUNCH_SOLUTION_TITAN, while get(2) returns null because no solution was created with 2. As
     * a public mutable HashMap, it can be changed by other code after class loading.
     */
    public static HashMap<Integer, RegistrySupplier<class_1792>> LAUNCH_SOL_MAP = new HashMap<Integer, RegistrySupplier<class_1792>>();

    static {
        // A static block may read these fields only because it comes after them in the source, and
        // Java runs static initializers in textual order, so each supplier is already assigned
        // when put. Each key mirrors the third argument of the matching CreateLaunchSolution call
        // above.
        LAUNCH_SOL_MAP.put(1, LAUNCH_SOLUTION_EARTH);
        LAUNCH_SOL_MAP.put(3, LAUNCH_SOLUTION_MOON);
        LAUNCH_SOL_MAP.put(4, LAUNCH_SOLUTION_MARS);
        LAUNCH_SOL_MAP.put(5, LAUNCH_SOLUTION_GANYMEDE);
        LAUNCH_SOL_MAP.put(6, LAUNCH_SOLUTION_MERCURY);
        LAUNCH_SOL_MAP.put(17, LAUNCH_SOLUTION_TITAN);
        LAUNCH_SOL_MAP.put(10, LAUNCH_SOLUTION_EUROPA);
        LAUNCH_SOL_MAP.put(11, LAUNCH_SOLUTION_IO);
    }

    // Builds the starship dimension in levels whose dimension type reports 101
    public static TickEvent.ServerLevelTick reg_event = (class_3218 world) -> {
        // The listener fires after every tick of every server level, so this comparison runs once
        // per level per tick. The value read through method_8597().comp_646() is cast to int
        // before the comparison, and levels with any other value are left untouched.
        if ((int)world.method_8597().comp_646() == 101) {
            // Receives the whole level and is reached again on each later tick of that level for
            // as long as the value stays 101.
            StarshipDimension.build(world);
        }
    };

    /**
     * Meant to run once during mod setup. A second call would attach the tick listener again and
     * call every init method and register() again.
     */
    public static void init() {
        // Attaching the listener first does no work yet; it only starts firing once server levels
        // begin ticking.
        TickEvent.ServerLevelTick.SERVER_LEVEL_POST.register(reg_event);

        // Every feature init call below runs before the register() calls at the end of this
        // method. Any entries they add to ModItems.ITEMS, BLOCKENTITIES or MENUS are therefore
        // already queued when those registers are submitted, so new init calls belong above that
        // point.
        ModSounds.init();
        BreatheableStatusEffect.init();
        HappyStatusEffect.init();

        ModItems.init();
        RocketShip.init();
        Hoverbike.init();
        MobileMiningUnit.init();
        Submarine.init();
        CloudShuttle.init();
        PersonalBeamer.init();
        BalloonFish.init();
        SpacePirate.init();
        SpacePirateCommander.init();
        Groundling.init();

        ModBlocks.init();
        MoonPearlVine.init();
        SourceOreDepositBlock.init();
        SourceOreGenerationBlock.init();
        AutoConstructor.init();
        OxyGen.init();
        WallLamp.init();
        Storage.init();
        StarshipControl.init();
        PortalBeamBlock.init();
        LifeSupportBlock.init();
        CosmicGenerator.init();

        FieldGenerator.init();
        FieldBlock.init();

        PowerConduit.init();
        BatteryBlock.init();
        FurnaceGenerator.init();
        Assembler.init();
        CloningChamber.init();

        FluidTankBlock.init();
        FluidPipe.init();
        Catalyzer.init();
        FluidPump.init();
        FuelingStation.init();

        SolarPanel.init();
        SolarController.init();

        DimensionalDepot.init();
        TransportDuct.init();

        SulfurVentBlock.init();
        SpaceCrystal.init();
        TriggerBlock.init();

        Venus.init();
        Titan.init();
        Europa.init();
        WorkStationBlock.init();
        WorkstationRecipe.init();
        Professions.init();

        PowerPole.init();

        ControlBlock.init();
        ItemDisplay.init();

        // Runs only after every item, block, machine, fluid and world-generation init call above
        // has completed.
        TechConfig.init_crafts();

        ControlBlock.ControlBlockEntity.reg_recv();

        // Tabs are submitted before items, and all three deferred registers only after every
        // feature init. ModItems.ITEMS, BLOCKENTITIES and MENUS each add their queued entries to
        // the game when register() is called here.
        ModItems.TABS.register();

        ModItems.ITEMS.register();
        BLOCKENTITIES.register();
        MENUS.register();

        // Runs last among the registration steps, after every deferred register has been
        // submitted.
        Utility.register();

        // Prints the platform config directory as an absolute, normalized path to standard output,
        // not through logger, so it carries no level or MOD_ID tag.
        System.out.println(ExampleExpectPlatform.getConfigDirectory().toAbsolutePath().normalize().toString());

    }
}
