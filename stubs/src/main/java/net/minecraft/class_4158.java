package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft 1.20.1 world.poi.PointOfInterestType (class_4158): the block states it covers. */
public class class_4158 {
    private final Set<class_2680> blockStates;
    private final int ticketCount, searchDistance;

    public class_4158(Set<class_2680> blockStates, int ticketCount, int searchDistance) {
        this.blockStates = blockStates;
        this.ticketCount = ticketCount;
        this.searchDistance = searchDistance;
    }

    public int comp_816() { return ticketCount; } // ticketCount
    public int comp_817() { return searchDistance; } // searchDistance
    public boolean method_26339(class_2680 state) { return blockStates.contains(state); } // contains
}
