/*
 * Defines the space pirate on top of class_1604 and registers both it and the commander type, each
 * with its own attribute builder. Goal setup adds a LaserPistolAttackGoal at priority 3, and that
 * goal calls method_7105 when a charge completes. method_7105 fires an instant beam: it ray-casts
 * along the look direction, lets a player's shield absorb the hit, damages anything else it hits,
 * and plays sounds and draws particles at the impact. New pirates get the pistol through
 * method_5964, and the nested renderer gives them a fixed texture.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModSounds;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.LaserPistol;
import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1604;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_934;

public class SpacePirate extends class_1604 {

    public SpacePirate(class_1299<? extends class_1604> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * Both entity types are registered from this class's static fields, so loading SpacePirate
     * registers the commander as well. Both types use a 0.75 by 1.75 size.
     */
    public static RegistrySupplier<class_1299<SpacePirate>> SPACE_PIRATE = 
    SpaceDimensions.ENTITIES.register(SpaceDimensions.ID("space_pirate"),
     () -> class_1299.class_1300.method_5903(SpacePirate::new, class_1311.field_6302)
    .method_17687(0.75f, 1.75f)
    .method_27300(1)
    .method_27299(64)
    .method_5905("zenvalio:space_pirate")
    );

    public static RegistrySupplier<class_1299<SpacePirateCommander>> SPACE_PIRATE_COMMANDER = 
    SpaceDimensions.ENTITIES.register(SpaceDimensions.ID("space_pirate_commander"),
     () -> class_1299.class_1300.method_5903(SpacePirateCommander::new, class_1311.field_6302)
    .method_17687(0.75f, 1.75f)
    .method_27300(1)
    .method_27299(64)
    .method_5905("zenvalio:space_pirate_commander")
    );

    // Guards against registering the attributes twice
    static boolean loaded = false;
    /**
     * Binds both attribute builders in one place, so the commander receives its values only
     * through this init.
     */
    public static void init() {
        if (!loaded) {
            EntityAttributeRegistry.register(SPACE_PIRATE::get, SpacePirate::attrib);
            EntityAttributeRegistry.register(SPACE_PIRATE_COMMANDER::get, SpacePirate::attrib_commander);
            loaded = true;
        }
    }

    /**
     * Builds on the class_1588 base. Compared with the commander's builder below, the first,
     * second and fourth values are smaller: 16, 2 and 0.25 against 32, 3 and 0.35.
     */
    public static class_5132.class_5133 attrib() {
        return class_1588.method_26918()
        .method_26868(class_5134.field_23716, 16f)
        .method_26868(class_5134.field_23721, 2f)
        .method_26868(class_5134.field_23717, 20f)
        .method_26868(class_5134.field_23719, 0.25f)
        .method_26868(class_5134.field_23724, 4.0f)
        .method_26868(class_5134.field_23721, 2);
    }

    public static class_5132.class_5133 attrib_commander() {
        return class_1588.method_26918()
        .method_26868(class_5134.field_23716, 32f)
        .method_26868(class_5134.field_23721, 3f)
        .method_26868(class_5134.field_23717, 20f)
        .method_26868(class_5134.field_23719, 0.35)
        .method_26868(class_5134.field_23724, 4.0f);
    }
    @Override
    protected void method_5959() { // init goals
        super.method_5959();
        // Speed 1.0, a 5-tick cooldown after each shot, and a range of 8, which is 64 once squared
        // inside the goal.
        this.field_6201.method_6277(3, new LaserPistolAttackGoal<>(this, 1.0D, 5, 8.0F));
    }

    /**
     * Answers false for every squared distance, however far away the pirate is.
     */
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    /**
     * The pullProgress argument is not used, so every shot has the same effect. The search box is
     * the bounding box stretched 1000 blocks along the look vector and grown by 1 on each axis.
     * The predicate skips entities for which method_7325 is true and keeps those for which
     * method_5863 is true.
     */
    public void method_7105(class_1309 target, float pullProgress) {
        class_243 look = this.method_5828(1.0F);
        class_243 eyePos = this.method_5836(0.0F);
        class_238 box = this.method_5829().method_18804(look.method_1021(1000.0D)).method_1009(1.0D, 1.0D, 1.0D);
        class_3966 hit = class_1675.method_18075(this, eyePos, eyePos.method_1019(look.method_1021(1000.0D)), box, (entity) -> {
            return !entity.method_7325() && entity.method_5863();
        }, 1000.0D);
        // ff is 1.0, so the pitch is 1/(r*0.4+1.2)+0.5 with r in [0,1). That ranges from about
        // 1.33 at r=0 down toward 1.125.
        float ff = 20f / 20;

        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
         ModSounds.SOUND_EVENT_BEAM, class_3419.field_15254, 1.0F, 1.0F / (this.field_5974.method_43057() * 0.4F + 1.2F) + ff * 0.5F);

        boolean blocked = false;
        if (hit != null) {
            class_1297 targetEntity = hit.method_17782();
            if (targetEntity instanceof class_1657 player) {
                // Only defend if shield
                if (player.method_6039() && (player.method_6030().method_7909() instanceof class_1819)) {
                    class_1799 shield = player.method_6030();
                    // Apply durability to the shield unless it has a reflective coat
                    if (!(shield.method_7985() && shield.method_7969().method_10577("reflective_coat"))) {
                        int damage = 16;
                        // Each blocked shot costs 16 durability. The callback passes the player's
                        // method_6058 hand to method_20236.
                        shield.method_7956(damage, player, p -> p.method_20236(p.method_6058()));
                    }
                    
                    blocked = true;
                    this.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15150, player.method_5634(), 1.0F, 1);

                }
            }
            class_243 hitPos = hit.method_17784();

            // Apply damage if not blocked
            if (!blocked) {
                // Deals a flat 6 using the damage source from the world's method_48830.
                targetEntity.method_5643(this.method_37908().method_48963().method_48830(), 6.0f);
            }
            this.method_37908().method_43128(null, hitPos.field_1352, hitPos.field_1351, hitPos.field_1350,
                    ModSounds.SOUND_EVENT_BEAM, class_3419.field_15254, 1.0F, 
                    1.0f / (this.field_5974.method_43057() * 0.4F + 1.2F) + ff * 0.5F);

            LaserPistol.beam_hit_particles(hitPos, this.method_37908());
        } else {
            // On an entity miss, a separate 100-block ray cast picks the impact point. Only the
            // field_1332 result type draws particles, and no impact sound plays in this branch.
            class_239 hr = this.method_5745(100.0D, 0.0F, false);
            switch(hr.method_17783()) {
                case field_1332:
                    LaserPistol.beam_hit_particles(hr.method_17784(), this.method_37908());
                    break;
            }
        }
    }

    protected void method_5964(class_5819 randomSource, class_1266 difficultyInstance) {
        // Ignores both the random source and the difficulty, so every pirate set up through this
        // path holds a laser pistol.
        method_5673(class_1304.field_6173, new class_1799(LaserPistol.LASER_PISTOL.get()));
    }

    /**
     * Renders the pirate with the class_934 renderer and a fixed texture; the broad-type overloads
     * cast and forward exactly as in the other renderers.
     */
    public static class SpacePirateRenderer extends class_934 {
        private static final class_2960 TEXTURE = new class_2960("zenvalio","textures/entity/space_pirate.png");

        public SpacePirateRenderer(class_5617.class_5618 context) {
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
