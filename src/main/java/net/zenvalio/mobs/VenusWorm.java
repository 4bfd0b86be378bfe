/*
 * Defines a mob that hops between blocks and attacks players. Each time m_8119_ runs, a sine of
 * f_19797_ opens a gate that counts down _wait_travel. When the count reaches zero,
 * move_to_new_block runs a bounded breadth-first search and teleports the mob to a random matching
 * spot. The goals set up in m_8099_ pick a player within 4 blocks vertically, turn toward it, and
 * either strike it up close or shoot fireball volleys. canSpawn2 limits spawning by chance and by
 * the block underneath.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class VenusWorm extends Mob {

   /**
    * Protected, yet usable by the VenusWorm::new reference on 122 because that reference sits
    * inside the class.
    */
   protected VenusWorm(EntityType<? extends Mob> entityType, Level level) {
      super(entityType, level);
   }

   /**
    * Built the same way as the HoloEnder type, with 0.8f, 0.8f as the first pair. The field is
    * static but not final.
    */
   public static RegistrySupplier<EntityType<VenusWorm>> VENUS_WORM = AgapeSpaceMod.ENTITIES.register("venus_worm", () -> EntityType.Builder.m_20704_(VenusWorm::new ,MobCategory.MONSTER)
         .m_20699_(0.8f, 0.8f)
         .m_20717_(1)
         .m_20702_(64)
         .m_20712_("zenvalio:venus_worm"));

   /**
    * Must run after VENUS_WORM is assigned, since it passes VENUS_WORM::get.
    */
   public static void init() {
      EntityAttributeRegistry.register(VENUS_WORM::get, VenusWorm::createAttributes);
   }

   public static AttributeSupplier.Builder createAttributes() {
      return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 10.0d)
            .m_22268_(Attributes.f_22277_, 20.0)
            .m_22268_(Attributes.f_22279_, 0.4d)
            .m_22268_(Attributes.f_22281_, 4.0)
            .m_22268_(Attributes.f_22284_, 4);
   }


   /**
    * Overwritten on every m_8119_ call and read only by the gate below, so its value lives for one
    * call.
    */
   public float t = 1.0f;
   @Override
   public void m_8119_(){
      super.m_8119_();
      // The sine is doubled, with negatives clamped to 0 and the top capped at 0.75. For example,
      // f_19797_ = 0 gives t = 0 (gate open), and f_19797_ = 10 gives 2·sin(1) ≈ 1.68, capped to
      // 0.75. The gate stays open while sin(0.1·f_19797_) < 0.05, which is about 32 of every 63
      // counts.
      t = (float) Math.min(0.75f, Math.max(Math.sin(f_19797_ * 0.1f) * 2.0f, 0.0f));
      if (t < 0.1f){
         // The countdown advances only while the gate is open, so a wait of 50 takes roughly twice
         // that many counts of f_19797_.
         if (_wait_travel > 0){
            _wait_travel--;
         }
         else{
            move_to_new_block();
         }
      }
   }

   /**
    * Set when the object is created, to a value from 50 to 149, so the first hop also waits.
    */
   int _wait_travel = this.f_19853_.f_46441_.nextInt(100) + 50;

   /**
    * Six (x, y, z) offset triples, read three at a time on 177: ±x, ±z, then ±y, which are the six
    * face neighbours.
    */
   static int[] NTABLE = new int[] {1, 0, 0, -1, 0, 0, 0, 0, 1, 0, 0, -1, 0, 1, 0, 0, -1, 0};

   /**
    * Spreads from the block at op.m_7495_() through face neighbours of the same Block as that
    * start block. A neighbour becomes a candidate only when the block above it passes m_60795_.
    * The start block itself is never a candidate. If no candidate is found, the next try comes 10
    * counts later.
    */
   void move_to_new_block(){
      BlockPos op = this.m_142538_();
      Block bstart = this.f_19853_.m_8055_(op.m_7495_()).m_60734_();
      HashSet<BlockPos> sandblocks = new HashSet<BlockPos>();
      LinkedList<BlockPos> validblocks = new LinkedList<BlockPos>();
      LinkedList<BlockPos> current = new LinkedList<BlockPos>();
      HashSet<BlockPos> excluded = new HashSet<BlockPos>();

      // BFS
      current.add(op.m_7495_());
      int combobreaker = 0;
      // remain caps the search at 256 dequeued blocks, keeping the cost per hop bounded however
      // large a patch of one block type is.
      for(int remain = 256; remain > 0 && current.size()>0; remain--){
         BlockPos next = current.getFirst();
         current.removeFirst();
         sandblocks.add(next);
         for(int i=0; i<6; ++i){
            BlockPos neighbor = next.m_142082_(NTABLE[i*3 + 0], NTABLE[i*3 + 1], NTABLE[i*3 + 2]);
            // These three checks stop a position from being queued twice. current.contains scans
            // the list linearly.
            if (!sandblocks.contains(neighbor) && !excluded.contains(neighbor) && !current.contains(neighbor)){
               BlockState nextState = this.f_19853_.m_8055_(neighbor);
               Block nextBlock = nextState.m_60734_();
               if (nextBlock == bstart){ // Valid destination
                  current.add(neighbor);
                  // Neighbours that fail this check are still queued, so the search can cross
                  // covered blocks to reach open ones further away.
                  if (this.f_19853_.m_8055_(neighbor.m_7494_()).m_60795_()){
                     validblocks.add(neighbor);
                  }
               }
            }
         }
         combobreaker++;
         if (combobreaker > 2000){
            remain = 0;
         }
      }
      if (validblocks.size() > 0){
         BlockPos vp = validblocks.get(this.f_19853_.f_46441_.nextInt(validblocks.size()));
         // Centres the mob on top of the chosen block. For example, vp (10, 64, -3) gives (10.5,
         // 65, -2.5).
         this.m_6021_(vp.m_123341_() + 0.5f, vp.m_123342_() + 1, vp.m_123343_() + 0.5f);
         // The next hop waits 50 to 149 counts, the same range as the first.
         _wait_travel = 50 + this.f_19853_.f_46441_.nextInt(100);
      }
      else {
         _wait_travel = 10;
      }
   }


   // modded Ghast goals
   static class LookAtTargetGoal extends Goal {
      private final VenusWorm worm;

      /**
       * Claims only the LOOK flag. It turns the mob toward its current target, or along its
       * velocity when it has none.
       */
      public LookAtTargetGoal(VenusWorm worm) {
         this.worm = worm;
         this.m_7021_(EnumSet.of(Flag.LOOK));
      }

      /**
       * Always willing to start, so it runs whenever no higher-priority goal holds LOOK.
       */
      @Override
      public boolean m_8036_() {
         return true;
      }

      /**
       * Returning true makes m_8037_ run every tick rather than on alternate ticks.
       */
      public boolean m_183429_() {
         return true;
      }

      @Override
      public void m_8037_() {
         if (this.worm.m_5448_() == null) {
            // The angle is atan2(x, z), negated and converted from radians to degrees. A velocity
            // of (1, 0, 0) gives atan2(1, 0) = π/2, so yaw is -90. A zero velocity gives a yaw of
            // 0.
            Vec3 vec3d = this.worm.m_20184_();
            this.worm.m_146922_(-((float)Math.atan2(vec3d.f_82479_, vec3d.f_82481_)) * 57.295776F);
            // f_20883_ is kept equal to the yaw just set.
            this.worm.f_20883_ = this.worm.m_146908_();
         } else     {
            LivingEntity livingEntity = this.worm.m_5448_();
            double range = 64.0D;
            // 4096 is 64 squared, so the mob only turns toward targets within 64 blocks. The local
            // range variable is not used.
            if (livingEntity.m_20280_(this.worm) < 4096.0D){
               double dx = livingEntity.m_20185_() - this.worm.m_20185_();
               double dz = livingEntity.m_20189_() - this.worm.m_20189_();
               this.worm.m_146922_(-((float)Math.atan2(dx, dz)) * 57.295776F);
               this.worm.f_20883_ = this.worm.m_146908_();
            }
         }
      }
   }
   /**
    * Runs while the target passes m_6084_ and m_6779_. Each tick it either strikes the target
    * within 2 blocks or manages a volley. In a volley, the first trigger fires nothing and sets a
    * 60-tick wind-up. Triggers 2, 3 and 4 each fire one fireball, 6 ticks apart. Trigger 5 fires
    * nothing, sets a 100-tick pause and resets the count to 0.
    */
   static class ShootFireballGoal extends Goal {
      private final VenusWorm worm;
      private int fireballsFired;
      /**
       * Starts at 0 and goes negative while idle. It is shared by the strike (20 ticks) and the
       * volley cooldowns.
       */
      private int fireballCooldown;
      private int targetNotVisibleTicks;

      public ShootFireballGoal(VenusWorm worm) {
         this.worm = worm;
         this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
      }

      @Override
      public boolean m_8036_() {
         LivingEntity livingEntity = this.worm.m_5448_();
         return livingEntity != null && livingEntity.m_6084_() && this.worm.m_6779_(livingEntity);
      }

      /**
       * Resets only the shot count. A leftover cooldown still applies the next time the goal
       * starts.
       */
      public void m_8056_() {
         this.fireballsFired = 0;
      }

      @Override
      public void m_8041_(){
         this.targetNotVisibleTicks = 0;
      }

      @Override
      public boolean m_183429_() {
         // Makes m_8037_ run every tick, so the cooldowns count in real ticks.
         return true;
      }

      @Override
      public void m_8037_(){
         // Decrements before the null check, so the cooldown keeps draining even when there is no
         // target.
         this.fireballCooldown--;
         LivingEntity livingEntity = this.worm.m_5448_();
         if (livingEntity == null){ return; }
         boolean canSee = this.worm.m_21574_().m_148306_(livingEntity);
         this.targetNotVisibleTicks = canSee ? 0 : this.targetNotVisibleTicks + 1;

         double distSqr = worm.m_20280_(livingEntity);
         // A squared distance under 4 means within 2 blocks. This branch acts only while the
         // target is visible.
         if (distSqr < 4.0D) {  // Close Enough to give a good whackin!
            if (!canSee){ return; }
            if (this.fireballCooldown <= 0) {
               this.fireballCooldown = 20;
               this.worm.m_7327_(livingEntity);
            }
            // Passes the target's position and a speed of 1.0 to m_21566_().m_6849_ on every
            // visible close tick, not just on strike ticks.
            this.worm.m_21566_().m_6849_(livingEntity.m_20185_(),livingEntity.m_20186_(), livingEntity.m_20189_(), 1.0D);
         } else {
            // within follow range and visible: shoot fireballs
            if (distSqr < this.getFollowRange() * this.getFollowRange() && canSee) {
               double dx = livingEntity.m_20185_() - this.worm.m_20185_();
               double dy = livingEntity.m_20227_(0.5D) - this.worm.m_20227_(0.5D);
               double dz = livingEntity.m_20189_() - this.worm.m_20189_();
               if (this.fireballCooldown <= 0) {
                  ++this.fireballsFired;
                  if (this.fireballsFired == 1) {
                     this.fireballCooldown = 60;
                  }
                  else if (this.fireballsFired <= 4) { this.fireballCooldown = 6; }
                  else {
                     this.fireballCooldown = 100;
                     this.fireballsFired = 0;
                  }
                  // This also rules out trigger 5, because fireballsFired was reset to 0 just
                  // above.
                  if (this.fireballsFired > 1) {
                     // The spread scales with the square root of the distance. For example,
                     // distSqr 100 gives distance 10, so spread = √10 × 0.5 ≈ 1.58. Only dx and dz
                     // are jittered.
                     double spread = Math.sqrt(Math.sqrt(distSqr)) * 0.5D;
                     if (!this.worm.m_20067_()) {
                     }

                     for (int shotIndex = 0; shotIndex < 1; ++shotIndex) {
                        SmallFireball smallFireballEntity = new SmallFireball(this.worm.f_19853_, this.worm, dx + this.worm.m_21187_().nextGaussian() * spread, dy, dz + this.worm.m_21187_().nextGaussian() * spread);
                        // Keeps the fireball's x and z but lifts it to 0.5 above the mob's
                        // m_20227_(0.5D) height.
                        smallFireballEntity.m_20248_(smallFireballEntity.m_20185_(), this.worm.m_20227_(0.5D) + 0.5D, smallFireballEntity.m_20189_());
                        this.worm.f_19853_.m_7967_(smallFireballEntity);
                     }
                  }
               }
               // Runs on every in-range visible tick, whether or not a shot fired.
               this.worm.m_21563_().m_24960_(livingEntity, 10.0F, 10.0F);
            } else if (this.targetNotVisibleTicks < 5) { }
         }

         super.m_8037_();
      }

      /**
       * Read live from the attribute, so a change to f_22277_ changes the shooting radius.
       */
      private double getFollowRange() { return this.worm.m_21133_(Attributes.f_22277_); }
   }

   @Override
   protected void m_8099_() {
      this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
      this.f_21345_.m_25352_(7, new VenusWorm.LookAtTargetGoal(this));
      this.f_21345_.m_25352_(2, new VenusWorm.ShootFireballGoal(this));
      // The predicate rejects players more than 4 blocks above or below. With the mob at y 64, a
      // player at 68 passes and one at 68.5 does not.
      this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, 10, true, false, (player) -> {
         return Math.abs(player.m_20186_() - this.m_20186_()) <= 4.0D;
      }));
   }

   /**
    * Passes about 1 in 50 calls. Even then, it needs VENUS_REGOLITH directly below pos, unless
    * spawnReason is SPAWNER. SPAWNER skips only the block check, not the random roll.
    */
   public static <T extends Mob> boolean canSpawn2(EntityType<T> entityType, ServerLevelAccessor world, MobSpawnType spawnReason, BlockPos pos, Random random) {
      boolean valid = true;
      if (random.nextInt(50) == 0 && valid) {
         BlockPos below = pos.m_7495_();
         return world.m_8055_(below).m_60734_() == AgapeSpaceMod.VENUS_REGOLITH.get() || spawnReason == MobSpawnType.SPAWNER;
      } else {
         return false;
      }
   }
}
