/*
 * A block that hands out ore to a player mining it by hand and otherwise describes itself. Using
 * it with a class_1810 item triggers method_6104 and a sound. The server then drops one item of
 * the ore that OreDepositConfig.retrieveAt reports for this position. It does so at most once per
 * 5000 ms per player, and only while the tool has more than 5 durability left. Using it with any
 * other item sends the player two chat lines naming the ore.
 */
package net.zenvalio.machines.factory;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.zenvalio.screens.Helper;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class SourceOreDepositBlock extends class_2248 {

    static final String id = "source_ore_deposit";

    /**
     * The block is registered once through this supplier, so one object, with its lastMined map,
     * serves every placed deposit.
     */
    public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS
            .register(SpaceDimensions.ID(id),
                    () -> new SourceOreDepositBlock(class_4970.class_2251.method_9637()
                            .method_31710(class_3620.field_16023)
                            .method_9629(26.7f, 1200.0f)
                            .method_9626(class_2498.field_11544)
                            .method_9634()));

    public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);

    /**
     * Calling it makes the JVM initialise this class, which runs the static registrations above.
     */
    public static void init() {
    }

    public SourceOreDepositBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @SuppressWarnings("deprecation")
    public class_2464 method_9604(class_2680 blockState) {
        return class_2464.field_11458;
    }

    // last manual mining time per player, in milliseconds
    private final Map<UUID, Long> lastMined = new HashMap<>();
    /**
     * Serves both as the damage per drop and as the threshold: a tool needs more than 5 durability
     * left, so 6 left allows one drop and leaves 1.
     */
    private final int durabilityPerDrop = 5;

    @SuppressWarnings("deprecation")
    public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player,
            class_1268 interactionHand, class_3965 blockHitResult
    ) {
        class_1799 tool = player.method_5998(interactionHand);
        int remainingDurability = tool.method_7936() - tool.method_7919();
        if (tool.method_7909() instanceof class_1810) {
            player.method_6104(interactionHand);

            level.method_43128(null, blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260(),
                    class_3417.field_26977, class_3419.field_15245,
                    1.0F, 1.0F);
        }

        // Drops, cooldown updates and chat lines happen only when field_9236 is false, while the
        // sound and method_6104 above run either way.
        if (!level.field_9236) {

            if (tool.method_7909() instanceof class_1810) {

                if (remainingDurability > durabilityPerDrop) {
                    UUID playerId = player.method_5667();
                    long currentTime = System.currentTimeMillis();
                    long lastTime = lastMined.getOrDefault(playerId, 0L);

                    // If a player's last drop was at 10000 ms, the next one is allowed from 15000
                    // ms. A player not yet in the map defaults to 0 and passes.
                    if (currentTime - lastTime >= 5000) {

                        OreDepositConfig.OreEntry ore = OreDepositConfig.retrieveAt(level, blockPos);
                        class_1799 drop = new class_1799(ModItems.GetItemByID(ore.ore));
                        method_9577(level, blockPos, drop);
                        level.method_43128(null, blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260(),
                                class_3417.field_26974, class_3419.field_15245,
                                1.0F, 1.0F);
                        // Recorded only after a successful drop, so attempts during the wait do
                        // not restart it.
                        lastMined.put(playerId, currentTime);
                        tool.method_7956(durabilityPerDrop, player,
                                p -> p.method_20236(interactionHand));
                    }
                }
            } else {

                // Looks up the same OreDepositConfig entry as the mining path, to name the
                // deposit.
                OreDepositConfig.OreEntry oe = OreDepositConfig.retrieveAt(level, blockPos);
                class_1792 oreitem = ModItems.GetItemByID(oe.ore);
                String quality = "";
                player.method_43496(
                        Helper.Literal("A §b" + quality + oreitem.method_7854().method_7964().getString()
                                .toLowerCase()
                                + "§b deposit."));
                player.method_43496(Helper.LiteralItalic("§7Right click with Pickaxe to mine manually."));
            }

        }

        // Every path returns field_21466, including a drop refused during the cooldown.
        return class_1269.field_21466;
    }

}
