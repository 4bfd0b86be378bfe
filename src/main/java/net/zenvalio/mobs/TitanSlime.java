/*
 * Defines a class_1621 variant with its own registration, attributes and spawn rule. When the
 * parent calls method_32319, the argument is always replaced with false. After the parent's spawn
 * setup, method_5943 forces the size to 1 or 2. canSpawn2 allows a spawn only when the difficulty
 * is not field_5801, the accessor is a class_5281, and a 1-in-40 roll succeeds; the final answer
 * then comes from method_20636.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.SpaceDimensions;
import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1315;
import net.minecraft.class_1588;
import net.minecraft.class_1621;
import net.minecraft.class_1923;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5281;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class TitanSlime extends class_1621 {
    public static RegistrySupplier<class_1299<TitanSlime>> TITAN_SLIME = SpaceDimensions.ENTITIES.register(SpaceDimensions.ID("titan_slime"), () -> 
    class_1299.class_1300.method_5903(TitanSlime::new, class_1311.field_6302)
    .method_17687(1f, 1f)
    .method_27300(1)
    .method_27299(64)
    .method_5905("zenvalio:titan_slime")
    );

    public TitanSlime(class_1299<? extends class_1621> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static void init() {
        EntityAttributeRegistry.register(TITAN_SLIME::get, TitanSlime::createAttributes);
    }

    /**
     * Builds on the class_1588 base; the fourth value, 0.15, is the smallest of the overrides.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 8)
                .method_26868(class_5134.field_23721, 2)
                .method_26868(class_5134.field_23717, 20)
                .method_26868(class_5134.field_23719, 0.15)
                .method_26868(class_5134.field_23721, 2.0);
    }

    @Override
    public void method_32319(boolean inPowderSnow) {
        // Whatever value the caller passes, the parent always receives false.
        super.method_32319(false);
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 spawnGroupData, @Nullable class_2487 entityNbt) {
        // populate
        int sizeIndex = 0;
        // method_43048(10) returns 0 to 9, and only 9 passes. That gives a 10% chance of size 2
        // (1<<1) and size 1 (1<<0) otherwise.
        if (this.field_5974.method_43048(10) > 8) sizeIndex++;
        int size = 1 << sizeIndex;
        // Set after the slime's own initialize, which rolls a size of its own.
        class_1315 data = super.method_5943(world, difficulty, spawnReason, spawnGroupData, entityNbt);
        // Overwrites the size the parent just rolled; true is passed as method_7161's second
        // argument.
        this.method_7161(size, true);
        return data;
    }

    public static boolean canSpawn2(class_1299<TitanSlime> entityType, class_1936 levelAccessor, class_3730 mobSpawnType, class_2338 blockPos, class_5819 random) {
        if (levelAccessor.method_8407() != class_1267.field_5801) {
            if (levelAccessor instanceof class_5281) {
                class_1923 chunkPos = new class_1923(blockPos);
                boolean chunkHasTicket = true;
                // chunkHasTicket is always true, so only the roll matters: method_43048(40)
                // returns 0 for one value in 40.
                if (random.method_43048(40) == 0 && chunkHasTicket) {
                    return method_20636(entityType, levelAccessor, mobSpawnType, blockPos, random);
                }
            }
        }
        // Reached whenever the difficulty, the accessor type or the roll check fails.
        return false;
    }
}
