/*
 * Defines a small mob registered as "space_mite" in the MONSTER category. Its only added goals are
 * a melee attack and retaliation against whatever hurt it. init links the entity type to
 * createAttributes, and m_6336_ reports one fixed MobType for every mite.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class SpaceMite extends PathfinderMob {

    public static RegistrySupplier<EntityType<SpaceMite>> SPACE_MITE =
    AgapeSpaceMod.ENTITIES.register("space_mite",() -> EntityType.Builder.m_20704_(SpaceMite::new, MobCategory.MONSTER)
        .m_20699_(1.0f, 0.5f)
        .m_20717_(1)
        .m_20702_(64)
        .m_20712_("zenvalio:space_mite")
    );

    public SpaceMite(EntityType<SpaceMite> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * SPACE_MITE::get is passed as a supplier, so the entity type is read only when the attribute
     * registry resolves it.
     */
    public static void init() {
        // Give the entity default attributes.
        EntityAttributeRegistry.register(SPACE_MITE::get, SpaceMite::createAttributes);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Melee at 0.5 speed (priority 4) chases the target that the hurt-by goal (priority 1)
        // sets once the mite has been hurt.
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 0.5, false));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]).m_26044_(new Class[0]));
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21642_;
    }

    /**
     * Builds on the Monster defaults and assigns fixed values to four distinct attributes.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 8.0).m_22268_(Attributes.f_22281_, 2.0).m_22268_(Attributes.f_22277_, 20.0).m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22281_, 2.0);
    }
    
}
