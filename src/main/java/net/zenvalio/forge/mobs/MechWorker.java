/*
 * Defines a GeckoLib-animated pathfinding mob registered under "mech_worker", with its attribute
 * values, AI goals, sounds and animation choice. init hands the MECH_WORKER supplier and attrib to
 * EntityAttributeRegistry. The one animation controller added in registerControllers calls
 * predicate, which picks the walk or idle loop and plays the servo sound on a counter kept in
 * ani_tick. getFactory returns the AnimationFactory created with each instance.
 */
package net.zenvalio.forge.mobs;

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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class MechWorker extends PathfinderMob implements IAnimatable {

	/**
	 * The builder's numeric arguments and the "zenvalio:mech_worker" id are fixed at
	 * registration and shared by every MechWorker.
	 */
	public static RegistrySupplier<EntityType<MechWorker>> MECH_WORKER = AgapeSpaceMod.ENTITIES.register("mech_worker", () ->
			EntityType.Builder.m_20704_(MechWorker::new, MobCategory.MONSTER).m_20699_(0.55f, 1.25f).
					m_20717_(1).m_20702_(64).m_20712_("zenvalio:mech_worker")
	);

	/**
	 * MECH_WORKER::get is passed as a supplier, so the registered type is not read at this point.
	 */
	public static void init() {
		EntityAttributeRegistry.register(MECH_WORKER::get, MechWorker::attrib);
	}

	/**
	 * Starts from Monster.m_33035_() and sets five attributes by field name, e.g. f_22276_ to 30
	 * and f_22284_ to 6.0; it is package-private and is referenced only through init.
	 */
	static AttributeSupplier.Builder attrib() {
		return Monster.m_33035_().m_22268_(Attributes.f_22276_, 30).m_22268_(Attributes.f_22277_, 20).m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22281_, 2.0)
				.m_22268_(Attributes.f_22284_, 6.0);
	}

	private AnimationFactory factory = new AnimationFactory(this);

	/**
	 * Instances come from the MechWorker::new factory given to the builder above, so protected
	 * access is enough.
	 */
	protected MechWorker(EntityType<? extends PathfinderMob> entityType, Level level) {
		super(entityType, level);
		this.f_19811_ = true;
	}

	/**
	 * Counts predicate calls only while the moving branch runs; it is not reset when the mob
	 * stops, so the sound rhythm resumes where it left off.
	 */
	int ani_tick = 0;
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Above the 0.065 threshold, every 20th count plays AgapeSpaceMod.SOUND_EVENT_SERVO, and
		// counts that are multiples of 40 use pitch 1 while the others use 0.75; e.g. 20 gives
		// 0.75, 40 gives 1 and 60 gives 0.75.
		if (this.m_20184_().m_82553_() > 0.065) {
			ani_tick++;
			if (ani_tick % 20 == 0) {
				float pitch = ani_tick % 40 == 0 ? 1 : 0.75f;
				this.m_5496_(AgapeSpaceMod.SOUND_EVENT_SERVO, 1, pitch);
				// The reset is only checked on a multiple of 20, so the first count past 10000 to
				// trigger it is 10020, which plays pitch 0.75 (10020 % 40 is 20) and then restarts
				// from 0.
				if (ani_tick > 10000) ani_tick = 0;
			}
			// A fresh AnimationBuilder is set on every call; the walk and idle names both loop.
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.mech_worker.walk", true));
		} else {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.mech_worker.idle", true));
		}

		// Returning CONTINUE in both branches keeps the controller running whether the mob moves
		// or not.
		return PlayState.CONTINUE;
	}

	public void registerControllers(AnimationData data) {
		// The controller named "controller" with a transition length of 0 drives every animation
		// of this mob through predicate.
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Added after the superclass goals with the keys 4, 8 and 9: melee attack at speed 0.5,
		// random strolling at 0.6, and looking at players within 3.0.
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 0.5, false));
		this.f_21345_.m_25352_(8, new RandomStrollGoal(this, 0.6));
		this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
	}

	@Nullable
	protected SoundEvent m_7975_(DamageSource damageSource) {
		// The same SoundEvents.f_11704_ is returned whatever the damage source.
		return SoundEvents.f_11704_;
	}

	/**
	 * Returns the same servo sound that predicate plays while walking.
	 */
	protected SoundEvent m_7515_() {
		return AgapeSpaceMod.SOUND_EVENT_SERVO;
	}
}
