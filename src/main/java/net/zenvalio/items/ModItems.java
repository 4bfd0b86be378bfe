/*
 * Central item registration. ModItems owns the deferred item and creative-tab registers, and its
 * factory methods each register an item supplier under a name. Most factories build the item
 * inside the supplier, while RegisterItem receives an already-built item. init touches each item
 * class so that its static register calls run.
 */
package net.zenvalio.items;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_7924;

public class ModItems {
	/**
	 * All items go to the "zenvalio" namespace; entries are created only when the register is
	 * submitted.
	 */
	public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create("zenvalio", class_7924.field_41197);
	public static final DeferredRegister<class_1761> TABS = DeferredRegister.create("zenvalio", class_7924.field_44688);
	/**
	 * Tab shown as Space Dimensions with a class_1802.field_8639 icon; every factory here adds its
	 * items to it through arch$tab.
	 */
	public static final RegistrySupplier<class_1761> ZENVALIO_TAB = TABS.register("zenvalio_tab", () -> CreativeTabRegistry.create(
			class_2561.method_43471("Space Dimensions"),
			() -> new class_1799(class_1802.field_8639)));

	/**
	 * Returns a new properties object on each call rather than a shared one.
	 */
	public static class_1792.class_1793 prop() { return new class_1792.class_1793().arch$tab(ZENVALIO_TAB); };
	public static RegistrySupplier<class_1792> RegisterItem(String name, class_1792 newitem)
	{
		// The supplier returns the very instance passed in, so that item is built when
		// RegisterItem is called, during the caller's class initialisation, not when the register
		// creates entries.
		return ITEMS.register(name, ()-> newitem);
	}
	
	public static void init() {
		// For the classes shown here, such as EnviroArmor and the laser guns, init has no body;
		// the call only loads the class, which runs their static registrations.
		SalvagedItems.init();
		EnviroArmor.init();
		CryoTube.init();
		ResearchDataItem.init();
		LaserPistol.init();
		LaserRifle.init();
		BlueprintItem.init();
		CableItem.init();
		DimensionalPositionItem.CreateDimensionalPositionItem("dimensional_locator");
	}
	
    public static RegistrySupplier<class_1747> RegisterBlockItem(class_2248 block, String name) {
    	return ITEMS.register(name, () -> {return new class_1747(block, (new class_1792.class_1793()).arch$tab(ZENVALIO_TAB));});
    }
    
	public static RegistrySupplier<class_1792> CreateItem(String name) {
		return ITEMS.register(name, ()-> new class_1792((new class_1792.class_1793()).arch$tab(ZENVALIO_TAB)));
	}
	
	public static RegistrySupplier<class_1792> CreateSingleStackItem(String name) {
		// method_7889(1) caps the stack size at 1; CreateEntitySpawnerItem and CreateCryoTube do
		// the same.
		return ITEMS.register(name, ()-> new class_1792((new class_1792.class_1793()).method_7889(1).arch$tab(ZENVALIO_TAB)));
	}
	
	public static RegistrySupplier<class_1792> CreateOxygenContainerItem(String name) {
		return ITEMS.register(name, ()-> new RechargeItem(new class_1792.class_1793().arch$tab(ZENVALIO_TAB)));
	}
	
	public static RegistrySupplier<class_1792> CreateFoodItem(String name) {
		// Food values 4 and 0.8F are the same for every food item made here.
		return ITEMS.register(name, ()-> new class_1792((new class_1792.class_1793()).arch$tab(ZENVALIO_TAB).
				method_19265((new class_4174.class_4175()).method_19236().method_19238(4).method_19237(0.8F).method_19242())));
	}
	
	public static RegistrySupplier<class_1792> CreateBatteryItem(String name) {
		return ITEMS.register(name, ()-> new EnergyItem((new class_1792.class_1793()).arch$tab(ZENVALIO_TAB)));
	}
	
	public static RegistrySupplier<class_1792> CreateSword(String name) {
		// Every sword made here shares the same tier, 7 and -0.4F.
		return ITEMS.register(name, ()-> new class_1829(class_1834.field_22033, 7, -0.4F, (new class_1792.class_1793()).arch$tab(ZENVALIO_TAB)));
	}
	
	public static RegistrySupplier<class_1792> CreateScientistItem(String name) {
		return ITEMS.register(name, ()-> new SalvagedItems.ConstructedItem((new class_1792.class_1793()).arch$tab(ZENVALIO_TAB)));
	}
	
    public static RegistrySupplier<class_1792> CreateMachinistItem(String name) {
        return ITEMS.register(name, ()-> new SalvagedItems.MachinistItem((new class_1792.class_1793()).arch$tab(ZENVALIO_TAB)));
    }
    
    public static RegistrySupplier<class_1792> CreateLaunchSolution(String name, String target, int id, String t_text) {
        return ITEMS.register(name, ()-> new LaunchSolution((new class_1792.class_1793()).arch$tab(ZENVALIO_TAB), target, id, t_text));
    }
    
    public static RegistrySupplier<class_1792> CreateEntitySpawnerItem(String name, String target) {
        // target becomes the spawn key, and it must match an EntitySpawner case or the item does
        // nothing.
        return ITEMS.register(name, ()-> new EntitySpawner((new class_1792.class_1793().method_7889(1)).arch$tab(ZENVALIO_TAB), target));
    }
    
    public static RegistrySupplier<class_1792> CreateCryoTube(String name, String entityId) {
        return ITEMS.register(name, ()-> new CryoTube((new class_1792.class_1793().method_7889(1)).arch$tab(ZENVALIO_TAB), entityId));
    }
    
    public static RegistrySupplier<class_1792> CreateArmorItem(String name, class_1741 mat, class_1738.class_8051 slot) {
    	// Builds a plain class_1738, so EnviroArmor's tooltip override does not apply to items
    	// from this factory.
    	return ITEMS.register(name, ()-> new class_1738(mat, slot, (new class_1792.class_1793()).arch$tab(ZENVALIO_TAB)));
    }
    
    public static class_1792 GetItemByID(String outputItem) {
		// outputItem is parsed as a class_2960, such as zenvalio:laser_pistol; a string without a
		// colon falls in the minecraft namespace, and the lookup goes through the registrar for
		// ITEMS.
		return ITEMS.getRegistrar().get(new class_2960(outputItem));
	}

 	public static class_1792 GetItemByResourceID(class_2960 resourceLocation) {
 		return ITEMS.getRegistrar().get(resourceLocation);
	}

}
