/*
 * Holds item classes and registry entries for salvaged parts. Three nested item types each add a
 * single fixed, translated tooltip line, and a music disc subclass narrows the disc constructor.
 * The eight token and scrap entries are created through ModItems.CreateItem by static
 * initialisers. These run the first time the class is initialised, for example when init() is
 * called.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.screens.Helper;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1813;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3414;

import org.jetbrains.annotations.Nullable;

public class SalvagedItems {
    static public class CustomMusicDiscItem extends class_1813 {

        public CustomMusicDiscItem(int comparatorValue, class_3414 sound, class_1792.class_1793 properties) {
            // Callers supply only comparator value, sound and properties; the superclass's last
            // argument is always 0.
            super(comparatorValue, sound, properties, 0);
        }
    }

    static public class ComponentItem extends class_1792 {
        public ComponentItem(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public void method_7851(class_1799 itemStack, @Nullable class_1937 level, List<class_2561> list,
                class_1836 tooltipFlag) {
            // Adds only this one line, the same for every stack; neither the stack nor the world
            // is read.
            list.add(Helper.Translate("tooltip.zenvalio.componentitem")
                    .method_27692(class_124.field_1075));
        }
    }

    static public class ConstructedItem extends class_1792 {
        public ConstructedItem(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public void method_7851(class_1799 itemStack, @Nullable class_1937 level, List<class_2561> list,
                class_1836 tooltipFlag) {
            // Differs from MachinistItem only in the translation key.
            list.add(Helper.Translate("tooltip.zenvalio.constructeditem_rocketscientist")
                    .method_27692(class_124.field_1075));
        }
    }

    static public class MachinistItem extends class_1792 {
        public MachinistItem(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public void method_7851(class_1799 itemStack, @Nullable class_1937 level, List<class_2561> list,
                class_1836 tooltipFlag) {
            list.add(Helper.Translate("tooltip.zenvalio.constructeditem_machinist")
                    .method_27692(class_124.field_1075));
        }
    }

    /**
     * Each CreateItem call runs during class initialisation, in the order listed.
     */
    static public final RegistrySupplier<class_1792> TOKEN_GOLD = ModItems.CreateItem("token_gold");
    static public final RegistrySupplier<class_1792> TOKEN_GREEN = ModItems.CreateItem("token_green");
    static public final RegistrySupplier<class_1792> TOKEN_PINK = ModItems.CreateItem("token_pink");
    static public final RegistrySupplier<class_1792> SCRAP_ISOTOPE = ModItems.CreateItem("scrap_isotope");
    static public final RegistrySupplier<class_1792> SCRAP_MAGNET = ModItems.CreateItem("scrap_magnet");
    static public final RegistrySupplier<class_1792> SCRAP_CIRCUIT = ModItems.CreateItem("scrap_circuit");
    static public final RegistrySupplier<class_1792> SCRAP_AMPLIFIER = ModItems.CreateItem("scrap_amplifier");
    static public final RegistrySupplier<class_1792> SCRAP_DISK = ModItems.CreateItem("scrap_disk");

    /**
     * Has no body; calling it forces the class to initialise and so runs the eight CreateItem
     * calls above.
     */
    static public void init() {
    }
}
