package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Stand-in for Minecraft 1.20.1 server.world.ServerWorld (class_3218): ticks time, block entity tickers, random ticks and entities. */
public class class_3218 extends class_1937 implements class_5281 {
    public class_3218(class_1937.Storage storage) {
        super(storage, false);
    }

    @Override public class_3218 method_8410() { return this; } // toServerWorld
    @Override public long method_8412() { return storage.server.seed(); } // getSeed

    /** spawnParticles: sent to the players in the game; particles do nothing here, so it reaches none. */
    public int method_14199(class_2394 parameters, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) { return 0; }

    @SuppressWarnings("unchecked")
    @Override public List<class_3222> method_18456() { return (List<class_3222>) super.method_18456(); } // getPlayers

    /** tick */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        storage.time++;
        // The game advances the time of day only while the doDaylightCycle rule is on; this stub
        // reads no game rule.
        if (!storage.dimension.hasFixedTime()) storage.timeOfDay++;
        for (Map.Entry<class_2338, class_5558<class_2586>> e : new ArrayList<>(storage.tickers.entrySet())) {
            class_2586 be = storage.blockEntities.get(e.getKey());
            if (be == null || be.method_11015() || storage.tickers.get(e.getKey()) != e.getValue()) continue;
            e.getValue().tick(this, e.getKey(), be.method_11010(), be);
        }
        // Random ticks at the game's rate: three per 16x16x16 section per tick.
        for (Map.Entry<class_2338, class_2680> e : new ArrayList<>(storage.blocks.entrySet())) {
            // The rate here is fixed at 3, where the game reads it from the randomTickSpeed rule.
            if (e.getValue().method_26229() && field_9229.method_43048(4096) < 3 && method_8320(e.getKey()) == e.getValue())
                e.getValue().method_26204().method_9514(e.getValue(), this, e.getKey(), field_9229);
        }
        for (class_1297 entity : new ArrayList<>(storage.entities)) {
            if (entity.method_31481() || entity.method_5765()) continue;
            entity.field_6012++;
            entity.method_5773();
            for (class_1297 passenger : new ArrayList<>(entity.method_5685())) {
                if (!passenger.method_31481() && passenger.method_5854() == entity) {
                    passenger.field_6012++;
                    passenger.method_5842();
                }
            }
        }
        storage.entities.removeIf(class_1297::method_31481);
    }

    /** spawnEntityAndPassengers */
    public void method_30771(class_1297 entity) {
        method_8649(entity);
        for (class_1297 p : entity.method_5685()) method_30771(p);
    }
}
