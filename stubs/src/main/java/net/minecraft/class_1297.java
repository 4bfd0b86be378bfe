package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft 1.20.1 entity.Entity (class_1297): position, velocity with block
 * collisions, rotation, riding, data tracker, air, fire and freezing, and NBT.
 */
public abstract class class_1297 implements class_1275, class_5568, class_2165 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    protected final class_5819 field_5974 = class_5819.method_43047(); // random
    protected final class_2945 field_6011; // dataTracker
    public int field_6012; // age
    public float field_6017; // fallDistance
    public float field_5982, field_6004; // prevYaw, prevPitch
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private boolean onGround, removed, noGravity, sneaking, touchingWater, inPowderSnow;
    public boolean field_5960; // noClip
    public boolean field_5976, field_5992; // horizontalCollision, verticalCollision
    private int fireTicks = -1, frozenTicks, air = 300;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_6011 = new class_2945(this);
        method_5693();
    }

    protected void method_5693() { } // initDataTracker
    protected void method_5749(class_2487 nbt) { } // readCustomDataFromNbt
    protected void method_5652(class_2487 nbt) { } // writeCustomDataToNbt

    // ---- identity ----
    public class_1299<?> method_5864() { return type; } // getType
    @Override public int method_5628() { return id; } // getId
    @Override public UUID method_5667() { return uuid; } // getUuid
    public void method_5826(UUID uuid) { this.uuid = uuid; } // setUuid
    public class_2945 method_5841() { return field_6011; } // getDataTracker
    public class_1937 method_37908() { return world; } // getWorld
    public void method_5866(class_1937 world) { this.world = world; } // setWorld
    public MinecraftServer method_5682() { return world == null ? null : world.method_8503(); } // getServer
    public class_2561 method_5477() { return type.method_5897(); } // getName
    @Override public class_2561 method_5476() { return method_5477(); } // getDisplayName
    @Override public void method_43496(class_2561 message) { } // sendMessage
    public class_3419 method_5634() { return class_3419.field_15254; } // getSoundCategory

    // ---- position and movement ----
    public double method_23317() { return x; } // getX
    public double method_23318() { return y; } // getY
    public double method_23321() { return z; } // getZ
    public int method_31477() { return (int) Math.floor(x); } // getBlockX
    public int method_31478() { return (int) Math.floor(y); } // getBlockY
    public int method_31479() { return (int) Math.floor(z); } // getBlockZ
    public class_243 method_19538() { return new class_243(x, y, z); } // getPos
    @Override public class_2338 method_24515() { return class_2338.method_49637(x, y, z); } // getBlockPos
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPosition
    public void method_5859(double x, double y, double z) { method_5808(x, y, z, yaw, pitch); } // requestTeleport
    public void method_5808(double x, double y, double z, float yaw, float pitch) { method_5814(x, y, z); method_5710(yaw, pitch); } // refreshPositionAndAngles
    public void method_5641(double x, double y, double z, float yaw, float pitch) { method_5808(x, y, z, yaw, pitch); } // updatePositionAndAngles
    public class_243 method_18798() { return velocity; } // getVelocity
    public void method_18799(class_243 v) { velocity = v; } // setVelocity
    public void method_18800(double vx, double vy, double vz) { velocity = new class_243(vx, vy, vz); } // setVelocity
    public boolean method_24828() { return onGround; } // isOnGround
    public void method_24830(boolean onGround) { this.onGround = onGround; } // setOnGround
    public boolean method_5740() { return noGravity; } // hasNoGravity
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; } // setNoGravity

    public class_4048 method_18377() { return type.method_18386(); } // getDimensions
    public float method_17681() { return method_18377().field_18067; } // getWidth
    public float method_17682() { return method_18377().field_18068; } // getHeight
    public float method_5751() { return method_17682() * 0.85f; } // getStandingEyeHeight
    public double method_23320() { return y + method_5751(); } // getEyeY
    public class_243 method_33571() { return new class_243(x, method_23320(), z); } // getEyePos
    /**
     * The tick delta is ignored here, while Minecraft interpolates between the previous and the
     * current position.
     */
    public class_243 method_5836(float tickDelta) { return method_33571(); } // getCameraPosVec
    @Override public class_238 method_5829() { // getBoundingBox
        float w = method_17681() / 2;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }

    public float method_36454() { return yaw; } // getYaw
    public float method_36455() { return pitch; } // getPitch
    public void method_36456(float yaw) { this.yaw = yaw; } // setYaw
    public void method_36457(float pitch) { this.pitch = pitch; } // setPitch
    public void method_5710(float yaw, float pitch) { this.yaw = yaw % 360; this.pitch = pitch % 360; } // setRotation
    public void method_5636(float bodyYaw) { method_36456(bodyYaw); } // setBodyYaw
    public class_2350 method_5735() { return class_2350.method_10150(yaw); } // getHorizontalFacing
    /** getRotationVector: the unit vector the entity looks along. */
    public final class_243 method_5720() { return method_5631(pitch, yaw); }
    /**
     * The tick delta is ignored here, while Minecraft interpolates pitch and yaw from their
     * previous values.
     */
    public class_243 method_5828(float tickDelta) { return method_5720(); } // getRotationVec
    protected final class_243 method_5631(float pitch, float yaw) { // getRotationVector
        float f = pitch * 0.017453292f, g = -yaw * 0.017453292f;
        float h = (float) Math.cos(g), i = (float) Math.sin(g), j = (float) Math.cos(f), k = (float) Math.sin(f);
        return new class_243(i * j, -k, h * j);
    }

    public double method_5649(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; } // squaredDistanceTo
    public double method_5707(class_243 v) { return method_5649(v.field_1352, v.field_1351, v.field_1350); } // squaredDistanceTo
    public double method_5858(class_1297 e) { return method_5649(e.x, e.y, e.z); } // squaredDistanceTo

    /** raycast: the block the entity looks at within maxDistance. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 start = method_5836(tickDelta);
        class_243 end = start.method_1019(method_5828(tickDelta).method_1021(maxDistance));
        return world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, includeFluids ? class_3959.class_242.field_1347 : class_3959.class_242.field_1348, this));
    }

    /** move: moves by the vector, stopped by colliding blocks one axis at a time. */
    public void method_5784(class_1313 movementType, class_243 movement) {
        if (field_5960) {
            method_5814(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
            return;
        }
        class_238 box = method_5829();
        List<class_238> solids = collisions(box.method_18804(movement));
        double dy = clip(solids, box, movement.field_1351, 1);
        box = box.method_989(0, dy, 0);
        // X is always clipped before Z here, while Minecraft clips whichever horizontal move is
        // larger first and also lets the entity step up low ledges.
        double dx = clip(solids, box, movement.field_1352, 0);
        box = box.method_989(dx, 0, 0);
        double dz = clip(solids, box, movement.field_1350, 2);
        method_5814(x + dx, y + dy, z + dz);
        field_5976 = dx != movement.field_1352 || dz != movement.field_1350;
        field_5992 = dy != movement.field_1351;
        onGround = field_5992 && movement.field_1351 < 0;
        if (field_5976 || field_5992) method_18800(dx != movement.field_1352 ? 0 : velocity.field_1352, field_5992 ? 0 : velocity.field_1351, dz != movement.field_1350 ? 0 : velocity.field_1350);
        if (onGround) {
            // Minecraft routes a landing through the block below, which may change or cancel fall
            // damage; here it always goes straight to handleFallDamage with a multiplier of 1.
            if (field_6017 > 0) method_5747(field_6017, 1.0f, world.method_48963().method_48830());
            field_6017 = 0;
        } else if (dy < 0) {
            field_6017 -= (float) dy;
        }
        if (onGround && !method_5715()) { // the block stepped on
            class_2338 landing = class_2338.method_49637(x, y - 0.2, z);
            class_2680 ground = world.method_8320(landing);
            ground.method_26204().method_9591(world, landing, ground, this);
        }
        touchingWater = world.method_8316(method_24515()).method_15767(class_3486.field_15517);
    }

    private List<class_238> collisions(class_238 area) {
        List<class_238> out = new ArrayList<>();
        for (int bx = (int) Math.floor(area.field_1323) - 1; bx <= Math.floor(area.field_1320); bx++)
            for (int by = (int) Math.floor(area.field_1322) - 1; by <= Math.floor(area.field_1325); by++)
                for (int bz = (int) Math.floor(area.field_1321) - 1; bz <= Math.floor(area.field_1324); bz++) {
                    class_2338 p = new class_2338(bx, by, bz);
                    class_2680 s = world.method_8320(p);
                    if (s.method_26215() || s.method_26204().field_23155.noCollision) continue;
                    for (class_238 b : s.method_26218(world, p).method_1090()) out.add(b.method_989(bx, by, bz));
                }
        return out;
    }

    private static double clip(List<class_238> solids, class_238 box, double d, int axis) {
        for (class_238 s : solids) {
            boolean overlapX = axis == 0 || (s.field_1320 > box.field_1323 && s.field_1323 < box.field_1320);
            boolean overlapY = axis == 1 || (s.field_1325 > box.field_1322 && s.field_1322 < box.field_1325);
            boolean overlapZ = axis == 2 || (s.field_1324 > box.field_1321 && s.field_1321 < box.field_1324);
            if (!overlapX || !overlapY || !overlapZ) continue;
            double sMin = axis == 0 ? s.field_1323 : axis == 1 ? s.field_1322 : s.field_1321;
            double sMax = axis == 0 ? s.field_1320 : axis == 1 ? s.field_1325 : s.field_1324;
            double bMin = axis == 0 ? box.field_1323 : axis == 1 ? box.field_1322 : box.field_1321;
            double bMax = axis == 0 ? box.field_1320 : axis == 1 ? box.field_1325 : box.field_1324;
            if (d > 0 && sMin >= bMax - 1e-7) d = Math.min(d, sMin - bMax);
            else if (d < 0 && sMax <= bMin + 1e-7) d = Math.max(d, sMax - bMin);
        }
        return d;
    }

    /** handleFallDamage: nothing for a plain entity. */
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) { return false; }
    public int method_5850() { return 3; } // getSafeFallDistance

    // ---- ticking ----
    public void method_5773() { method_5670(); } // tick

    /** baseTick: water contact, fire and freezing. */
    public void method_5670() {
        field_5982 = yaw;
        field_6004 = pitch;
        touchingWater = world.method_8316(method_24515()).method_15767(class_3486.field_15517);
        if (fireTicks > 0) {
            if (fireTicks % 20 == 0 && !method_5753()) method_5643(world.method_48963().method_48794(), 1.0f);
            // Fire-immune entities also lose only one fire tick per tick here, while Minecraft
            // takes four from them.
            fireTicks--;
            if (touchingWater) fireTicks = -1;
        }
        if (!inPowderSnow && frozenTicks > 0) frozenTicks = Math.max(0, frozenTicks - 2);
    }

    /** tickRiding: ticks as a passenger and follows the vehicle. */
    public void method_5842() {
        method_18799(class_243.field_1353);
        method_5773();
        if (method_5765()) vehicle.method_24201(this);
    }

    // ---- riding ----
    public class_1297 method_5854() { return vehicle; } // getVehicle
    public boolean method_5765() { return vehicle != null; } // hasVehicle
    public List<class_1297> method_5685() { return passengers; } // getPassengerList
    public boolean method_5782() { return !passengers.isEmpty(); } // hasPassengers
    public class_1297 method_31483() { return passengers.isEmpty() ? null : passengers.get(0); } // getFirstPassenger
    protected boolean method_48921() { return true; } // couldAcceptPassenger
    protected boolean method_5818(class_1297 passenger) { return passengers.isEmpty(); } // canAddPassenger
    public boolean method_5804(class_1297 vehicle) { return method_5873(vehicle, false); } // startRiding

    public boolean method_5873(class_1297 vehicle, boolean force) { // startRiding
        // Unlike Minecraft, this does not refuse a vehicle that already rides on this entity
        // further up the chain, and it skips couldAcceptPassenger when force is set.
        if (vehicle == this.vehicle || vehicle == this) return false;
        if (!force && (!vehicle.method_48921() || !vehicle.method_5818(this))) return false;
        if (method_5765()) method_5848();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void method_5848() { // stopRiding
        if (vehicle != null) {
            class_1297 v = vehicle;
            vehicle = null;
            v.passengers.remove(this);
        }
    }

    public void method_5772() { for (class_1297 p : new ArrayList<>(passengers)) p.method_5848(); } // removeAllPassengers

    /** updatePassengerPosition: the passenger sits on the vehicle at its mounted height. */
    public void method_24201(class_1297 passenger) {
        if (method_5626(passenger)) passenger.method_5814(x, y + method_5621() + passenger.method_5678(), z);
    }
    public boolean method_5626(class_1297 passenger) { return passengers.contains(passenger); } // hasPassenger
    public double method_5621() { return method_17682() * 0.75; } // getMountedHeightOffset
    public double method_5678() { return 0.0; } // getHeightOffset

    // ---- state ----
    public boolean method_31481() { return removed; } // isRemoved
    public void method_31472() { method_5650(class_1297.class_5529.field_26999); } // discard
    public void method_5768() { method_5650(class_1297.class_5529.field_26998); } // kill
    /**
     * Every reason makes the entity leave its vehicle here, and no reason is recorded, whereas
     * Minecraft keeps the ride for reasons that do not destroy the entity.
     */
    public void method_5650(class_1297.class_5529 reason) { // remove
        removed = true;
        method_5772();
        method_5848();
    }
    public boolean method_5805() { return !removed; } // isAlive
    /**
     * True here while not removed, whereas Minecraft's base entity returns false and leaves
     * hittability to subclasses such as living entities.
     */
    public boolean method_5863() { return !removed; } // canHit
    public boolean method_7325() { return false; } // isSpectator
    public boolean method_5715() { return sneaking; } // isSneaking
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; } // setSneaking
    public boolean method_18276() { return sneaking; } // isInSneakingPose
    public boolean method_5799() { return touchingWater; } // isTouchingWater
    /**
     * Uses the same flag as touchingWater here, while Minecraft tracks separately whether the eyes
     * are under water.
     */
    public boolean method_5869() { return touchingWater; } // isSubmergedInWater
    public boolean method_5822() { return true; } // canUsePortals
    public boolean method_5753() { return type.method_19946(); } // isFireImmune
    public void method_20803(int ticks) { fireTicks = ticks; } // setFireTicks
    public int method_20802() { return fireTicks; } // getFireTicks
    public int method_32312() { return frozenTicks; } // getFrozenTicks
    public void method_32317(int ticks) { frozenTicks = ticks; } // setFrozenTicks
    /**
     * Always true here, while Minecraft excludes entity types in its freeze-immune tag.
     */
    public boolean method_32316() { return true; } // canFreeze
    public void method_32319(boolean inPowderSnow) { this.inPowderSnow = inPowderSnow; } // setInPowderSnow
    public int method_5669() { return air; } // getAir
    public void method_5855(int air) { this.air = air; } // setAir
    public int method_5748() { return 300; } // getMaxAir

    public boolean method_5643(class_1282 source, float amount) { return false; } // damage
    public Iterable<class_1799> method_5661() { return List.of(); } // getArmorItems
    public void method_5673(class_1304 slot, class_1799 stack) { } // equipStack
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interact

    /**
     * Plays nothing here, unlike Minecraft, which plays the sound at the entity unless it is
     * silent.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) { } // playSound

    // ---- NBT ----
    /** getSavedEntityId: the type id, unless the type is not saved (players). */
    public final String method_5653() {
        return type.method_5893() ? String.valueOf(class_1299.method_5890(type)) : null;
    }

    public boolean method_5662(class_2487 nbt) { // saveNbt
        String id = method_5653();
        // Any removal blocks saving here, while Minecraft still saves entities removed for a
        // reason that keeps them, such as unloading.
        if (removed || id == null) return false;
        nbt.method_10582("id", id);
        method_5647(nbt);
        return true;
    }

    public class_2487 method_5647(class_2487 nbt) { // writeNbt
        nbt.putList("Pos", List.of(x, y, z));
        nbt.putList("Motion", List.of(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        nbt.putList("Rotation", List.of(yaw, pitch));
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10569("Air", air);
        nbt.method_10556("OnGround", onGround);
        nbt.method_10556("NoGravity", noGravity);
        // Stored as a string here, while Minecraft stores the UUID as an int array and also saves
        // fire ticks, which are left out here.
        nbt.method_10582("UUID", uuid.toString());
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) { // readNbt
        List<?> pos = nbt.getList("Pos");
        if (pos.size() == 3) method_5814((Double) pos.get(0), (Double) pos.get(1), (Double) pos.get(2));
        List<?> motion = nbt.getList("Motion");
        if (motion.size() == 3) method_18800((Double) motion.get(0), (Double) motion.get(1), (Double) motion.get(2));
        List<?> rotation = nbt.getList("Rotation");
        if (rotation.size() == 2) method_5710((Float) rotation.get(0), (Float) rotation.get(1));
        field_6017 = nbt.method_10583("FallDistance");
        air = nbt.method_10545("Air") ? nbt.method_10550("Air") : air;
        onGround = nbt.method_10577("OnGround");
        noGravity = nbt.method_10577("NoGravity");
        if (nbt.method_10545("UUID")) uuid = UUID.fromString(nbt.method_10558("UUID"));
        method_5749(nbt);
    }

    /** copyFrom: takes the other entity's saved data, keeping this entity's UUID. */
    public void method_5878(class_1297 original) {
        class_2487 nbt = original.method_5647(new class_2487());
        nbt.method_10551("Dimension");
        // Keeping this entity's UUID differs from Minecraft, whose copyFrom takes the original's
        // UUID through readNbt.
        UUID keep = uuid;
        method_5651(nbt);
        uuid = keep;
    }

    @Override public String toString() { return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]"; }

    /** Stand-in for Minecraft 1.20.1 entity.Entity.RemovalReason (class_5529). */
    public enum class_5529 {
        field_26998, // KILLED
        field_26999, // DISCARDED
        field_27000, // UNLOADED_TO_CHUNK
        field_27001, // UNLOADED_WITH_PLAYER
        field_27002; // CHANGED_DIMENSION
    }
}
