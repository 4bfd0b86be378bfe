package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.effect.StatusEffect (class_1291). */
public class class_1291 {
    private final class_4081 category;
    private final int color;

    public class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public class_4081 method_18792() { return category; } // getCategory
    public boolean method_5552(int duration, int amplifier) { return false; } // canApplyUpdateEffect
    public void method_5572(class_1309 entity, int amplifier) { } // applyUpdateEffect
    /**
     * Empty here, while Minecraft's StatusEffect applies the effect's attribute modifiers.
     */
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) { } // onApplied
    public String method_5567() { class_2960 id = class_7923.field_41174.method_10221(this); return "effect." + id.method_12836() + "." + id.method_12832(); } // getTranslationKey
}
