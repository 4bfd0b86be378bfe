/*
 * Inherits no use action from the stub item, where the game's shield reports blocking while
 * raised.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1 item.ShieldItem (class_1819): raised while used. */
public class class_1819 extends class_1792 {
    public class_1819(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override public int method_7881(class_1799 stack) { return 72000; }
    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }
}
