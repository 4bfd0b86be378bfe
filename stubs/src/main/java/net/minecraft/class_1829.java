/*
 * Unlike the game, hits and mining never wear this sword down, and its damage and speed make no
 * attack attributes.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1 item.SwordItem (class_1829). */
public class class_1829 extends class_1792 {
    private final float attackDamage;

    public class_1829(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(settings.method_7895(material.method_8025()));
        this.attackDamage = attackDamage + material.method_8028();
    }

}
