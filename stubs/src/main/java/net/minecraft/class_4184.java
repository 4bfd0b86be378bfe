package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.Camera (class_4184): at the client player's eyes. */
public class class_4184 {
    /**
     * Always the client player here, unlike Minecraft's camera, which follows whichever entity it
     * was last updated with.
     */
    public class_1297 method_19331() { return class_310.method_1551().field_1724; } // getFocusedEntity
    public class_243 method_19326() { // getPos
        class_1297 e = method_19331();
        return e == null ? class_243.field_1353 : e.method_33571();
    }
}
