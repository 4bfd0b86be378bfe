/*
 * Mimics the game's living entity: health from registered default attributes, hurt cooldown,
 * status effects, drowning, hand and armor items, item use and simple movement, with several of
 * the game's rules simplified.
 */
package net.minecraft;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.20.1 entity.LivingEntity (class_1309): health from the type's default
 * attributes, damage and death, status effects, air under water, equipment, item use, and the
 * basic movement (gravity, drag, collisions).
 */
public abstract class class_1309 extends class_1297 {
    private final class_5132 attributes;
    private final Map<class_1320, Double> baseValues = new HashMap<>();
    private final Map<class_1291, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private float health;
    public int field_6213; // deathTime
    public int field_6235; // hurtTime
    public int field_6008; // timeUntilRegen
    protected float field_6253; // lastDamageTaken
    public float field_6220, field_6241, field_6259; // prevBodyYaw, headYaw, prevHeadYaw
    public float field_6283; // bodyYaw
    public final class_8080 field_42108 = new class_8080(); // limbAnimator
    protected boolean field_6282; // jumping
    public float field_6250, field_6212, field_6227; // forwardSpeed, upwardSpeed, sidewaysSpeed
    protected class_1799 field_6277 = class_1799.field_8037; // activeItemStack
    protected int field_6222; // itemUseTimeLeft
    private class_1268 activeHand = class_1268.field_5808;
    private boolean dead;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 registered = EntityAttributeRegistry.get(type);
        this.attributes = registered != null ? registered : method_26827().method_26866();
        this.health = method_6063();
    }

    /** createLivingAttributes */
    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724);
    }

    /** getAttributeValue: the base value set on this entity, else the type's default, else the attribute's default. */
    public double method_26825(class_1320 attribute) {
        Double v = baseValues.get(attribute);
        if (v != null) return v;
        return attributes.method_27310(attribute) ? attributes.method_26864(attribute) : attribute.method_6169();
    }
    public void setAttributeBaseValue(class_1320 attribute, double value) { baseValues.put(attribute, value); }

    public float method_6063() { return (float) method_26825(class_5134.field_23716); } // getMaxHealth
    public float method_6032() { return health; } // getHealth
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); } // setHealth
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); } // heal
    public boolean method_29504() { return health <= 0; } // isDead
    @Override public boolean method_5805() { return !method_31481() && health > 0; } // isAlive
    public class_5819 method_6051() { return field_5974; } // getRandom

    /** damage: lowers health unless blocked by a raised shield or within the hurt cooldown; death at zero. */
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_29504()) return false;
        if (source.method_48791().comp_349().msgId().equals("inFire") && method_5753()) return false;
        // Any raised shield stops damage from an attacker, whatever the direction or how long it
        // has been raised; the game blocks only from the front and only after about five ticks of
        // raising.
        if (amount > 0 && method_6039() && source.method_5529() != null) return false;
        if (field_6008 > 10) {
            if (amount <= field_6253) return false;
            float extra = amount - field_6253;
            field_6253 = amount;
            amount = extra;
        } else {
            field_6253 = amount;
            field_6008 = 20;
            field_6235 = 10;
        }
        // Armor, enchantments and resistance do not lower the amount in this stub, unlike the
        // game.
        method_6033(health - amount);
        if (health <= 0) method_6078(source);
        return true;
    }

    /** onDeath */
    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
    }

    @Override public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) { // handleFallDamage
        int damage = (int) Math.ceil((fallDistance - method_5850()) * damageMultiplier);
        if (damage <= 0) return false;
        method_5643(method_37908().method_48963().method_48830(), damage);
        return true;
    }

    @Override public int method_5850() { return 3; }

    // ---- status effects ----
    public Map<class_1291, class_1293> method_6088() { return activeStatusEffects; } // getActiveStatusEffects
    public boolean method_6059(class_1291 effect) { return activeStatusEffects.containsKey(effect); } // hasStatusEffect
    public class_1293 method_6112(class_1291 effect) { return activeStatusEffects.get(effect); } // getStatusEffect
    public boolean method_6092(class_1293 effect) { return method_37083(effect, null); } // addStatusEffect
    public boolean method_37083(class_1293 effect, class_1297 source) { // addStatusEffect
        class_1293 existing = activeStatusEffects.get(effect.method_5579());
        if (existing == null) {
            activeStatusEffects.put(effect.method_5579(), effect);
            effect.method_5579().method_5555(this, null, effect.method_5578());
            return true;
        }
        return existing.method_5590(effect);
    }
    public boolean method_6012() { boolean any = !activeStatusEffects.isEmpty(); activeStatusEffects.clear(); return any; } // clearStatusEffects

    /** tickStatusEffects: each effect applies and counts down; expired ones go. */
    protected void method_6027() {
        for (class_1291 type : new ArrayList<>(activeStatusEffects.keySet())) {
            class_1293 instance = activeStatusEffects.get(type);
            // Expired effects are only removed from the map; the game also calls the effect's
            // removal hook, which takes back its attribute modifiers.
            if (instance != null && !instance.method_5585(this, () -> { })) activeStatusEffects.remove(type);
        }
    }

    public boolean method_6094() { return false; } // canBreatheInWater

    // ---- equipment ----
    public abstract Iterable<class_1799> method_5661(); // getArmorItems
    public abstract class_1799 method_6118(class_1304 slot); // getEquippedStack
    @Override public abstract void method_5673(class_1304 slot, class_1799 stack); // equipStack

    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); } // getStackInHand
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); } // setStackInHand
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); } // getMainHandStack
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); } // getOffHandStack
    public boolean method_24518(class_1792 item) { return method_6047().method_31574(item) || method_6079().method_31574(item); } // isHolding
    public void method_30127() { } // swapHandStacks (not used by the stand-in)
    public void method_6104(class_1268 hand) { } // swingHand
    public void method_20236(class_1268 hand) { } // sendToolBreakStatus

    // ---- item use ----
    public void method_6019(class_1268 hand) { // setCurrentHand
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        field_6277 = stack;
        field_6222 = stack.method_7909().method_7881(stack);
        activeHand = hand;
    }
    public boolean method_6115() { return !field_6277.method_7960(); } // isUsingItem
    public class_1799 method_6030() { return field_6277; } // getActiveItem
    public class_1268 method_6058() { return activeHand; } // getActiveHand
    public int method_6048() { return method_6115() ? field_6277.method_7909().method_7881(field_6277) - field_6222 : 0; } // getItemUseTime
    public void method_6075() { // stopUsingItem
        if (method_6115()) field_6277.method_7909().method_7840(field_6277, method_37908(), this, field_6222);
        method_6021();
    }
    public void method_6021() { field_6277 = class_1799.field_8037; field_6222 = 0; } // clearActiveItem
    public boolean method_6039() { // isBlocking
        return method_6115() && field_6277.method_7909() instanceof class_1819;
    }

    private void tickActiveItemStack() {
        if (!method_6115()) return;
        if (method_5998(activeHand) != field_6277) { method_6021(); return; }
        field_6277.method_7909().method_7852(method_37908(), this, field_6277, field_6222);
        if (--field_6222 <= 0) {
            class_1799 result = field_6277.method_7909().method_7861(field_6277, method_37908(), this);
            method_6122(activeHand, result);
            method_6021();
        }
    }

    // ---- sounds ----
    protected class_3414 method_6011(class_1282 source) { return null; } // getHurtSound
    protected class_3414 method_6002() { return null; } // getDeathSound

    // ---- ticking ----
    @Override public void method_5773() { // tick
        super.method_5773();
        tickActiveItemStack();
        if (field_6008 > 0) field_6008--;
        if (field_6235 > 0) field_6235--;
        int air = method_5669();
        if (method_5869() && !method_6094()) {
            method_5855(air - 1);
            if (method_5669() <= -20) {
                method_5855(0);
                method_5643(method_37908().method_48963().method_48830(), 2.0f);
            }
        } else if (air < method_5748()) {
            method_5855(Math.min(air + 4, method_5748()));
        }
        method_6027();
        if (method_29504()) {
            if (++field_6213 >= 20) method_5650(class_1297.class_5529.field_26998);
            return;
        }
        method_6007();
        field_6220 = field_6283;
        field_6259 = field_6241;
    }

    /** tickMovement: moves by the velocity unless riding. */
    public void method_6007() {
        if (method_5765()) return;
        // The speeds passed here are not used by travel in this stub, so inputs set by controls do
        // not move the entity; the game turns them into acceleration scaled by movement speed.
        method_6091(new class_243(field_6227, field_6212, field_6250));
    }

    /** travel: gravity, the move, then drag (air) and friction (ground). */
    public void method_6091(class_243 movementInput) {
        class_243 v = method_18798();
        if (!method_5740()) v = v.method_1031(0, -0.08, 0);
        method_18799(v);
        method_5784(class_1313.field_6308, method_18798());
        class_243 after = method_18798();
        // Ground friction uses a fixed slipperiness of 0.6 times 0.91; the game reads the block
        // below, so ice at 0.98 slides further.
        double friction = method_24828() ? 0.6 * 0.91 : 0.91;
        method_18800(after.field_1352 * friction, after.field_1351 * 0.98, after.field_1350 * friction);
    }

    @Override protected void method_5652(class_2487 nbt) { // writeCustomDataToNbt
        nbt.method_10548("Health", health);
        List<class_2487> effects = new ArrayList<>();
        for (class_1293 e : activeStatusEffects.values()) {
            class_2487 c = new class_2487();
            c.method_10582("Id", String.valueOf(class_7923.field_41174.method_10221(e.method_5579())));
            c.method_10569("Duration", e.method_5584());
            c.method_10569("Amplifier", e.method_5578());
            effects.add(c);
        }
        nbt.putList("ActiveEffects", effects);
    }

    @Override protected void method_5749(class_2487 nbt) { // readCustomDataFromNbt
        if (nbt.method_10545("Health")) health = nbt.method_10583("Health");
        for (Object o : nbt.getList("ActiveEffects")) {
            class_2487 c = (class_2487) o;
            class_1291 type = class_7923.field_41174.method_10223(new class_2960(c.method_10558("Id")));
            if (type != null) activeStatusEffects.put(type, new class_1293(type, c.method_10550("Duration"), c.method_10550("Amplifier")));
        }
    }
}
