package net.minecraft;

/** Stand-in for Minecraft 1.20.1 Bootstrap (class_2966): registers the vanilla content before anything else runs. */
public class class_2966 {
    private static boolean initialized;

    /** initialize */
    public static void method_12851() {
        if (initialized) return;
        initialized = true;
        for (Object o : new Object[] { class_2246.field_10124, class_1802.field_8162, class_3852.field_17051, class_1299.field_6052,
                class_5134.field_23716, class_1294.field_5924, class_3956.field_17545, class_1865.field_9035, class_2591.field_11914 }) {
            if (o == null) throw new IllegalStateException("Bootstrap ran during vanilla class initialisation");
        }
    }
}
