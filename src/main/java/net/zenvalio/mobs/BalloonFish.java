/*
 * Defines a mob registered as zenvalio:balloon_fish whose one goal picks a new destination when
 * the move control has none, when it has arrived or when the target is too far off. The
 * destination is found by findAttractor near the closest block within 8 that passes
 * attractorPredicate. Failing that, it is a random offset, pushed up while field_6012 is below
 * 1000 and down after that. BFMoveControl then adds small steps to the motion toward that point
 * while canReach finds the way free. method_5773 turns the yaw toward where the entity has moved.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.EnumSet;
import java.util.Optional;
import java.util.function.Predicate;

import net.zenvalio.SpaceDimensions;
import net.minecraft.class_1299;
import net.minecraft.class_1307;
import net.minecraft.class_1311;
import net.minecraft.class_1333;
import net.minecraft.class_1335;
import net.minecraft.class_1352;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5819;

public class BalloonFish extends class_1307 {


    /**
     * Builds the type in a supplier handed to SpaceDimensions.ENTITIES, sized 1.0 by 0.5 through
     * method_17687. init passes this same supplier to EntityAttributeRegistry.
     */
    public static RegistrySupplier<class_1299<BalloonFish>> THIS_ENTITY_TYPE = SpaceDimensions.ENTITIES.register(SpaceDimensions.ID("balloon_fish"), () ->class_1299.class_1300.method_5903(BalloonFish::new, class_1311.field_6302).method_17687(1.0f, 0.5f).method_27300(1).method_27299(64).method_5905("zenvalio:balloon_fish"));

    protected BalloonFish(class_1299<? extends class_1307> entityType, class_1937 level) {
        super(entityType, level);
        // Replaces field_6207 with a BFMoveControl, whose method_6240 carries out the targets that
        // FlyRandomlyGoal sets.
        this.field_6207 = new BFMoveControl(this);
        this.field_6206 = new class_1333(this);
        // Accepts only block states whose method_26213 value is above zero.
        this.attractorPredicate = (blockState)->{return blockState.method_26213() > 0;};
    }

    public static void init(){
        EntityAttributeRegistry.register(THIS_ENTITY_TYPE, () -> BalloonFish.createAttributes());

    }

    /**
     * Starts from class_1588.method_26918() and sets five attributes to 8, 20, 0.5, 1 and 2; init
     * registers this builder for THIS_ENTITY_TYPE.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 8.0D)
                .method_26868(class_5134.field_23717, 20.0D)
                .method_26868(class_5134.field_23719, 0.5D)
                .method_26868(class_5134.field_23721, 1.0D)
                .method_26868(class_5134.field_23724, 2.0D);
    }


    /**
     * Set once in the constructor; FlyRandomlyGoal reads it directly and passes it to
     * findAttractor.
     */
    private final Predicate<class_2680> attractorPredicate;

    // Searches outward from the current position for the nearest block matching the predicate
    private Optional<class_2338> findAttractor(Predicate<class_2680> predicate, double maxDistance) {
        // Scans layer by layer and, within each layer, square rings of growing radius, returning
        // at the first cell that lies within maxDistance by method_19771 and passes the predicate;
        // empty means no such block.
        class_2338 blockPos = this.method_24515();
        class_2338.class_2339 mutableBlockPos = new class_2338.class_2339();
        int y = 0;
        // y runs 0, 1, -1, 2, -2 through the sign flips below; for maxDistance 8 that is -8 to 8,
        // so the probed height y - 1 starts with the block under the entity.
        while (y <= maxDistance){
            int x = 0;
            // x is the ring radius, from 0 to maxDistance - 1; at radius 0 only the entity's own
            // column is probed.
            while (x < maxDistance){
                int p = 0;
                while (p <= x){
                    int m;
                    // Rows strictly inside the ring need only their two edge cells, q = x and q =
                    // -x, while the outer rows p = ±x walk q from 0 outward. For x = 1 this yields
                    // the 8 cells around the centre.
                    if (p < x && p > -x) {
                        m = x;
                    } else {
                        m = 0;
                    }

                    int q = m;
                    while (q <= x){
                        mutableBlockPos.method_25504(blockPos, p, y - 1, q);
                        if (blockPos.method_19771(mutableBlockPos, maxDistance) && predicate.test(this.method_37908().method_8320(mutableBlockPos))) {
                            return Optional.of(mutableBlockPos);
                        }
                        // q steps 0, 1, -1, 2, -2 and so on, and stops once it passes x; p is
                        // stepped the same way below.
                        if (q > 0){
                            q = -q;
                        } else {
                            q = 1 - q;
                        }
                    }
                    if (p > 0){
                        p = -p;
                    } else {
                        p = 1 - p;
                    }
                }
                x++;
            }
            if (y > 0){
                y = -y;
            } else {
                y = 1 - y;
            }
        }
        return Optional.empty();
    }

    @Override
    protected void method_5959() {
        // FlyRandomlyGoal at priority 5 is the only goal added here, and super.method_5959 is not
        // called.
        this.field_6201.method_6277(5, new FlyRandomlyGoal(this));
    }


    /**
     * Gives the angle of (x, y) in degrees, using atan2 times 57.2957..., minus 90; for example
     * (0, 1) gives 90 - 90 = 0. It returns empty when both parts are within 1e-5 of zero, where no
     * angle exists.
     */
    protected Optional<Float> getTargetYaw(double x, double y) {
        if (Math.abs(y) > 1.0E-5f || Math.abs(x) > 1.0E-5f) {
            return Optional.of(Float.valueOf((float)(Math.atan2(y, x) * 57.2957763671875f) - 90.0f));
        }
        return Optional.empty();
    }

    /**
     * Linear blend: by 0 gives firstFloat and by 1 gives secondFloat; Lerp(0, 100, 0.05) = 5.
     */
    static float Lerp(float firstFloat, float secondFloat, float by) {
        return firstFloat * (1.0f - by) + secondFloat * by;
    }

    // Eases the yaw toward the heading taken from the last recorded position
    @Override
    public void method_5773() {
        super.method_5773();
        // The heading comes from the difference between lastpos and the current position, with the
        // x and z parts passed to getTargetYaw.
        class_243 target = this.lastpos.method_1020(this.method_19538());
        Optional<Float> targetYaw = this.getTargetYaw(target.field_1352, target.field_1350);
        if (targetYaw.isPresent()) {
            // Adding 90 undoes the -90 from getTargetYaw, and blending 5% per tick turns the yaw
            // gradually instead of snapping it; the second argument to method_5710 is always 0.
            float newYaw = Lerp(this.method_36454(), targetYaw.get().floatValue() + 90.0f, 0.05f);
            this.method_5710(newYaw, 0.0f);
            // lastpos moves only when a heading was found, so tiny moves keep measuring from the
            // same older point.
            this.lastpos = this.method_19538();
        }
    }

    /**
     * Starts at the origin, so the first tick measures against (0, 0, 0) rather than a real
     * earlier position.
     */
    class_243 lastpos = new class_243(0.0, 0.0, 0.0);


    /**
     * method_6266 returns false, so each run of this goal lasts just long enough for method_6269
     * to set one target; a new target is picked when method_6264 is true again.
     */
    static class FlyRandomlyGoal
            extends class_1352 {
        private final BalloonFish fish;

        public FlyRandomlyGoal(BalloonFish fish) {
            this.fish = fish;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            class_1335 moveControl = this.fish.method_5962();
            // Starts at once when the move control reports no target through method_6241.
            if (!moveControl.method_6241()) {
                return true;
            }
            double dx = moveControl.method_6236() - this.fish.method_23317();
            double dy = moveControl.method_6235() - this.fish.method_23318();
            double dz = moveControl.method_6237() - this.fish.method_23321();
            double distanceSq = dx * dx + dy * dy + dz * dz;
            // Otherwise it starts when the squared distance is below 1 (arrived) or above 3600,
            // which is more than 60 away.
            return distanceSq < 1.0 || distanceSq > 3600.0;
        }

        @Override
        public boolean method_6266() {
            return false;
        }

        @Override
        public void method_6269() {

            //Set the position to the optional block
            Optional<class_2338> blockpos = this.fish.findAttractor(this.fish.attractorPredicate, 8.0);
            // Aims at the block centre (+0.5 on each axis), shifted by (r * 2 - 1) * 2 per axis
            // for a fresh random r, and passes 0.025 as the fourth argument, a quarter of the 0.1
            // used when wandering.
            if (blockpos.isPresent()) {
                class_2338 apos = blockpos.get();

                class_5819 randomsource = this.fish.method_6051();
                this.fish.method_5962().method_6239(apos.method_10263() + 0.5 + (randomsource.method_43057() * 2.0f - 1.0f) * 2.0f, apos.method_10264() + 0.5 + (randomsource.method_43057() * 2.0f - 1.0f) * 2.0f, apos.method_10260() + 0.5 + (randomsource.method_43057() * 2.0f - 1.0f) * 2.0f, 0.025000000372529030);
                return;
            }



            //Move randomly if no attractor is found
            class_5819 randomsource = this.fish.method_6051();
            // Each axis offset is (r * 2 - 1) * 8 for a fresh random r, so r = 0.75 gives 4.
            class_243 dir = new class_243((randomsource.method_43057() * 2.0f - 1.0f) * 8.0f, (randomsource.method_43057() * 2.0f - 1.0f) * 8.0f, (randomsource.method_43057() * 2.0f - 1.0f) * 8.0f);

            // The counter decides the vertical bias: below 1000 it adds +4 to y and from then on
            // -4, so an offset of -2 at counter 500 gives y + 2.
            float floaty = (this.fish.field_6012 < 1000) ? 1.0f : -1.0f;
            double x = this.fish.method_23317() + dir.field_1352;
            double y = this.fish.method_23318() + dir.field_1351 + (floaty*4.0f);
            double z = this.fish.method_23321() + dir.field_1350;



            this.fish.method_5962().method_6239(x, y, z, 0.1);

        }
    }

    /**
     * Acts only while field_6374 is field_6378. At each check it either adds to the motion toward
     * the target (field_6370, field_6369, field_6367) or moves field_6374 to field_6377.
     */
    static class BFMoveControl extends class_1335 {
        private final BalloonFish fish;
        private int collisionCheckCooldown;

        public BFMoveControl(BalloonFish fish) {
            super(fish);
            this.fish = fish;
        }

        @Override
        public void method_6240() {
            if (this.field_6374 != class_1335.class_1336.field_6378) {
                return;
            }
            // Post-decrement: a cooldown of 0 passes, drops to -1, and adding method_43048(5) + 2
            // means the next check comes that many calls later, so a draw of 0 waits 2 calls.
            if (this.collisionCheckCooldown-- <= 0) {
                this.collisionCheckCooldown += this.fish.method_6051().method_43048(5) + 2;
                class_243 vec3 = new class_243(this.field_6370 - this.fish.method_23317(), this.field_6369 - this.fish.method_23318(), this.field_6367 - this.fish.method_23321());
                double distance = vec3.method_1033();
                // canReach returns true when the path is clear. In that case the fish is nudged
                // 0.1 per check along the unit direction; otherwise the move is dropped back to
                // the idle state.
                if (this.canReach(vec3 = vec3.method_1029(), (int)Math.ceil(distance))) {
                    // The nudges add up: each one is added to the current motion rather than
                    // replacing it, so speed builds over several checks.
                    this.fish.method_18799(this.fish.method_18798().method_1019(vec3.method_1021(0.1)));
                } else {
                    // Once field_6374 is no longer field_6378, the early return above skips every
                    // call until a new target is set.
                    this.field_6374 = class_1335.class_1336.field_6377;
                }
            }
        }

        /**
         * Slides the box from method_5829 one unit along direction steps - 1 times and fails at
         * the first position where method_8587 returns false. Distance 3.2 gives steps 4 and tests
         * offsets 1, 2 and 3; a distance of 1 or less tests nothing and returns true.
         */
        private boolean canReach(class_243 direction, int steps) {
            class_238 box = this.fish.method_5829();
            for (int i = 1; i < steps; ++i) {
                if (!this.fish.method_37908().method_8587(this.fish, box = box.method_997(direction))) {
                    return false;
                }
            }
            return true;
        }
    }

    public boolean method_5753() {
        return true;
    }


}
