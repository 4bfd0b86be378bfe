/*
 * Registers a lamp block whose states carry a direction, field_11177, and a placement,
 * field_11007, gives every state a light value of 14, and returns a thin 8 by 8 plate as its
 * outline. The placement chooses a plate at the bottom, at the top or against a side. For side
 * placement the direction chooses which side.
 */
package net.zenvalio.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModBlocks;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2341;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2738;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class WallLamp extends class_2341 {

    static String id = "wall_lamp";

    /**
     * Calling it makes Java initialise the class, so the static registrations below run.
     */
    public static void init() {
    }

    public WallLamp(class_4970.class_2251 properties) {
        super(properties);
        // The default state, with direction field_11043 and placement field_12471, maps to
        // NORTH_AABB in method_9530.
        this.method_9590(this.field_10647.method_11664().method_11657(field_11177, class_2350.field_11043).method_11657(field_11007, class_2738.field_12471));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, field_11007);
    }

    /**
     * Sizes are in sixteenths of a block: each plate is 8 by 8 across, centred, and 2 thick
     * against one face, and the X and Z variants share the same bounds.
     */
    protected static final class_265 CEILING_AABB_X = WallLamp.method_9541(4.0, 14.0, 4.0, 12.0, 16.0, 12.0);
    protected static final class_265 CEILING_AABB_Z = WallLamp.method_9541(4.0, 14.0, 4.0, 12.0, 16.0, 12.0);
    protected static final class_265 FLOOR_AABB_X = WallLamp.method_9541(4.0, 0.0, 4.0, 12.0, 2.0, 12.0);
    protected static final class_265 FLOOR_AABB_Z = WallLamp.method_9541(4.0, 0.0, 4.0, 12.0, 2.0, 12.0);
    protected static final class_265 NORTH_AABB = WallLamp.method_9541(4.0, 4.0, 14.0, 12.0, 12.0, 16.0);
    protected static final class_265 SOUTH_AABB = WallLamp.method_9541(4.0, 4.0, 0.0, 12.0, 12.0, 2.0);
    protected static final class_265 WEST_AABB = WallLamp.method_9541(14.0, 4.0, 4.0, 16.0, 12.0, 12.0);
    protected static final class_265 EAST_AABB = WallLamp.method_9541(0.0, 4.0, 4.0, 2.0, 12.0, 12.0);

    @Override
    public class_265 method_9530(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos, class_3726 collisionContext) {
        class_2350 direction = blockState.method_11654(field_11177);
        switch (blockState.method_11654(field_11007)) {
            case field_12475: {
                // Placement field_12475 gives the bottom plate; both floor variants are equal, so
                // the axis test yields the same square either way.
                return direction.method_10166() == class_2350.class_2351.field_11048 ? FLOOR_AABB_X : FLOOR_AABB_Z;
            }
            case field_12471: {
                switch (direction) {
                    case field_11034: {
                        return EAST_AABB;
                    }
                    case field_11039: {
                        return WEST_AABB;
                    }
                    case field_11035: {
                        return SOUTH_AABB;
                    }
                }
                // Direction field_11043 and any direction not listed above fall back to the plate
                // at z 14 to 16.
                return NORTH_AABB;
            }
        }
        // Any placement other than the two cases above gets the top plate, from y 14 to 16.
        return direction.method_10166() == class_2350.class_2351.field_11048 ? CEILING_AABB_X : CEILING_AABB_Z;
    }

    public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(new class_2960("zenvalio", id),()->new WallLamp(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.25f,0.25f).method_22488().method_9626(class_2498.field_27204).method_9631(state->14)));
    public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
}
