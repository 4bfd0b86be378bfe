/*
 * Holds an item, a count and a tag that also carries the damage.
 */
package net.minecraft;

import java.util.Objects;
import java.util.function.Consumer;

/** Stand-in for Minecraft 1.20.1 item.ItemStack (class_1799): an item, a count and an optional NBT tag (damage lives in it). */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null); // EMPTY
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; } // getItem
    public boolean method_31574(class_1792 item) { return method_7909() == item; } // isOf
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; } // isEmpty
    public int method_7947() { return method_7960() ? 0 : count; } // getCount
    public void method_7939(int count) { this.count = count; } // setCount
    public void method_7933(int n) { count += n; } // increment
    public void method_7934(int n) { count -= n; } // decrement
    public int method_7914() { return method_7909().method_7882(); } // getMaxCount
    public boolean method_7946() { return method_7914() > 1 && !method_7963(); } // isStackable

    public class_1799 method_7972() { // copy
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10553();
        return copy;
    }
    public class_1799 method_46651(int count) { class_1799 c = method_7972(); if (!c.method_7960()) c.count = count; return c; } // copyWithCount
    public class_1799 method_7971(int amount) { // split
        int n = Math.min(amount, count);
        class_1799 part = method_46651(n);
        method_7934(n);
        return part;
    }

    public boolean method_7985() { return nbt != null && !nbt.method_33133(); } // hasNbt
    public class_2487 method_7969() { return nbt; } // getNbt
    public void method_7980(class_2487 nbt) { this.nbt = nbt; } // setNbt
    public class_2487 method_7948() { if (nbt == null) nbt = new class_2487(); return nbt; } // getOrCreateNbt
    public class_2487 method_7911(String key) { // getOrCreateSubNbt
        class_2487 root = method_7948();
        if (!root.method_10573(key, 10)) root.method_10566(key, new class_2487());
        return root.method_10562(key);
    }
    public class_2487 method_7941(String key) { return nbt != null && nbt.method_10573(key, 10) ? nbt.method_10562(key) : null; } // getSubNbt
    public void method_7983(String key) { if (nbt != null) nbt.method_10551(key); } // removeSubNbt

    public int method_7936() { return method_7909().method_7841(); } // getMaxDamage
    /**
     * Ignores an Unbreakable tag, which in the game makes the stack undamageable.
     */
    public boolean method_7963() { return !method_7960() && method_7936() > 0; } // isDamageable
    public boolean method_7986() { return method_7963() && method_7919() > 0; } // isDamaged
    public int method_7919() { return nbt == null ? 0 : nbt.method_10550("Damage"); } // getDamage
    public void method_7974(int damage) { method_7948().method_10569("Damage", Math.max(0, damage)); } // setDamage
    /** damage: adds damage; a stack worn out breaks (its count drops by one and the callback runs). */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        // Unlike the game, damage lands on the client too and Unbreaking never saves a point.
        if (!method_7963() || (entity instanceof class_1657 p && p.method_7337())) return;
        int damage = method_7919() + amount;
        method_7974(damage);
        if (damage >= method_7936()) {
            breakCallback.accept(entity);
            method_7934(1);
            method_7974(0);
        }
    }

    public String method_7922() { return method_7909().method_7866(this); } // getTranslationKey
    public class_2561 method_7964() { // getName
        class_2487 display = method_7941("display");
        // The name is read and written as plain text, where the game stores and parses it as JSON
        // text.
        if (display != null && display.method_10573("Name", 8)) return class_2561.method_43470(display.method_10558("Name"));
        return method_7909().method_7864(this);
    }
    public class_1799 method_7977(class_2561 name) { // setCustomName
        if (name == null) { class_2487 d = method_7941("display"); if (d != null) d.method_10551("Name"); }
        else method_7911("display").method_10582("Name", name.getString());
        return this;
    }
    /**
     * Only brackets are added, with no hover event or rarity colour as in the game.
     */
    public class_2561 method_7954() { return class_2561.method_43470("[").method_10852(method_7964()).method_27693("]"); } // toHoverableText

    /** writeNbt: {id, Count, tag}. */
    public class_2487 method_7953(class_2487 out) {
        out.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(method_7909())));
        out.method_10567("Count", (byte) method_7947());
        if (nbt != null) out.method_10566("tag", nbt.method_10553());
        return out;
    }
    public static class_1799 method_7915(class_2487 in) { // fromNbt
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(in.method_10558("id").isEmpty() ? "air" : in.method_10558("id")));
        class_1799 stack = new class_1799(item, in.method_10550("Count"));
        if (in.method_10573("tag", 10)) stack.nbt = in.method_10562("tag").method_10553();
        return stack;
    }

    /** canCombine: same item and same tag. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        // An empty tag counts as no tag here, while the game tells the two apart.
        return a.method_7909() == b.method_7909() && Objects.equals(a.nbt == null || a.nbt.method_33133() ? null : a.nbt, b.nbt == null || b.nbt.method_33133() ? null : b.nbt);
    }

    public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); } // useOnBlock
    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) { return method_7909().method_7836(world, user, hand); } // use

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
