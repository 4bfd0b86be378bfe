/*
 * Drives a ranged attack for a mob holding the laser pistol. Each tick it tracks how long the
 * target has been seen or unseen, then either chases the target or stops and strafes, depending on
 * squared distance. It charges the pistol and fires through the actor's method_7105. method_6269
 * sets an actor flag to true; method_6270 clears that flag, resets the sight counter and cooldown,
 * and calls method_6075 on the actor, so the next run starts fresh.
 */
package net.zenvalio.mobs;

import java.util.EnumSet;

import net.zenvalio.items.LaserPistol;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1603;
import net.minecraft.class_1675;

public class LaserPistolAttackGoal<T extends class_1308 & class_1603> extends class_1352 {
    private final T actor;
    private final double speed;
    private int attackInterval;
    private final float squaredRange;
    /**
     * At -1 the first decrement in method_6268 gives -2, which is at or below zero, so the first
     * shot is not delayed.
     */
    private int cooldown = -1;
    /**
     * Positive values count consecutive ticks with the target in sight; negative values count
     * consecutive ticks without it.
     */
    private int targetSeeingTicker;
    private boolean movingToLeft;
    private boolean backward;
    /**
     * Stays at -1 while out of range or not yet seen long enough, which turns strafing off.
     */
    private int combatTicks = -1;

    public LaserPistolAttackGoal(T actor, double speed, int attackInterval, float range) {
        this.actor = actor;
        this.speed = speed;
        this.attackInterval = attackInterval;
        // Stored squared so it can be compared directly with the value from method_5649. A range
        // of 8 gives 64, so a target 7 blocks away (49) counts as in range.
        this.squaredRange = range * range;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    public void setAttackInterval(int attackInterval) {
        this.attackInterval = attackInterval;
    }

    public boolean method_6264() {
        return this.actor.method_5968() == null ? false : this.isHoldingLaser();
    }

    protected boolean isHoldingLaser() {
        return this.actor.method_24518(LaserPistol.LASER_PISTOL.get());
    }

    /**
     * Keeps running while there is a target or navigation is still going, but only for as long as
     * the pistol stays in hand.
     */
    public boolean method_6266() {
        return (this.method_6264() || !this.actor.method_5942().method_6357()) && this.isHoldingLaser();
    }

    @Override
    public void method_6269() {
        super.method_6269();
        this.actor.method_19540(true);
    }

    @Override
    public void method_6270() {
        super.method_6270();
        this.actor.method_19540(false);
        this.targetSeeingTicker = 0;
        this.cooldown = -1;
        this.actor.method_6075();
    }

    public void method_6268() {
        class_1309 livingEntity = this.actor.method_5968();
        if (livingEntity != null) {
            double distance = this.actor.method_5649(livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321());
            boolean targetSeen = this.actor.method_5985().method_6369(livingEntity);
            boolean wasSeen = this.targetSeeingTicker > 0;
            // Resets the counter whenever visibility flips, so it measures only the current
            // streak; after 25 seen ticks, a single unseen tick makes it -1.
            if (targetSeen != wasSeen) {
                this.targetSeeingTicker = 0;
            }

            if (targetSeen) {
                ++this.targetSeeingTicker;
            } else {
                --this.targetSeeingTicker;
            }

            // Once the target is within range and has been seen for at least 20 ticks, navigation
            // stops and combatTicks advances. Otherwise the mob paths toward the target at speed.
            if (!(distance > this.squaredRange) && this.targetSeeingTicker >= 20) {
                this.actor.method_5942().method_6340();
                ++this.combatTicks;
            } else {
                this.actor.method_5942().method_6335(livingEntity, speed);
                this.combatTicks = -1;
            }

            // After every 20 ticks of in-range combat, each strafe direction flips independently
            // with a 30% chance, then the count restarts from 0.
            if (this.combatTicks >= 20) {
                if (this.actor.method_6051().method_43057() < 0.3) {
                    this.movingToLeft = !this.movingToLeft;
                }

                if (this.actor.method_6051().method_43057() < 0.3) {
                    this.backward = !this.backward;
                }

                this.combatTicks = 0;
            }

            if (this.combatTicks > -1) {
                // With a range of 8, a squared distance above 48 (about 6.9 blocks) forces forward
                // movement and one below 16 (4 blocks) forces backing off. Between those bands the
                // last choice is kept.
                if (distance > this.squaredRange * 0.75F) {
                    this.backward = false;
                } else if (distance < this.squaredRange * 0.25F) {
                    this.backward = true;
                }

                this.actor.method_5962().method_6243(this.backward ? -0.5F : 0.5F, this.movingToLeft ? 0.5F : -0.5F);
                this.actor.method_5951(livingEntity, 30.0F, 30.0F);
            } else {
                this.actor.method_5988().method_6226(livingEntity, 30.0F, 30.0F);
            }

            // While the item is in use: if the target has been unseen for more than 60 ticks, the
            // use is cancelled. If the target is in sight, the mob fires after 20 ticks of use and
            // the cooldown is set to attackInterval.
            if (this.actor.method_6115()) {
                if (!targetSeen && this.targetSeeingTicker < -60) {
                    this.actor.method_6075();
                } else if (targetSeen) {
                    int pullTicks = this.actor.method_6048();
                    if (pullTicks >= 20) {
                        this.actor.method_6075();
                        this.actor.method_7105(livingEntity, LaserPistol.getPullProgress(pullTicks));
                        this.cooldown = this.attackInterval;
                    }
                }
            } else if (--this.cooldown <= 0 && this.targetSeeingTicker >= -60) {
                this.actor.method_6019(class_1675.method_18812(this.actor, LaserPistol.LASER_PISTOL.get()));
            }

        }
    }
}
