/*
 * Forge entry point for the zenvalio mod. Its constructor binds the mod event bus, runs the shared
 * and per-feature init calls, loads the config files from the game's default config path and then
 * fires the pending registers. Static fields queue extended menu types on the shared MENUS
 * register and create a Forge-side item register that spawn eggs are added to. Order matters:
 * registration work follows the bus binding, and the item, recipe and profession registers are
 * fired only after the init calls that may queue entries on them.
 */
package net.zenvalio.forge;

import dev.architectury.platform.forge.EventBuses;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.SimpleSkyboxConfig;
import net.zenvalio.TechConfig;
import net.zenvalio.TextureSwapperConfig;
import net.zenvalio.forge.machines.Assembler;
import net.zenvalio.forge.machines.AutoConstructor;
import net.zenvalio.forge.machines.BatteryBlock;
import net.zenvalio.forge.machines.CosmicGenerator;
import net.zenvalio.forge.machines.FieldGenerator;
import net.zenvalio.forge.machines.LifeSupportBlock;
import net.zenvalio.forge.machines.PortalBeamBlock;
import net.zenvalio.forge.machines.PowerGen;
import net.zenvalio.forge.machines.PoweredPanel;
import net.zenvalio.forge.screens.AssemblerMenu;
import net.zenvalio.forge.screens.BatteryBlockMenu;
import net.zenvalio.forge.screens.LifeSupportMenu;
import net.zenvalio.forge.screens.PowerGenMenu;
import net.zenvalio.forge.villagers.Machinist;
import net.zenvalio.forge.villagers.MachinistRecipe;
import net.zenvalio.forge.villagers.PlottingStationRecipe;
import net.zenvalio.forge.villagers.Researcher;
import net.zenvalio.forge.villagers.ResearcherRecipe;
import net.zenvalio.forge.villagers.RocketScientist;
import net.zenvalio.forge.villagers.Salvager;
import net.zenvalio.forge.villagers.SalvagerRecipe;
import net.zenvalio.forge.villagers.WorkStationBlock;
import net.zenvalio.forge.villagers.WorkStationBlockScreen;
import net.zenvalio.villagers.forge.ProfessionRegistryImpl;
import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLConfig;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Forge builds this class for the mod id "zenvalio", which makes the constructor the loading entry
 * point.
 */
@Mod("zenvalio")
public class AgapeSpaceModForge {

    public static final Logger logger = LogManager.getLogger("zenvalio");

    /**
     * Logs the message at WARN through the mod's named logger.
     */
    public static void warn(String m) {
        logger.log(Level.WARN, m);
    }

    /**
     * Extended menu types carry extra data when a menu opens, and each constructor reference
     * builds its menu from that data on the receiving side. All five only queue on MENUS and exist
     * once that register fires.
     */
    public static final RegistrySupplier<MenuType<LifeSupportMenu>> LIFE_SUPPORT_MENU = AgapeSpaceMod.MENUS.register("life_support_menu", () -> MenuRegistry.ofExtended(LifeSupportMenu::new));
    public static final RegistrySupplier<MenuType<PowerGenMenu>> POWERGEN_MENU = AgapeSpaceMod.MENUS.register("powergen_menu", () -> MenuRegistry.ofExtended(PowerGenMenu::new));
    public static final RegistrySupplier<MenuType<BatteryBlockMenu>> BATTERYBLOCK_MENU = AgapeSpaceMod.MENUS.register("batteryblock_menu", () -> MenuRegistry.ofExtended(BatteryBlockMenu::new));
    public static final RegistrySupplier<MenuType<AssemblerMenu>> ASSEMBLER_MENU = AgapeSpaceMod.MENUS.register("assembler_menu", () -> MenuRegistry.ofExtended(AssemblerMenu::new));
    public static final RegistrySupplier<MenuType<WorkStationBlockScreen.WorkStationBlockMenu>> WORKSTATION_MENU = AgapeSpaceMod.MENUS.register("workstation_menu", () -> MenuRegistry.ofExtended(WorkStationBlockScreen.WorkStationBlockMenu::new));
    /**
     * A separate item register for this namespace. Entries queued on it stay pending until
     * ITEMS_FORGE.register() runs in the constructor.
     */
    public static final DeferredRegister<Item> ITEMS_FORGE = DeferredRegister.create("zenvalio", Registry.f_122904_);

    /**
     * Queues a spawn egg in the mod tab with both egg colours 0. The type is captured now, and the
     * egg item is built only when the register fires.
     */
    public static RegistrySupplier<Item> CreateSpawnItem(String name, EntityType<? extends Mob> type){
        return ITEMS_FORGE.register(name,
                () -> new SpawnEggItem(type, 0, 0, new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));
    }

    public AgapeSpaceModForge() {
        // Game directory joined with FML's default config path; this one string goes to all four
        // config loaders below.
        String path = FMLPaths.GAMEDIR.get().resolve(FMLConfig.defaultConfigPath()).toString();
        // Binds the mod event bus to the mod id before any init, so the Architectury registers
        // under "zenvalio" have a bus to attach to.
        EventBuses.registerModEventBus("zenvalio", FMLJavaModLoadingContext.get().getModEventBus());
        // The shared init runs first, then each machine, then recipe and villager setups; the
        // shown code does not reveal any dependency among them.
        AgapeSpaceMod.init();
        CosmicGenerator.init();
        PoweredPanel.init();
        LifeSupportBlock.init();
        WorkStationBlock.init();
        FieldGenerator.init();
        PowerGen.init();
        BatteryBlock.init();
        Assembler.init();
        AutoConstructor.init();
        PortalBeamBlock.init();
        PlottingStationRecipe.init();
        MachinistRecipe.init();
        SalvagerRecipe.init();
        ResearcherRecipe.init();
        RocketScientist.init();
        Machinist.init();
        Salvager.init();
        Researcher.init();
        // Config files load after every init call has run.
        PlanetConfigs.Load(path);
        SimpleSkyboxConfig.Load(path);
        TextureSwapperConfig.Load(path);
        // Fired after the init calls, so entries those calls queue on ITEMS_FORGE or the recipe
        // registers are included.
        ITEMS_FORGE.register();
        AgapeSpaceMod.RECIPE_TYPES.register();
        AgapeSpaceMod.RECIPE_SERIALIZERS.register();
        // TechConfig.Load runs before init_crafts, in this fixed order.
        TechConfig.Load(path);
        TechConfig.init_crafts();
        // The profession and POI registers take the Forge mod bus directly, not the Architectury
        // binding made earlier.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ProfessionRegistryImpl.POI_TYPES.register(bus);
        ProfessionRegistryImpl.PROFESSIONS.register(bus);
    }
}
