package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.damage.DamageSources (class_8109). */
public class class_8109 {
    private static class_1282 of(String id) {
        // Every type gets 0.1 exhaustion here, but in the game only inFire does and the others get
        // 0.
        return new class_1282(class_6880.method_40223(new class_8110(id, 0.1f)));
    }

    private final class_1282 inFire = of("inFire"), cramming = of("cramming"), generic = of("generic"), magic = of("magic"), freeze = of("freeze");

    public class_1282 method_48794() { return inFire; } // inFire
    public class_1282 method_48823() { return cramming; } // cramming
    public class_1282 method_48830() { return generic; } // generic
    public class_1282 method_48831() { return magic; } // magic
    public class_1282 method_48836() { return freeze; } // freeze
}
