/*
 * Defines a melee mob registered under the id "sentry" in the MONSTER category. init links its
 * attribute builder to that entity type. The goal set makes it target and chase players, wander,
 * and look at nearby players. It gives fixed attack answers for two specific entity types, plays
 * one hurt sound for every hit, and uses the mod's servo sound.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Sentry extends PathfinderMob {

    public static RegistrySupplier<EntityType<Sentry>> SENTRY =
        AgapeSpaceMod.ENTITIES.register("sentry",() -> EntityType.Builder.m_20704_(Sentry::new, MobCategory.MONSTER)
            .m_20699_(1.0f, 0.5f)
            .m_20717_(1)
            .m_20702_(64)
            .m_20712_("zenvalio:sentry")
        );

    /**
     * SENTRY::get is passed as a supplier, so the entity type is read only when the attribute
     * registry resolves it.
     */
    public static void init() {
        // Give the entity default attributes.
        EntityAttributeRegistry.register(SENTRY::get, Sentry::attrib);
    }

    protected Sentry(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from the Monster defaults and overrides five attributes; any attribute not set here
     * keeps its default.
     */
    static AttributeSupplier.Builder attrib() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 50.0)
            .m_22268_(Attributes.f_22277_, 20.0)
            .m_22268_(Attributes.f_22279_, 0.5)
            .m_22268_(Attributes.f_22281_, 4.0)
            .m_22268_(Attributes.f_22284_, 6.0);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Target selection runs in its own selector. Among the movement goals the lower number
        // wins, so melee at 0.5 speed (4) outranks wandering (8) and looking at players within 3
        // blocks (9).
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 0.5d, false));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, true));
        this.f_21345_.m_25352_(8, new RandomStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
    }

    @Override
    public boolean m_6549_(EntityType<?> type) {
        // Answers true for f_20532_ and false for f_20558_ before consulting the superclass, so
        // these two results hold whatever the inherited rule says.
        if (type == EntityType.f_20532_) {
            return true;
        }
        if (type == EntityType.f_20558_) {
            return false;
        }
        return super.m_6549_(type);
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11704_; 
    }

    /**
     * Every call returns the mod's servo sound.
     */
    protected SoundEvent m_7515_() {
        return AgapeSpaceMod.SOUND_EVENT_SERVO;
    }

}
