/*
 * Defines only three of the game's tool materials, with durability and attack damage as in the
 * game.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1 item.ToolMaterials (class_1834). */
public enum class_1834 implements class_1832 {
    field_8927(250, 2.0f), // IRON
    field_8930(1561, 3.0f), // DIAMOND
    field_22033(2031, 4.0f); // NETHERITE

    private final int durability;
    private final float attackDamage;

    class_1834(int durability, float attackDamage) {
        this.durability = durability;
        this.attackDamage = attackDamage;
    }

    @Override public int method_8025() { return durability; }
    @Override public float method_8028() { return attackDamage; }
}
