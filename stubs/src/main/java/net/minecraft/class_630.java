package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

/** Stand-in for Minecraft 1.20.1 client.model.ModelPart (class_630): a named tree of parts with pivot and rotation; drawing does nothing. */
public final class class_630 {
    public float field_3657, field_3656, field_3655; // pivotX, pivotY, pivotZ
    public float field_3654, field_3675, field_3674; // pitch, yaw, roll
    public boolean field_3665 = true; // visible
    private final int cuboidCount;
    private final Map<String, class_630> children;

    public class_630(int cuboidCount, Map<String, class_630> children) {
        this.cuboidCount = cuboidCount;
        this.children = children;
    }

    public class_630 method_32086(String name) { // getChild
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
    /** The number of cuboids the part was built with (the game keeps them in its private cuboids list). */
    public int cuboidCount() { return cuboidCount; }

    public void method_33425(class_5603 t) { // setTransform
        field_3657 = t.field_27702; field_3656 = t.field_27703; field_3655 = t.field_27704;
        field_3654 = t.field_27705; field_3675 = t.field_27706; field_3674 = t.field_27707;
    }

    /**
     * Only translates by the pivot; the game then also applies roll, yaw and pitch.
     */
    public void method_22703(class_4587 matrices) { matrices.method_22904(field_3657 / 16.0f, field_3656 / 16.0f, field_3655 / 16.0f); } // rotate
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) { } // render
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) { } // render
}
