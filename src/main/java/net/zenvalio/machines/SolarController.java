/*
 * Registers a controller block and its block entity, which counts sunlit solar panels connected to
 * the block directly above it and turns that count into stored energy. On the server, every sixth
 * tick the entity flood-fills sideways through adjacent SolarPanel blocks. The fill starts only if
 * the block above is a panel. The entity then adds two energy per lit panel and calls
 * PulseEnergy.pulse. The panel count and day or night flag from that scan stay on the entity, and
 * right-clicking the controller reports them to the player.
 */
package net.zenvalio.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashSet;
import java.util.LinkedList;

import net.zenvalio.MachineBlockEntity;
import net.zenvalio.ModBlocks;
import net.zenvalio.PulseEnergy;
import net.zenvalio.PulseHandler;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.zenvalio.screens.Helper;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class SolarController extends class_2237 {

    public static String id = "solarcon";
    protected SolarController(class_4970.class_2251 settings) {
        super(settings);
    }
    /**
     * Calling it makes Java initialise the class, which runs the static block, item and
     * entity-type registrations below.
     */
    public static void init() {
    }
    public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(SpaceDimensions.ID(id),()->new SolarController(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.4f,0.4f).method_9626(class_2498.field_27204)));
    public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);

    @Override
    public class_2464 method_9604(class_2680 blockState) {
        return class_2464.field_11458;
    }
    @Override
    public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
        // The client side returns before touching the entity, so the count is read from the
        // server's entity, where tick() updates it.
        if (level.field_9236)return class_1269.field_5812;
        ThisBlockEntity be = (ThisBlockEntity) level.method_8321(blockPos);
        String extra = "";
        // _was_night is updated only while a scan visits panels, so without a panel above the
        // controller it keeps its earlier value.
        if(be._was_night)extra = " (Night)";
        player.method_43496(Helper.Translate("Active panels: "+be.lastPowerRecieved+extra));
        return class_1269.field_5812;
    }
    public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(id, () -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ThisBlockEntity(SolarController.THIS_ENTITY_TYPE.get(),pos, state);
    }
    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Only the controller's own entity type gets a ticker and other types get null, so the
        // static tick adapter's cast only sees this entity class.
        return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick:null;
    }

    public static class ThisBlockEntity extends MachineBlockEntity implements PulseHandler {

        public ThisBlockEntity(class_2338 pos, class_2680 state) {
            super(SolarController.THIS_ENTITY_TYPE.get(), pos, state);
        }

        /**
         * The type argument is not passed on; both constructors build the entity with
         * THIS_ENTITY_TYPE.
         */
        public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 pos, class_2680 state) {
            super(SolarController.THIS_ENTITY_TYPE.get(), pos, state);
        }

        /**
         * Static, so the 250 capacity is one value shared by every controller entity.
         */
        public static int max_energy = 250;
        public int max_send = 1000;
        public long stored_energy = 0;

        @Override
        public void method_11014(class_2487 tag) {
            super.method_11014(tag);
            this.stored_energy = tag.method_10537("energy");
        }

        @Override
        public void method_11007(class_2487 tag) {
            super.method_11007(tag);
            tag.method_10544("energy", this.getEnergyStored());
        }

        public static <T extends class_2586>  void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T t) {
            ((ThisBlockEntity) t).tick();
        }
        /**
         * Offsets as x, y, z triples; tick() reads triples 0 to 3, the four horizontal neighbours,
         * so the fill spreads only at the height of the first panel.
         */
        public static final int[] NTABLE = new int[]{
            1,0,0, -1,0,0, 0,0,1, 0,0,-1, 0,-1,0, 0,1,0,};
        public int lastPowerRecieved = 0;
        /**
         * Counts calls between scans; the post-increment test passes when it already holds 5, so a
         * scan runs on every sixth call and then resets it to 0.
         */
        int counter = 0;
        public void tick() {
            if(this.field_11863.method_8608())return; //Client side
            if((counter++)>4){
                int avail = 0;
                // The fill starts only from the block straight above the controller; if that is
                // not a SolarPanel, avail stays 0 and no energy is added, though the pulse still
                // runs.
                class_2338 pStart = this.method_11016().method_10069(0,1,0);
                if(this.field_11863.method_8320(pStart).method_26204() instanceof SolarPanel){
                    //Lets floodfill account.
                    LinkedList<class_2338> current = new LinkedList<>();
                    HashSet<class_2338> excluded = new HashSet<>();
                    current.add(pStart);
                    // Bounds the scan: at most 199 panels leave the queue per run, and the scan
                    // stops early once 25 active panels are found, so one cycle adds at most 50
                    // energy.
                    int maxtry = 200-1;
                    int maxfind = 25;
                    for (int breaker = 0;(current.size()>0) && (breaker<maxtry) && (avail<maxfind);breaker++) {
                        class_2338 next = current.getFirst();
                        current.removeFirst();
                        boolean skyVisible = this.field_11863.method_8311(next.method_10084());
                        int light = this.field_11863.method_22336().method_22363(next.method_10084(), 0);
                        float skyAngle = this.field_11863.method_30274(0);
                        // Night is a sky angle strictly between 0.25 and 0.83, so 0.5 counts as
                        // night while 0.1 and 0.9 count as day; _was_night ends with the value
                        // from the last panel visited.
                        boolean night = skyAngle > 0.25 && skyAngle < 0.83;
                        this._was_night = night;
                        // A panel counts only when the block above it sees the sky,
                        // reads a light value of at least 15, and it is not night. Inactive panels
                        // are still walked, so they can connect active ones.
                        if( skyVisible && light >= 15 && !night){
                            //Count this panel as active
                            avail+=1;
                            if(avail>=maxfind)break;
                        }
                        // Marking the panel visited before expanding its neighbours stops them
                        // from queueing it again.
                        excluded.add(next);
                        //flood fill
                        for(int i = 0;i<4;i++){
                           class_2338 n = next.method_10069(NTABLE[i*3+0],NTABLE[i*3+1],NTABLE[i*3+2]);
                            if(excluded.contains(n))continue; //block can check itself again, but not twice.
                            // Checking both the visited set and the queue keeps each position
                            // queued at most once; current.contains scans the whole list each
                            // time.
                            if(current.contains(n))continue; //block can check itself again, but not twice.
                            if(this.field_11863.method_8320(n).method_26204() instanceof SolarPanel) {
                                current.add(n);
                            }
                        }
                    }
                }
                this.lastPowerRecieved = avail;
                if(avail>0) {
                    // Two energy per active panel, clamped by AddEnergy to the room left under
                    // 250: 10 panels give 20, and with 240 stored only 10 are added.
                    AddEnergy(avail*2);
                }
                PulseEnergy.pulse(this.field_11867, this, this.field_11863);
                counter=0;
            }
        }
        boolean _was_night = false;
        @Override
        public long RemoveEnergy(long req) {
            req = Math.min(req, this.getEnergyStored());
            stored_energy -= req;
            return req;
        }

        @Override
        public long AddEnergy(long req) {
            req = Math.min(req, maxEnergy()-getEnergyStored());
            stored_energy+=req;
            return req;
        }

        @Override
        public boolean isConsumer() {//Does it take and use?
            return false;
        }
        @Override
        public boolean isProducer() {//Does it create and give?
            return true;
        }
        @Override
        public boolean isConduit() {//Does it only move?
            return false;
        }

        @Override
        public long maxEnergy() {
            return max_energy;
        }
        @Override
        public long getEnergyStored() {
            return stored_energy;
        }
    }
}
