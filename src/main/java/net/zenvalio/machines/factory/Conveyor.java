/*
 * Defines three conveyor blocks (straight, right bend and left bend) that share one block entity
 * type holding a single one-slot stack. Each block state records a direction and a port value from
 * GetPort, which placement and every neighbour change recompute. Each tick the entity picks up
 * items lying on it, pulls one item from the block behind when empty, advances progress while
 * loaded, and pushes into an inventory ahead once progress passes 0.95. Every change goes through
 * method_5431, which calls sync to send position, progress and stack to nearby players, whose
 * packet handler updates the client copy that the renderer draws.
 */
package net.zenvalio.machines.factory;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.registries.RegistrySupplier;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.zenvalio.ModBlocks;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.TechConfig;
import net.zenvalio.items.ModItems;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2595;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class Conveyor extends class_2237 {
    private static final String id = "conveyor";
    private static final String id_bend = "conveyor_bend";
    private static final String id_bend_left = "conveyor_bend_left";
    /**
     * Holds GetPort's result: 0 for no inventory, 1 for one ahead, 2 for one behind, 3 for both;
     * the push in tick runs only for 1 or 3, and 2 or 3 lets tick pull even when the block behind
     * counts as busy.
     */
    private static final class_2758 PORT_CONNECTION = class_2758.method_11867("port_connection", 0, 3);

    /**
     * Calling this loads the class, which runs the static registrations below in order.
     */
    public static void init() {
    }

    //Register
    static RegistrySupplier<class_2248> CONVEYOR = CreateConveyorBlock(id);
    static RegistrySupplier<class_2248> CONVEYOR_BEND_RIGHT = CreateConveyorBlock(id_bend);
    static RegistrySupplier<class_2248> CONVEYOR_BEND_LEFT = CreateConveyorBlock(id_bend_left);

    /**
     * All three variants are built here with the same settings and differ only by registry name;
     * the entity constructor and tick tell them apart by comparing blocks with the suppliers. A
     * block item is registered under the same name.
     */
    public static RegistrySupplier<class_2248> CreateConveyorBlock(String name) {
        RegistrySupplier<class_2248> tBLOCK = ModBlocks.BLOCKS.register(new class_2960("zenvalio", name),
                () -> new Conveyor(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_22488()
                        .method_9629(.25f, .25f).method_9626(class_2498.field_27204)));
        ModItems.RegisterBlockItem(tBLOCK.get(), name);
        return tBLOCK;
    }

    /**
     * One block entity type serves all three blocks, so a bend gets a ConveyorEntity too.
     */
    public static final RegistrySupplier<class_2591<ConveyorEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(id,
            () -> class_2591.class_2592.method_20528(Conveyor.ConveyorEntity::new, CONVEYOR.get(), CONVEYOR_BEND_LEFT.get(), CONVEYOR_BEND_RIGHT.get()).method_11034(null));
    protected Conveyor(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043)); // Default state.
    }
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12481, PORT_CONNECTION);
    }
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is returned for every world, so tick runs on both sides; tick itself limits
        // pickup, pulling and sync to the server side where field_9236 is false.
        return type == THIS_ENTITY_TYPE.get() ? ConveyorEntity::tick:null;
    }
    /**
     * A flat box over the full footprint, six sixteenths of a block high, used for every state and
     * direction.
     */
    public static final class_265 SHAPE_CORE = class_2248.method_9541(0d, 0d, 0d, 16d, 6d, 16d);

    @Override
    public class_265 method_9530(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos, class_3726 collisionContext) {
        return SHAPE_CORE;
    }
    @Override // If the neighbor changes shape
    public class_2680 method_9559(class_2680 blockState, class_2350 direction, class_2680 neighborState, class_1936 levelAccessor, class_2338 blockPos, class_2338 neighborPos)
    {
        // The port is recomputed from the current neighbours with the existing direction, so
        // placing or breaking a chest beside a conveyor updates its state.
        Integer port = GetPort(levelAccessor,blockPos, blockState.method_11654(class_2741.field_12481));
        return super.method_9559(blockState,direction, neighborState,levelAccessor,blockPos,neighborPos).method_11657(PORT_CONNECTION, port);
    }

    @Nullable
    @Override // On block placed
    public class_2680 method_9605(class_1750 context) {
        // The direction comes from the placement context, and the port is worked out for that
        // direction before the state exists, so the first tick already sees the right value.
        return this.method_9564().method_11657(class_2741.field_12481, context.method_8042()).method_11657(PORT_CONNECTION, GetPort(context.method_8045(),context.method_8037(), context.method_8042()));
    }
    /**
     * Example: a chest in front and a furnace behind give 1, then 3. Conveyors, bends included,
     * are not counted as inventories.
     */
    private Integer GetPort(class_1936 level, class_2338 blockPos, class_2350 horizontalPlayerFacing){
        int val = 0;
        class_2338 facing = blockPos.method_10093(horizontalPlayerFacing);
        class_2680 bsFacing = level.method_8320(facing);
        class_2586 beFacing = level.method_8321(facing);
        // A neighbour counts only if its block entity implements class_1263 and its block is not a
        // Conveyor, so a conveyor ahead or behind always leaves its bit at 0.
        if (beFacing instanceof class_1263 && !(bsFacing.method_26204() instanceof Conveyor)){val = 1;}
        class_2338 opp = blockPos.method_10093(horizontalPlayerFacing.method_10153());
        class_2586 beOpp = level.method_8321(opp);
        class_2680 bsOpp = level.method_8320(opp);
        // The front is checked first, so val already holding 1 here becomes 3; otherwise a lone
        // inventory behind gives 2.
        if (beOpp instanceof class_1263 && !(bsOpp.method_26204() instanceof Conveyor)){if (val == 1){val = 3;}else {val = 2;}}
        return val;
    }
    @Nullable
    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {return new ConveyorEntity(blockPos, blockState);}
    @Override
    public class_2464 method_9604(class_2680 blockState) {return class_2464.field_11458;}
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the server drops an item; the client gets the same result without touching the
        // stack.
        if (!world.field_9236) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof ConveyorEntity c){
                if (c.itemset.isEmpty() || c.itemset.get(0).method_7960())
                    return class_1269.field_5812;
                // method_5434 takes one item out of slot 0 and already syncs the conveyor.
                class_1799 stack = c.method_5434(0, 1);
                // The dropped item entity is placed at the block's integer corner coordinates, not
                // its centre.
                world.method_8649(
                        new class_1542(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), stack));
                c.method_5431();
                world.method_8396(null, pos, class_3417.field_14770, class_3419.field_15245, 1f, 1f);
            }
        }

        return class_1269.field_5812;
    }
    public static class_2960 CONVEYOR_UPDATE_PACKET = SpaceDimensions.ID("conveyor_update_packet");
    public static class ConveyorEntity extends class_2586 implements class_1263 {
        protected class_2371<class_1799> itemset = class_2371.method_10211();
        public boolean is_covered = false;
        public ConveyorEntity(class_2338 pos, class_2680 state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
            // Exactly one slot, holding the empty stack; the rest of the class reads slot 0, and
            // the sync packet sends only that slot.
            itemset = class_2371.method_10213(1, class_1799.field_8037);
            // Any block other than the straight conveyor, so both bends, marks the entity covered;
            // the renderer then moves the item only half as far.
            if (state.method_26204() != CONVEYOR.get()){
                is_covered = true;
            }
        }
        /**
         * Runs from 0 towards 1 while an item is held and is reset to 0 whenever the slot is
         * empty; it is saved to NBT and sent in every sync packet.
         */
        public float progress = 0.0f;

        public static void register() {
            // Must run on the client before any update packet arrives, or the packets have no
            // handler.
            NetworkManager.registerReceiver(NetworkManager.Side.S2C, CONVEYOR_UPDATE_PACKET, ConveyorEntity::handleSyncPacket);
        }

        public static void handleSyncPacket(class_2540 buf, NetworkManager.PacketContext context) {
            // Fields are read in the order sendSyncPacket writes them: position, progress, then
            // stack.
            class_2338 pos = buf.method_10811();
            float progress = buf.readFloat();
            class_1799 contents = buf.method_10819();

            // The update is queued onto the game thread; if no ConveyorEntity is loaded at that
            // position on the client, the packet is dropped.
            context.queue(() -> {
                class_2586 blockEntity = class_310.method_1551().field_1687.method_8321(pos);
                if (blockEntity instanceof ConveyorEntity) {
                    ((ConveyorEntity) blockEntity).progress = progress;
                    ((ConveyorEntity) blockEntity).itemset.set(0,contents);
                }
            });
        }

        public void sendSyncPacket(class_3222 player) {
            // Only a server-side entity with a world sends; on the client this does nothing.
            if (this.field_11863 != null && !this.field_11863.field_9236) {
                class_2540 buf = new class_2540(Unpooled.buffer());
                buf.method_10807(this.method_11016());
                buf.writeFloat(this.progress);
                buf.method_10793(itemset.get(0));
                NetworkManager.sendToPlayer(player, CONVEYOR_UPDATE_PACKET, buf);
            }
        }
        public void sync() {
            if (this.field_11863 == null || this.field_11863.field_9236) return;
            for (class_3222 player : ((class_3218) this.field_11863).method_18456()) {
                // Only players whose method_5649 value from the block's corner is below 4096 get
                // the packet; others keep their last client copy until a later sync reaches them.
                if (player.method_5649(this.field_11867.method_10263(), this.field_11867.method_10264(), this.field_11867.method_10260()) < 4096) {
                    sendSyncPacket(player);
                }
            }
        }


        private void pickUpItems(class_1937 level, class_2338 pos) {
            if (itemset.get(0).method_7960()) {
                // The search box is the block's own cube, grown by method_35580 with 0.5 on the
                // vertical axis only.
                class_238 area = new class_238(pos, pos.method_10069(1, 1, 1)).method_35580(0.0, 0.5, 0.0);
                List<class_1542> items = level.method_18467(class_1542.class, area);

                for (class_1542 item : items) {
                    if (!item.method_31481() && item.method_6983().method_7947() > 0) {
                        class_1799 stack = item.method_6983();
                        // Example: an entity holding 5 items leaves a one-item copy in the slot
                        // and keeps 4; an entity holding 1 gives a copy of itself and drops to 0,
                        // so it is discarded below.
                        if (stack.method_7947() > 1){
                            itemset.set(0, item.method_6983().method_46651(1));
                            item.method_6983().method_7934(1);
                        }
                        else {
                            itemset.set(0,stack.method_7972());
                            stack.method_7934(1);
                        }
                        if (stack.method_7960())
                            item.method_31472();
                        else
                            item.method_6979(stack);
                        // Marks the conveyor changed, which also syncs the new slot to nearby
                        // players.
                        method_5431();
                        // Only pick up one item at a time.
                        return;
                    }
                }
            }
        }
        public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T t) {
            ((ConveyorEntity) t).tick();
        }

        int tick = 0;

        void tick() {
            if (field_11863 == null) return;
            // Pickup runs on the server only, every 8 ticks of world time, and only fills an empty
            // slot.
            if (!field_11863.field_9236 && field_11863.method_8510() % 8 == 0) {
                pickUpItems(field_11863, method_11016());
            }

            // Counts this entity's own ticks on both sides; only the server-side pull below uses
            // it, at every CONVEYOR_PERIOD-th tick.
            tick++;
            int port = this.method_11010().method_11654(PORT_CONNECTION);

            // I am not moving
            if (this.method_5442()) {
                // An empty conveyor keeps progress at 0, so a newly taken item starts at the entry
                // edge.
                progress = 0.0f;

                // Should I send stuff?
                if (tick % TechConfig.CONVEYOR_PERIOD == 0 && !field_11863.field_9236 && this.method_5442())
                {
                    class_2350 dir = this.method_11010().method_11654(class_2741.field_12481);
                    // The source is the block behind, opposite to this conveyor's direction.
                    class_2338 opp = this.method_11016().method_10093(dir.method_10153());
                    class_2680 oppBs = field_11863.method_8320(opp);
                    // Returns from the whole tick when the block behind has no block entity.
                    if (!oppBs.method_31709()) return;
                    class_2586 oppBe = field_11863.method_8321(opp);
                    if (oppBe instanceof class_1263) {
                        boolean isConveyor = oppBe instanceof ConveyorEntity;
                        // Stays false for an inventory that is not a conveyor, so such an
                        // inventory behind is pulled from whatever the port value is.
                        boolean conveyorIsBusy = false;
                        boolean canImportInventory = port == 2 || port == 3;
                        if (isConveyor)
                        {
                            boolean properDirection = true;
                            class_2350 oppDir = oppBs.method_11654(class_2741.field_12481);

                            // Only pull from a conveyor that feeds into this one
                            if (oppBs.method_26204() == CONVEYOR_BEND_RIGHT.get())
                            {
                                // A right bend counts as feeding this conveyor only when this
                                // direction equals method_10170 of the bend's direction, a left
                                // bend only with method_10160, and a straight conveyor only when
                                // both directions match.
                                if (dir != oppDir.method_10170()) properDirection = false;
                            }
                            else if (oppBs.method_26204() == CONVEYOR_BEND_LEFT.get())
                            {
                                if (dir != oppDir.method_10160()) properDirection = false;
                            }
                            else if (oppDir != dir)
                            {
                                properDirection = false;
                            }

                            if (properDirection)
                            {
                                ConveyorEntity beconv = (ConveyorEntity) oppBe;
                                // An upstream conveyor gives up its item only once its progress
                                // reaches 0.97, near the end of its travel.
                                if (beconv.progress < 0.97f) conveyorIsBusy = true;
                            }
                            else
                            {
                                // A conveyor behind that does not feed in is treated as busy, so
                                // it is pulled from only when the port says 2 or 3.
                                conveyorIsBusy = true;
                            }
                        }

                        // Example: a chest behind with slot 0 empty and 10 coal in slot 1 skips
                        // slot 0, takes one coal, leaves 9 and returns.
                        if (!conveyorIsBusy || canImportInventory) {
                            class_1263 c;
                            // Handle double chest case.
                            if (oppBe instanceof class_2595) {
                                // A chest is read through the combined inventory so both halves of
                                // a double chest count, even with a block on top, as hoppers do.
                                c = class_2281.method_17458((class_2281) oppBs.method_26204(), oppBe.method_11010(), field_11863, opp, true);
                            } else {
                                c = (class_1263) oppBe;
                            }
                            // Take from the first non-empty slot
                            for (int i = 0; i < c.method_5439(); i++) {
                                class_1799 it = c.method_5438(i);
                                // The one-item copy is made before the empty check; for an empty
                                // slot it is empty and is never used.
                                class_1799 item = it.method_7972();
                                item.method_7939(1);
                                if (!it.method_7960()) {
                                    // The decrement acts on the stack returned by method_5438
                                    // itself; only a conveyor source also gets a method_5447 call.
                                    it.method_7934(1);
                                    if (it.method_7947() < 1){
                                        // Swapping in the empty stack at zero matters for the
                                        // conveyor path, where this local value is written back
                                        // into slot 0 and synced.
                                        it = class_1799.field_8037;
                                    }
                                    if (isConveyor) {
                                        c.method_5447(0,it);
                                    }
                                    // Setting the slot through method_5447 syncs this conveyor,
                                    // and the next tick starts moving the item from progress 0.
                                    this.method_5447(0, item);
                                    c.method_5431();
                                    // Only do one item at a time.
                                    return;
                                }
                            }
                        }
                        // Otherwise, leave it alone.
                    }
                }
            } else {
                // I am moving
                if (progress < 1.0f - TechConfig.CONVEYOR_SPEED)
                    progress = progress + TechConfig.CONVEYOR_SPEED;
                if (progress < 1.0f - TechConfig.CONVEYOR_SPEED)
                    progress = progress + TechConfig.CONVEYOR_SPEED;
                if (progress < 1.0f - TechConfig.CONVEYOR_SPEED)
                    progress = progress + TechConfig.CONVEYOR_SPEED;

                // Pushing happens only with an inventory ahead (port 1 or 3) and once progress
                // passes 0.95; with no free slot the item stays and the push is retried each tick.
                if ((port == 1 || port == 3) && progress > 0.95f) {
                    //Try to put away items
                    class_2350 dir = this.method_11010().method_11654(class_2741.field_12481);
                    class_2338 opp = this.method_11016().method_10093(dir);
                    class_2680 oppBs = field_11863.method_8320(opp);
                    if (!oppBs.method_31709()) return;
                    class_2586 oppBe = field_11863.method_8321(opp);
                    // Conveyors are skipped here because the downstream conveyor pulls items
                    // itself.
                    if (oppBe instanceof class_1263 && !(oppBe instanceof ConveyorEntity)) {
                        class_1263 c;
                        if (oppBe instanceof class_2595)
                            c = class_2281.method_17458((class_2281) oppBs.method_26204(), oppBe.method_11010(), field_11863, opp, true);
                        else {
                            c = (class_1263) oppBe;
                        }

                        for (int i = 0; i < c.method_5439(); i++) {
                            // Slots are scanned in order, so an earlier empty slot wins over a
                            // later partial stack; the whole one-item stack is placed there and
                            // this conveyor is cleared.
                            if (c.method_5438(i).method_7960()) {
                                c.method_5447(i, this.method_5438(0));
                                c.method_5431();
                                this.method_5448();
                                return;
                            } else if (class_1799.method_31577(c.method_5438(i), this.method_5438(0)) && c.method_5438(i).method_7947() +1 <= c.method_5438(i).method_7914()) {
                                class_1799 ci = c.method_5438(i);
                                ci.method_7933(1);
                                c.method_5447(i,ci);
                                c.method_5431();
                                this.method_5448();
                                return;
                            }
                        }
                        // Couldn't find a free slot, so move on
                    }
                }
            }
        }

        @Override
        public void method_11014(class_2487 nbt) {
            super.method_11014(nbt);
            // The list is rebuilt before reading, so any slot absent from the tag comes back
            // empty.
            itemset = class_2371.method_10213(1, class_1799.field_8037);
            progress =  nbt.method_10583("progress");
            class_1262.method_5429(nbt,itemset);
        }

        @Override
        public void method_5431(){
            super.method_5431();
            // Every change mark also syncs, so each method_5447, method_5434, method_5441 and
            // method_5448 call sends a packet.
            sync();
        }

        @Override
        public class_2487 method_16887(){
            class_2487 nbtCompound = super.method_16887();
            // The tag from method_16887 carries the same progress and items that are saved, so a
            // client loading the chunk starts with the current state.
            method_11007(nbtCompound);
            return nbtCompound;
        }

        @Override
        public void method_11007(class_2487 nbt) {
            super.method_11007(nbt);
            nbt.method_10548("progress", progress);
            class_1262.method_5426(nbt,itemset);
        }

        @Override
        public int method_5439() {
            return itemset.size();
        }
        @Override
        public boolean method_5442() {
            // Counts as empty both when the list has no elements and when slot 0 holds an empty
            // stack.
            return itemset.isEmpty() || itemset.get(0).method_7960();
        }
        @Override
        public class_1799 method_5438(int i) {
            return itemset.get(i);
        }

        @Override
        public class_1799 method_5434(int slot, int amount) {
            // An out-of-range slot or an empty slot returns the empty stack and sends no sync.
            if (slot < 0 || slot >= itemset.size()) {
                return class_1799.field_8037;
            }

            class_1799 stackInSlot = itemset.get(slot);
            if (stackInSlot.method_7960()) {
                return class_1799.field_8037;
            }

            // The split comes before the sync, so the packet shows what is left.
            class_1799 taken = stackInSlot.method_7971(amount);
            method_5431();
            return taken;
        }

        @Override
        public class_1799 method_5441(int slot) {
            if (slot < 0 || slot >= itemset.size()) {
                return class_1799.field_8037;
            }

            // The stored stack itself is returned and the slot is set to the empty stack before
            // the sync.
            class_1799 removedStack = itemset.get(slot);
            itemset.set(slot, class_1799.field_8037);

            method_5431();
            return removedStack;
        }

        @Override
        public void method_5447(int i, class_1799 newItem) {
            // There is no bounds check; any index but 0 fails on the one-slot list.
            itemset.set(i, newItem);
            method_5431();
        }
        @Override
        public boolean method_5443(class_1657 player) {
            return true;
        }

        @Override
        public void method_5448() {
            // Empties the slot and syncs; method_5442 then reads true, so the next tick resets
            // progress and may pull a new item.
            itemset.clear();
            method_5431();
        }
    }
}
