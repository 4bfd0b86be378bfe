/*
 * Takes stack size, durability, remainder and food from the settings and answers use and bar
 * queries from them.
 */
package net.minecraft;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft 1.20.1 item.Item (class_1792). */
public class class_1792 implements class_1935 {
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>(); // BLOCK_ITEMS
    private final int maxCount;
    private final int maxDamage;
    private final class_1792 recipeRemainder;
    private final class_4174 foodComponent;
    private String translationKey;

    public class_1792(class_1792.class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.recipeRemainder = settings.recipeRemainder;
        this.foodComponent = settings.food;
    }

    @Override public class_1792 method_8389() { return this; } // asItem
    public int method_7882() { return maxCount; } // getMaxCount
    public int method_7841() { return maxDamage; } // getMaxDamage
    public boolean method_19263() { return foodComponent != null; } // isFood
    public class_1792 method_7858() { return recipeRemainder; } // getRecipeRemainder
    public boolean method_7857() { return recipeRemainder != null; } // hasRecipeRemainder
    public class_1799 method_7854() { return new class_1799(this); } // getDefaultStack

    /** getTranslationKey: item.namespace.path of the registered id. */
    public String method_7876() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41178.method_10221(this);
            translationKey = "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return translationKey;
    }
    public String method_7866(class_1799 stack) { return method_7876(); } // getTranslationKey(stack)
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7866(stack)); } // getName

    /**
     * Food is never eaten here: use passes, and method_7853, method_7881 and method_7861 give
     * none, zero and the stack back, where the game starts eating and feeds the user.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { // use
        return class_1271.method_22430(user.method_5998(hand));
    }
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; } // useOnBlock
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; } // useOnEntity
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) { } // onStoppedUsing
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) { } // usageTick
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return stack; } // finishUsing
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; } // getUseAction
    public int method_7881(class_1799 stack) { return 0; } // getMaxUseTime
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) { } // appendTooltip
    public boolean method_31567(class_1799 stack) { return stack.method_7986(); } // isItemBarVisible
    public int method_31569(class_1799 stack) { return Math.round(13.0f - stack.method_7919() * 13.0f / maxDamage); } // getItemBarStep
    /**
     * Fixed green, where the game shifts the colour towards red as damage grows.
     */
    public int method_31571(class_1799 stack) { return 0xFF00FF00; } // getItemBarColor

    /** Architectury's injected arch$registryName: the item's registry id. */
    public class_2960 arch$registryName() { return class_7923.field_41178.method_10221(this); }

    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    /** Stand-in for Minecraft 1.20.1 item.Item.Settings (class_1793). */
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        class_1792 recipeRemainder;
        class_4174 food;
        RegistrySupplier<class_1761> tab;

        /**
         * Takes any count even with durability set, where the game throws.
         */
        public class_1792.class_1793 method_7889(int count) { maxCount = count; return this; } // maxCount
        public class_1792.class_1793 method_7895(int damage) { maxDamage = damage; maxCount = 1; return this; } // maxDamage
        public class_1792.class_1793 method_7896(class_1792 item) { recipeRemainder = item; return this; } // recipeRemainder
        public class_1792.class_1793 method_19265(class_4174 food) { this.food = food; return this; } // food
        /** Architectury's injected arch$tab: the creative tab the item is listed in. */
        public class_1792.class_1793 arch$tab(RegistrySupplier<class_1761> tab) { this.tab = tab; return this; }
    }
}
