/*
 * Defines a stronger pirate that, once hurt, runs a one-time sequence of sounds and summons driven
 * by its tick. method_5643 sets angry. From then on method_5773 advances timer every tick, plays
 * sounds at set values and calls summon_help at others. summon_help picks a random spot within 20
 * blocks, scans down for ground and spawns an armed SpacePirate there, limited by
 * SummonChargesLeft. timer only ever grows, so each case fires at most once.
 */
package net.zenvalio.mobs;

import net.zenvalio.items.LaserPistol;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1604;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_5617;
import net.minecraft.class_934;

public class SpacePirateCommander extends SpacePirate {

    public SpacePirateCommander(class_1299<? extends class_1604> entityType, class_1937 level) {
        super(entityType, level);
    }


    @Override
    public void method_5773() {
        // The sound triplet at 20, 22 and 24 repeats at 30, 32 and 34 with the same pitches.
        if (angry) {
            this.timer++;
            switch(this.timer) {
                case 20:
                method_5783(class_3417.field_18311.comp_349(), 1, 0.35f);
                break;
                case 22:
                method_5783(class_3417.field_18311.comp_349(), 1, 0.2f);
                break;
                case 24:
                method_5783(class_3417.field_18311.comp_349(), 1, 0.45f);
                break;

                case 30:
                method_5783(class_3417.field_18311.comp_349(), 1, 0.35f);
                break;
                case 32:
                method_5783(class_3417.field_18311.comp_349(), 1, 0.2f);
                break;
                case 34:
                method_5783(class_3417.field_18311.comp_349(), 1, 0.45f);
                break;

                // Case 50 continues into case 70, so tick 50 makes three summon attempts, tick 70
                // makes two and tick 90 makes one. That is six attempts at most, which fits within
                // the 8 charges.
                case 50:
                summon_help();
                case 70:
                summon_help();
                summon_help();
                break;

                case 90:
                summon_help();
                break;
            }
        }
        // The parent tick runs after the sequence step on every tick, whether or not the commander
        // is angry.
        super.method_5773();
    }
    @Override
    public boolean method_5643(class_1282 source, float amount) { // hurt
        // angry is set before the parent decides whether the hit counts, so any incoming hurt call
        // starts the sequence.
        angry = true;
        return super.method_5643(source, amount);
    }

    boolean angry = false;
    int timer = 0;
    int SummonChargesLeft = 8;
    /**
     * Each call spawns at most one pirate and uses a charge only when a spawn succeeds. Failed
     * attempts are simply lost.
     */
    void summon_help() {
        if (this.SummonChargesLeft > 0) {
            // method_43048(40) returns 0 to 39, so dx and dz fall in the range -20 to 19.
            int dx = -20 + this.method_37908().field_9229.method_43048(40);
            int dy = 10; // Start above and search downward for ground
            int dz = - 20 + this.method_37908().field_9229.method_43048(40);
            // The (int) cast truncates toward zero, so for negative coordinates the base position
            // shifts by up to one block.
            int px = (int)this.method_23317() + dx;
            int py = (int)this.method_23318() + dy;
            int pz = (int)this.method_23321() + dz;

            // The attempt goes ahead only if the block 10 above the chosen column is field_10124;
            // otherwise it ends without a spawn.
            if (method_37908().method_8320(new class_2338(px, py, pz)).method_26204() == class_2246.field_10124) {
                // Ray down
                int tries = 40;
                // Scans at most 40 blocks down and stops above y 1. The first block that is not
                // field_10124 counts as ground, and the pirate is centred on top of it.
                while(tries > 0 && py > 1) {
                    tries--;
                    py--;
                    class_2680 bs = method_37908().method_8320(new class_2338(px, py, pz));
                    if (bs.method_26204() != class_2246.field_10124) {
                        // Place
                        class_1297 pirate = SpacePirate.SPACE_PIRATE.get().method_5883(this.method_37908());
                        pirate.method_5673(class_1304.field_6173, new class_1799(LaserPistol.LASER_PISTOL.get()));
                        pirate.method_5641(px + 0.5, py + 1, pz+ 0.5, 0, 0);
                        this.method_37908().method_8649(pirate);
                        method_5783(class_3417.field_14915, 1, 0.5f);

                        // dir becomes the unit vector from the commander toward the spawn spot.
                        // Each of the 8 particles starts 1 block up, a random fraction r in [0,1)
                        // along dir, and moves along dir.
                        class_243 dir = this.method_19538().method_1020(new class_243(px, py+1, pz));
                        dir = dir.method_1029().method_1021(-1);

                        for (int pp = 0; pp < 8; pp++) {
                            double r = this.method_37908().field_9229.method_43058();
                            this.method_37908().method_8466(class_2398.field_11214, true, this.method_23317()+dir.method_10216()*r, this.method_23318()+1+dir.method_10214()*r, this.method_23321()+dir.method_10215()*r, dir.method_10216(), dir.method_10214(), dir.method_10215());
                        }
                        this.SummonChargesLeft--;
                        // Setting tries to zero ends the scan right after a spawn, so only one
                        // pirate appears per call.
                        tries = 0;
                    }
                }
                
                
            }
        }
    }

    /**
     * Renders the commander with the class_934 renderer and its own texture. The overloads cast
     * the broad entity types down, so each argument must really be a class_1604 or class_1308.
     */
    public static class SpacePirateCommanderRenderer extends class_934 {
        private static final class_2960 TEXTURE = new class_2960("zenvalio","textures/entity/space_pirate_commander.png");

        public SpacePirateCommanderRenderer(class_5617.class_5618 context) {
            super(context);
        }

        public class_2960 method_4092(class_1604 pillagerEntity) {
            return TEXTURE;
        }

        protected boolean method_4055(class_1309 entity) {
            return super.method_4071((class_1308)entity);
        }

        // Overloads taking the base entity types
        public class_2960 method_3931(class_1297 entity) {
            return this.method_4092((class_1604)entity);
        }
        protected boolean method_3921(class_1297 entity) {
            return super.method_4071((class_1308)entity);
        }
    }
}
