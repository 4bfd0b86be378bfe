package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.20.1 block.entity.AbstractFurnaceBlockEntity (class_2609): the game's fuel burn times. */
public abstract class class_2609 extends class_2586 implements class_1263 {
    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** createFuelTimeMap: burn ticks by item. */
    public static Map<class_1792, Integer> method_11196() {
        // Only these five items count as fuel here, while the game's map covers many more items
        // and tags. Any other item counts as no fuel.
        Map<class_1792, Integer> map = new LinkedHashMap<>();
        map.put(class_1802.field_8187, 20000);
        map.put(class_1802.field_8713, 1600);
        map.put(class_1802.field_8665, 1600);
        map.put(class_1802.field_8894, 2400);
        map.put(class_1802.field_8106, 100);
        return map;
    }

    public static boolean method_11195(class_1799 stack) { return method_11196().containsKey(stack.method_7909()); } // canUseAsFuel
}
