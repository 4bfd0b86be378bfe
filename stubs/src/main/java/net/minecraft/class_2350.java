package net.minecraft;

/** Stand-in for Minecraft 1.20.1 util.math.Direction (class_2350). */
public enum class_2350 {
    field_11033(0, -1, 0, "down"), // DOWN
    field_11036(0, 1, 0, "up"), // UP
    field_11043(0, 0, -1, "north"), // NORTH
    field_11035(0, 0, 1, "south"), // SOUTH
    field_11039(-1, 0, 0, "west"), // WEST
    field_11034(1, 0, 0, "east"); // EAST

    private final int dx, dy, dz;
    private final String name;

    class_2350(int dx, int dy, int dz, String name) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.name = name;
    }

    public int method_10148() { return dx; } // getOffsetX
    public int method_10164() { return dy; } // getOffsetY
    public int method_10165() { return dz; } // getOffsetZ
    public String method_10151() { return name; } // getName

    public class_2350 method_10153() { // getOpposite
        return switch (this) {
            case field_11033 -> field_11036; case field_11036 -> field_11033;
            case field_11043 -> field_11035; case field_11035 -> field_11043;
            case field_11039 -> field_11034; default -> field_11039;
        };
    }

    public class_2350 method_10170() { // rotateYClockwise
        return switch (this) {
            case field_11043 -> field_11034; case field_11034 -> field_11035;
            case field_11035 -> field_11039; case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public class_2350 method_10160() { // rotateYCounterclockwise
        return method_10170().method_10153();
    }

    public class_2350.class_2351 method_10166() { // getAxis
        return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    /** fromHorizontal/by yaw: the horizontal direction a yaw in degrees faces. */
    public static class_2350 method_10150(double yaw) {
        int i = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
        return new class_2350[] { field_11035, field_11039, field_11043, field_11034 }[i];
    }

    /** Stand-in for Minecraft 1.20.1 util.math.Direction.Axis (class_2350.class_2351). */
    public enum class_2351 {
        field_11048, // X
        field_11052, // Y
        field_11051; // Z
    }
}
