/*
 * Refills the oxygen of a worn helmet from the stack the player uses. On use, the head-slot
 * stack's translation key must be in valid_chargables. Both stacks then get an "oxygen" compound
 * with an integer "level", and as much as fits under ITEM_MAX_STORAGE moves from the held stack to
 * the helmet, with a sound when anything moves. The tooltip shows the held stack's own level.
 */
package net.zenvalio.items;

import java.util.HashSet;
import java.util.List;

import net.zenvalio.screens.Helper;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;

import org.jetbrains.annotations.Nullable;

public class RechargeItem extends class_1792 {
    /**
     * Matched against the head-slot stack's translation key; a helmet not listed here is left
     * untouched.
     */
    public static HashSet<String> valid_chargables = new HashSet<>();

    static {
        valid_chargables.add("item.zenvalio.enviro_helmet");
        valid_chargables.add("item.zenvalio.cooling_helmet");
        valid_chargables.add("item.zenvalio.oxygen_tank");
        valid_chargables.add("item.zenvalio.enhanced_helmet");
        valid_chargables.add("item.zenvalio.reinforced_helmet");
    };

    /**
     * Limits only the helmet's level; the held stack's level is not capped here.
     */
    public static int ITEM_MAX_STORAGE = 1000;

    public RechargeItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 playerEntity, class_1268 hand) {
        class_1799 helmet = playerEntity.method_6118(class_1304.field_6169);
        if (helmet != null && valid_chargables.contains(helmet.method_7922())) {
            // Creates the "oxygen" compound when it is missing, so both stacks gain one on any use
            // with a listed helmet, even when nothing moves.
            class_2487 helmtag = helmet.method_7911("oxygen");
            class_1799 tank = playerEntity.method_5998(hand);
            class_2487 tanktag = tank.method_7911("oxygen");
            // make sure there is an oxygen segment in each, set to 0 if not.
            if (!helmtag.method_10545("level")) {
                helmtag.method_10569("level", 0);
            }
            if (!tanktag.method_10545("level")) {
                tanktag.method_10569("level", 0);
            }
            // amount the helmet needs to be charged
            int need = ITEM_MAX_STORAGE - helmtag.method_10550("level");
            // amount the tank has to use to charge it.
            int avail = tanktag.method_10550("level");
            // This is the maxiumum amount we can transfer in this operation
            int transfer = Integer.min(need, avail);
            // if there is something to transfer...
            if (transfer > 0) {
                // add to helmet, remove from tank.
                helmtag.method_10569("level", helmtag.method_10550("level") + transfer);
                // With the helmet at 700 and the held stack at 500, need is 300 and transfer 300,
                // leaving 1000 and 200. A helmet at 1000 or more gives a need of zero or less, so
                // nothing moves.
                tanktag.method_10569("level", tanktag.method_10550("level") - transfer);
                playerEntity.method_5783(class_3417.field_14726, 1.0F, 1.0F);
            }
        }
        return class_1271.method_22430(playerEntity.method_5998(hand));
    }

    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip,
            class_1836 tooltipContext) {
        class_2487 tag = stack.method_7911("oxygen");
        // No line is added when the level is missing or zero.
        if (!tag.method_10545("level"))
            return;
        int level = tag.method_10550("level");
        if (level > 0) {
            tooltip.add(Helper.Translate("Oxygen: " + level).method_27692(class_124.field_1075));
            return;
        }
    }
}
