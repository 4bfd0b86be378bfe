package net.minecraft;

/** Stand-in for Minecraft 1.20.1 world.dimension.DimensionType (class_2874): what a dimension_type data file says. */
public class class_2874 {
    private final double coordinateScale;
    private final boolean skyLight;
    /**
     * Null means no fixed time, where the game uses an OptionalLong.
     */
    private final Long fixedTime;

    public class_2874(double coordinateScale, boolean skyLight, Long fixedTime) {
        this.coordinateScale = coordinateScale;
        this.skyLight = skyLight;
        this.fixedTime = fixedTime;
    }

    public double comp_646() { return coordinateScale; } // coordinateScale
    public boolean hasSkyLight() { return skyLight; }
    public boolean hasFixedTime() { return fixedTime != null; }
}
