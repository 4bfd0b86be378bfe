package net.fabricmc.fabric.api.object.builder.v1.world.poi;

import com.google.common.collect.ImmutableSet;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4158;
import net.minecraft.class_7923;

/** Stand-in for Fabric API's PointOfInterestHelper: registers a POI type over every state of the blocks. */
public class PointOfInterestHelper {
    public static class_4158 register(class_2960 id, int ticketCount, int searchDistance, class_2248... blocks) {
        ImmutableSet.Builder<net.minecraft.class_2680> states = ImmutableSet.builder();
        for (class_2248 block : blocks) states.addAll(block.method_9595().method_11662());
        return class_2378.method_10230(class_7923.field_41128, id, new class_4158(states.build(), ticketCount, searchDistance));
    }
}
