package net.minecraft;

import com.google.common.collect.ImmutableSet;

import java.util.function.Predicate;

/** Stand-in for Minecraft 1.20.1 village.VillagerProfession (class_3852). */
public class class_3852 {
    public static final class_3852 field_17051 = class_2378.method_10230(class_7923.field_41195, new class_2960("none"), // NONE
            new class_3852("none", e -> false, e -> false, ImmutableSet.of(), ImmutableSet.of(), null));
    private final String id;
    private final Predicate<class_6880<class_4158>> heldWorkstation, acquirableWorkstation;
    private final ImmutableSet<class_1792> gatherableItems;
    private final ImmutableSet<class_2248> secondaryJobSites;
    private final class_3414 workSound;

    public class_3852(String id, Predicate<class_6880<class_4158>> heldWorkstation, Predicate<class_6880<class_4158>> acquirableWorkstation,
                      ImmutableSet<class_1792> gatherableItems, ImmutableSet<class_2248> secondaryJobSites, class_3414 workSound) {
        this.id = id;
        this.heldWorkstation = heldWorkstation;
        this.acquirableWorkstation = acquirableWorkstation;
        this.gatherableItems = gatherableItems;
        this.secondaryJobSites = secondaryJobSites;
        this.workSound = workSound;
    }

    public String comp_818() { return id; } // id
    public class_3414 comp_823() { return workSound; } // workSound

    @Override public String toString() { return id; }
}
