package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.RaycastContext (class_3959). */
public class class_3959 {
    final class_243 start, end;
    final class_3959.class_242 fluids;

    /**
     * Shape type and entity are dropped here, unlike the game.
     */
    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.fluids = fluidHandling;
    }

    /** Stand-in for Minecraft 1.20.1 world.RaycastContext.FluidHandling (class_242). */
    public enum class_242 {
        field_1348, // NONE
        field_1345, // SOURCE_ONLY
        field_1347; // ANY
    }

    /** Stand-in for Minecraft 1.20.1 world.RaycastContext.ShapeType (class_3960). */
    public enum class_3960 {
        field_17558, // COLLIDER
        field_17559; // OUTLINE
    }
}
