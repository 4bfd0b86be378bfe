/*
 * Adds a custom EnderMan subclass and registers its entity type with AgapeSpaceMod.ENTITIES under
 * "holo_ender". createAttributes supplies the attribute builder that init() passes to
 * EntityAttributeRegistry. init() only passes HOLO_ENDER::get, so the registration on 21 must
 * already exist when it runs. Its goal setup skips the parent's goals and adds only two looking
 * goals.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class HoloEnder extends EnderMan {

   /**
    * The lambda defers building the type until the registry asks for it. HoloEnder::new matches
    * the (EntityType, Level) constructor below.
    */
   public static final RegistrySupplier<EntityType<HoloEnder>> HOLO_ENDER = AgapeSpaceMod.ENTITIES.register("holo_ender", () -> EntityType.Builder.m_20704_(HoloEnder::new ,MobCategory.MONSTER)
         .m_20699_(0.5f, 2.0f)
         .m_20717_(1)
         .m_20702_(64)
         .m_20712_("zenvalio:holo_ender"));

   public HoloEnder(EntityType<? extends EnderMan> type, Level world) {
      super(type, world);
   }

   public static void init() {
      EntityAttributeRegistry.register(HOLO_ENDER::get, HoloEnder::createAttributes);
   }

   /**
    * super is not called, so only these two goals are added to f_21345_. Both sit at priority 8.
    */
   protected void m_8099_() {
      this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
      this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
   }

   /**
    * Returns a fixed 10.0f whatever the entity's state.
    */
   @Override
   public float m_6134_(){return 10.0f;}

   /**
    * Starts from Monster.m_33035_() and overrides five values. The builder is returned unbuilt,
    * for init() to hand to the registry.
    */
   public static AttributeSupplier.Builder createAttributes() {
      return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 50000.0)
            .m_22268_(Attributes.f_22277_, 20.0)
            .m_22268_(Attributes.f_22279_, 0.0)
            .m_22268_(Attributes.f_22281_, 4.0)
            .m_22268_(Attributes.f_22284_, 800);
   }

}
