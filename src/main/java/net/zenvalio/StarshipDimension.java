package net.zenvalio;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Objects;

import net.zenvalio.mixin.RenderAccessor;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_4587;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.server.MinecraftServer;

import org.joml.Matrix4f;

/**
 * The starship: a platform in its own dimension (coordinate scale 101) with a portal beamer and a
 * control block. The ship's place in its star system is kept by the control block entity; the
 * planets are measured from there.
 */
public class StarshipDimension {
    /**
     * The interned key, so it can be compared with == to a world's registry key.
     */
    public static final class_5321<class_1937> STARSHIP_DIM_ID = PlanetConfigs.DimKey("zenvalio:starship_1");

    /**
     * The floor is at FLOOR_Y; the control block stands on it and the portal beamer is set into
     * it, so players stand on the beamer. Arrivals land at control_pos three blocks toward -z.
     */
    static final int FLOOR_Y = 63;
    /**
     * The floor covers x and z from -8 to 8: 17 by 17, 289 blocks.
     */
    static final int FLOOR_RADIUS = 8;
    /**
     * One block above the floor centre. CheckStarshipEnabled, build and ShipLocation look only
     * here, so moving it changes where the ship is found.
     */
    public static class_2338 control_pos = new class_2338(0, FLOOR_Y + 1, 0);
    /**
     * Inside the floor square, so the beamer sits in the floor 4 blocks toward +z.
     */
    public static class_2338 starship_dimension_portal_pos = new class_2338(0, FLOOR_Y, 4);

    /**
     * Enabled once built: the control block stands at control_pos in the starship world. The built
     * blocks are saved with that world, so the answer survives restarts.
     */
    public static boolean CheckStarshipEnabled(MinecraftServer server) {
        if (server == null) {
            return false;
        }
        class_3218 world = server.method_3847(STARSHIP_DIM_ID);
        if (world == null) {
            return false;
        }
        // Only the control block is checked; floor and beamer are not.
        return world.method_8320(control_pos).method_26204() == StarshipControl.THIS_BLOCK.get();
    }

    /**
     * Builds the ship in the starship world: its floor, the portal beamer (loaded with one portal
     * beam fuel in slot 1) and the control block. Returns false when that world does not exist.
     */
    public static boolean EnableStarship(MinecraftServer server) {
        if (server == null) {
            return false;
        }
        class_3218 world = server.method_3847(STARSHIP_DIM_ID);
        if (world == null) {
            return false;
        }

        for (int x = -FLOOR_RADIUS; x <= FLOOR_RADIUS; x++) {
            for (int z = -FLOOR_RADIUS; z <= FLOOR_RADIUS; z++) {
                world.method_8501(new class_2338(x, FLOOR_Y, z), ModBlocks.METAL_BLOCK.get().method_9564());
            }
        }
        // Placed after the floor so it replaces the floor block at its spot.
        world.method_8501(starship_dimension_portal_pos, PortalBeamBlock.THIS_BLOCK.get().method_9564());
        world.method_8501(control_pos, StarshipControl.THIS_BLOCK.get().method_9564());

        class_2586 be = world.method_8321(starship_dimension_portal_pos);
        if (be instanceof PortalBeamBlock.ThisBlockEntity) {
            PortalBeamBlock.ThisBlockEntity beamer = (PortalBeamBlock.ThisBlockEntity) be;
            beamer.method_5447(1, new class_1799(SpaceDimensions.PORTAL_BEAM_FUEL.get(), 1));
            // Marked dirty so the fuel is saved with the world.
            beamer.method_5431();
        }

        return CheckStarshipEnabled(server);
    }

    /**
     * Runs every tick of the starship world. While a destination is set on the control block, the
     * ship moves one step toward it; otherwise nothing happens.
     */
    public static void build(class_3218 world) {
        // While the control block's chunk is not loaded the ship does not move.
        if (!world.method_22340(control_pos)) {
            return;
        }
        class_2586 be = world.method_8321(control_pos);
        if (be instanceof StarshipControl.ThisBlockEntity) {
            ((StarshipControl.ThisBlockEntity) be).Travel();
        }
    }

    /**
     * The ship's place in its system: the control block's position if the ship is built in this
     * world, else the starship entry's configured location.
     */
    static class_243 ShipLocation(class_1937 world) {
        // Also called with the client world by render, which then sees the client's copy of the
        // control entity.
        class_2586 be = world.method_8321(control_pos);
        if (be instanceof StarshipControl.ThisBlockEntity) {
            StarshipControl.ThisBlockEntity control = (StarshipControl.ThisBlockEntity) be;
            return new class_243(control.ship_x, 0, control.ship_z);
        }
        PlanetConfigs.PlanetDef self = PlanetConfigs.planet_id_map.get(STARSHIP_DIM_ID);
        if (self != null) {
            return self.location();
        }
        return new class_243(0, 0, 0);
    }

    /**
     * True for every entry of the ship's star system other than the ship itself.
     */
    static boolean InShipSystem(PlanetConfigs.PlanetDef p) {
        // A key with no entry in the map gives null here and is skipped.
        if (p == null || p.dim_id == STARSHIP_DIM_ID) {
            return false;
        }
        PlanetConfigs.PlanetDef self = PlanetConfigs.planet_id_map.get(STARSHIP_DIM_ID);
        // Without a starship entry, planets of every system count.
        return self == null || Objects.equals(self.system_name, p.system_name);
    }

    /**
     * Sets current_distance of every planet in the ship's system to its distance from the ship and
     * returns the nearest one, disabled or not (callers check disabled), or null if there is none.
     * Ties go to the earlier entry of the config file.
     */
    public static PlanetConfigs.PlanetDef GetClosestPlanet(class_1937 world) {
        class_243 ship = ShipLocation(world);
        PlanetConfigs.PlanetDef closest = null;
        for (class_5321<class_1937> key : PlanetConfigs.planet_id_list) {
            PlanetConfigs.PlanetDef p = PlanetConfigs.planet_id_map.get(key);
            if (!InShipSystem(p)) {
                continue;
            }
            // Written onto the shared config entry; render reads it right after calling this.
            p.current_distance = p.location().method_1022(ship);
            if (closest == null || p.current_distance < closest.current_distance) {
                closest = p;
            }
        }
        return closest;
    }

    /**
     * Sky quads are drawn this far out, inside the skybox cube (half edge 100).
     */
    static final float SKY_DISTANCE = 90;
    /**
     * Half size of a sprite is min(60, sprite_size * 300 / distance), distances under 1 counting
     * as 1. Example: sprite_size 0.5 at distance 10 gives 15, a quad 30 across; from distance 2.5
     * inward it stays at 60.
     */
    static final double SIZE_SCALE = 300;
    static final double MAX_SIZE = 60;

    /**
     * Draws each planet of the ship's system that has a texture and a positive sprite size as a
     * textured quad toward its direction from the ship, larger the closer it is.
     */
    public static void render(RenderAccessor ra, class_4587 matrices) {
        class_638 world = class_310.method_1551().field_1687;
        class_243 ship = ShipLocation(world);
        // updates current_distance of each planet
        GetClosestPlanet(world);

        class_287 bufferBuilder = class_289.method_1348().method_1349();
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        for (class_5321<class_1937> key : PlanetConfigs.planet_id_list) {
            PlanetConfigs.PlanetDef p = PlanetConfigs.planet_id_map.get(key);
            // Planets without a texture, or with size 0 or less, get no sprite.
            if (!InShipSystem(p) || p.texture_name == null || p.sprite_size <= 0) {
                continue;
            }
            class_243 loc = p.location();
            // atan2(dz, dx): 0 degrees points along +x, 90 along +z.
            float angle = (float) Math.toDegrees(Math.atan2(loc.field_1350 - ship.field_1350, loc.field_1352 - ship.field_1352));
            float s = (float) Math.min(MAX_SIZE, p.sprite_size * SIZE_SCALE / Math.max(p.current_distance, 1.0));

            RenderSystem.setShaderTexture(0, p.texture_name);
            // Pushed and popped per planet so one planet's rotation does not carry to the next.
            matrices.method_22903();
            // turns +x toward the planet's direction in the system plane
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-angle));
            Matrix4f matrix4f = matrices.method_23760().method_23761();
            bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
            // The quad stands in the plane x = SKY_DISTANCE, centred on the planet's direction and
            // reaching s to each side.
            bufferBuilder.method_22918(matrix4f, SKY_DISTANCE, -s, -s).method_22913(0, 1).method_22915(1f, 1f, 1f, 1f).method_1344();
            bufferBuilder.method_22918(matrix4f, SKY_DISTANCE, -s, s).method_22913(1, 1).method_22915(1f, 1f, 1f, 1f).method_1344();
            bufferBuilder.method_22918(matrix4f, SKY_DISTANCE, s, s).method_22913(1, 0).method_22915(1f, 1f, 1f, 1f).method_1344();
            bufferBuilder.method_22918(matrix4f, SKY_DISTANCE, s, -s).method_22913(0, 0).method_22915(1f, 1f, 1f, 1f).method_1344();
            // One draw per planet, since each binds its own texture.
            class_287.class_7433 buffer = bufferBuilder.method_1326();
            if (buffer != null) {
                class_286.method_43433(buffer);
            }
            matrices.method_22909();
        }
    }
}
