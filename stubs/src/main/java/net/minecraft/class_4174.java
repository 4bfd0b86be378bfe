package net.minecraft;

/** Stand-in for Minecraft 1.20.1 item.FoodComponent (class_4174). */
public class class_4174 {
    private final int hunger;
    private final float saturationModifier;
    private final boolean meat;

    private class_4174(int hunger, float saturationModifier, boolean meat) {
        this.hunger = hunger;
        this.saturationModifier = saturationModifier;
        this.meat = meat;
    }


    /** Stand-in for Minecraft 1.20.1 item.FoodComponent.Builder (class_4175). */
    public static class class_4175 {
        private int hunger;
        private float saturationModifier;
        private boolean meat;

        public class_4174.class_4175 method_19238(int hunger) { this.hunger = hunger; return this; } // hunger
        public class_4174.class_4175 method_19237(float saturation) { this.saturationModifier = saturation; return this; } // saturationModifier
        public class_4174.class_4175 method_19236() { this.meat = true; return this; } // meat
        public class_4174 method_19242() { return new class_4174(hunger, saturationModifier, meat); } // build
    }
}
