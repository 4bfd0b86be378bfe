/*
 * Creates the mod's sound events from "zenvalio" identifiers as static fields, wraps the two music
 * events in holders to build MUSIC_COSMO and MUSIC_OCEAN, and defines MachineHumSound for a
 * ControlBlock.ControlBlockEntity. Static order matters: each event is built from the identifier
 * above it, each holder from an event, and each music definition from a holder. MachineHumSound
 * takes its position from the entity's block position. On each method_16896 call it either follows
 * that position or ends itself through method_24876.
 */
package net.zenvalio;

import net.zenvalio.machines.factory.ControlBlock;
import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5195;
import net.minecraft.class_6880;

// This class is responsible for loading in all the sounds used in the mod, and
// providing public static fields for local sounds and music tracks
public class ModSounds {

    /**
     * The body is empty, but calling it still triggers class initialization, so every identifier,
     * event, holder and music definition below is created at that point.
     */
    public static void init() {    }

    public static final class_2960 SOUND_LAUNCH = new class_2960("zenvalio","launch");
    /**
     * Each event is created from the identifier just above it. Its name must match a sound defined
     * under the "zenvalio" namespace.
     */
    public static class_3414 SOUND_EVENT_LAUNCH = class_3414.method_47908(SOUND_LAUNCH);

    public static final class_2960 SOUND_BEAM = new class_2960("zenvalio","beam");
    public static class_3414 SOUND_EVENT_BEAM = class_3414.method_47908(SOUND_BEAM);

    public static final class_2960 SOUND_HOVER = new class_2960("zenvalio","hover");
    public static class_3414 SOUND_EVENT_HOVER = class_3414.method_47908(SOUND_HOVER);

    public static final class_2960 SOUND_ROBOCAT = new class_2960("zenvalio","robocat");
    public static class_3414 SOUND_EVENT_ROBOCAT = class_3414.method_47908(SOUND_ROBOCAT);

    public static final class_2960 SOUND_ZAP = new class_2960("zenvalio","zap");
    public static class_3414 SOUND_EVENT_ZAP = class_3414.method_47908(SOUND_ZAP);

    public static final class_2960 SOUND_VOOM = new class_2960("zenvalio","voom");
    public static class_3414 SOUND_EVENT_VOOM = class_3414.method_47908(SOUND_VOOM);
    public static final class_2960 SOUND_LOW_VOOM = new class_2960("zenvalio","low_voom");
    public static class_3414 SOUND_EVENT_LOW_VOOM = class_3414.method_47908(SOUND_LOW_VOOM);

    public static final class_2960 SOUND_HUM = new class_2960("zenvalio","hum");
    public static class_3414 SOUND_EVENT_HUM = class_3414.method_47908(SOUND_HUM);

    public static final class_2960 SOUND_SERVO = new class_2960("zenvalio","servo");
    public static class_3414 SOUND_EVENT_SERVO = class_3414.method_47908(SOUND_SERVO);

    public static final class_2960 SOUND_RIFLE_PEW = new class_2960("zenvalio","rifle_pew");
    public static class_3414 SOUND_EVENT_RIFLE_PEW = class_3414.method_47908(SOUND_RIFLE_PEW);

    public static final class_2960 SOUND_ELECTRIC_NOPE = new class_2960("zenvalio","electric_nope");
    public static class_3414 SOUND_EVENT_ELECTRIC_NOPE = class_3414.method_47908(SOUND_ELECTRIC_NOPE);

    public static final class_2960 SOUND_ACTIVATE = new class_2960("zenvalio","activate");
    public static class_3414 SOUND_EVENT_ACTIVATE = class_3414.method_47908(SOUND_ACTIVATE);

    public static final class_2960 SOUND_STARSHIP = new class_2960("zenvalio","starship_engine");
    public static class_3414 SOUND_EVENT_STARSHIP = class_3414.method_47908(SOUND_STARSHIP);

    // Records
    public static final class_2960 DISC_LOG_1 = new class_2960("zenvalio","eagle_landing");
    public static class_3414 SOUND_EVENT_DISC_LOG_1 = class_3414.method_47908(DISC_LOG_1);

    // Music
    public static final class_2960 SPACE_MUSIC_1 = new class_2960("zenvalio","space_music_1");
    public static class_3414 SOUND_EVENT_SPACE_MUSIC_1 = class_3414.method_47908(SPACE_MUSIC_1);
    public static final class_2960 SPACE_MUSIC_2 = new class_2960("zenvalio","space_music_2");
    public static class_3414 SOUND_EVENT_SPACE_MUSIC_2 = class_3414.method_47908(SPACE_MUSIC_2);

    // holders
    static class_6880<class_3414> hSOUND_EVENT_SPACE_MUSIC_1 = class_6880.method_40223(SOUND_EVENT_SPACE_MUSIC_1);
    /**
     * Holders must come after the events they wrap; if declared earlier they would wrap null,
     * because the event fields would not be set yet.
     */
    static class_6880<class_3414> hSOUND_EVENT_SPACE_MUSIC_2 = class_6880.method_40223(SOUND_EVENT_SPACE_MUSIC_2);

    /**
     * The two int arguments evaluate to 6000 (60 * 20 * 5) and 12000 (120 * 20 * 5). MUSIC_OCEAN
     * uses the same pair, so the two definitions differ only in their holder.
     */
    public static final class_5195 MUSIC_COSMO = new class_5195(hSOUND_EVENT_SPACE_MUSIC_1,
            60 * 20 * 5,120 * 20 *5, false);

    public static final class_5195 MUSIC_OCEAN = new class_5195(hSOUND_EVENT_SPACE_MUSIC_2,
            60 * 20 * 5,120 * 20 *5, false);

    // This is a sound that is playing for a Control Block
    public static class MachineHumSound extends class_1101 {
        private final ControlBlock.ControlBlockEntity be;

        public MachineHumSound(ControlBlock.ControlBlockEntity be) {
            super(SOUND_EVENT_HUM, class_3419.field_15245, class_1113.method_43221());
            this.be = be;
            this.field_5446 = true;
            this.field_5451 = 0;
            // field_5442 starts at 0.6F, the same value method_16896 assigns while the machine is
            // active.
            this.field_5442 = 0.6F;
            this.field_5441 = 1.0F;
            // Each integer coordinate of be.method_11016() is offset by 0.5, so a block at 10, 64,
            // -3 gives 10.5, 64.5, -2.5.
            this.field_5439 = be.method_11016().method_10263() + 0.5D;
            this.field_5450 = be.method_11016().method_10264() + 0.5D;
            this.field_5449 = be.method_11016().method_10260() + 0.5D;
        }

        @Override
        public void method_16896() {
            // The sound stays alive only while be.method_11015() is false and runningSound is
            // above zero. If either test fails, it goes to method_24876.
            if (!be.method_11015() && isMachineActive()) {
                this.field_5439 = be.method_11016().method_10263() + 0.5D;
                this.field_5450 = be.method_11016().method_10264() + 0.5D;
                this.field_5449 = be.method_11016().method_10260() + 0.5D;
                this.field_5442 = isMachineActive() ? 0.6F : 0.0F;
            } else {
                this.method_24876();
            }
        }

        /**
         * Lets other code end the sound with the same method_24876 call the else branch uses,
         * without waiting for the next method_16896.
         */
        public void _stop() {
            this.method_24876();
        }

        private boolean isMachineActive() {
            // The test is strictly greater than zero, so a runningSound of exactly 0.0f, or any
            // negative value, counts as inactive.
            return be.runningSound > 0.0f;
        }
    }
}
