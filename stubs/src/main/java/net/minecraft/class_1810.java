/*
 * Attack damage and speed are ignored here, while the game turns them into attack attributes.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1 item.PickaxeItem (class_1810). */
public class class_1810 extends class_1792 {
    public class_1810(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(settings.method_7895(material.method_8025()));
    }
}
