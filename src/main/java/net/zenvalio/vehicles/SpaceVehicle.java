/*
 * A rideable entity with one inventory slot, a liquid fuel store, an upgrade bitmask and an
 * openable menu. Clients drive it with packets: the control receiver, registered per vehicle type
 * through reg_controls, turns a key bitmap into the pressing flags of the vehicle the sender
 * rides, and the menu receiver opens the menu for a nearby vehicle. On each tick while ridden, the
 * server copies the fuel count into tracked data and the item in slot 0 is applied as an upgrade
 * or a fuel can. Subclasses read the pressing flags and spend fuel in their own tick. Fuel, fuel
 * ticks, upgrades and the slot are saved to and loaded from the entity tag, and the menu reads and
 * writes state by index through propertyDelegate.
 */
package net.zenvalio.vehicles;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.screens.DelegateData;
import net.zenvalio.screens.VehicleEntityScreen;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class SpaceVehicle extends class_1308 implements LiquidFuelVehicle, class_1263, ExtendedMenuProvider {
    /**
     * Whole fuel units left; each unit is turned into a run of FuelTicks when the previous run is
     * spent.
     */
    protected  int FuelRemaining=0;
    /**
     * Ticks left on the fuel unit currently burning; movement is allowed while this stays at 1 or
     * more.
     */
    protected int FuelTicks=0;
    /**
     * Cap for fuel can refills; a value of 0 or less makes fuel cans do nothing, and the menu then
     * sees 0 as the maximum.
     */
    protected int LIQUID_FUEL_MAX=500;
    /**
     * Bitmask of installed upgrades, bit n set by ApplyUpgrade(n) for n from 0 to 6.
     */
    protected int upgrades=0;
    /**
     * Shown to the menu at delegate index 7; nothing in this class changes it.
     */
    protected int problem=0;

    public static class_2960 vehicle_menu_packet=new class_2960("zenvalio","vehicle_entity_menu_packet");

    /**
     * Slot count used both to size itemset and as the inventory size reported by method_5439.
     */
    public static int InvCount=1;
    /**
     * Fixed-size list filled with empty stacks, so slots are emptied rather than removed.
     */
    private class_2371<class_1799> itemset=
            class_2371.<class_1799>method_10213(InvCount, class_1799.field_8037);

    /**
     * Tracked integer that carries FuelRemaining from server to client; given 0 in the constructor
     * and updated each ridden server tick.
     */
    public static final class_2940<Integer> TD_FUEL_REMAINING = class_2945.method_12791(SpaceVehicle.class, class_2943.field_13327);
    /**
     * Defines the tracked fuel value before anything writes it, then registers the menu request
     * receiver.
     */
    protected SpaceVehicle(class_1299<? extends  class_1308> entityType, class_1937 level) {
        super(entityType, level);
        this.field_6011.method_12784(TD_FUEL_REMAINING, 0);
        registerReceiver();
    }

    int boost_ticks=100;
    /**
     * Tick counter that subclasses use to space out engine sounds.
     */
    int soundtick=0;
    /**
     * Registers a client-to-server receiver under the given packet name. Packet id 1 decodes the
     * key bitmap bit by bit: bit 0 jump, bit 1 forward, bit 2 back, bit 3 left, bit 4 right; for
     * example keys 5 (binary 101) sets jump and back and clears the rest. Flags change only while
     * the sender rides something, and that mount is cast to SpaceVehicle; other ids are ignored.
     */
    protected static void reg_controls(String packetname){
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, new class_2960("zenvalio",packetname), (buf, context) -> {
            int id=buf.readInt();//ID for packet purpose
            int keys=buf.readInt();//Bitmap of keys
            switch(id){
                case 1:
                    //General controls
                    if(context.getPlayer().method_5765()){
                        ((SpaceVehicle)context.getPlayer().method_5854()).pressingJump=keys%2==1;
                        ((SpaceVehicle)context.getPlayer().method_5854()).pressingForward=(keys>>1)%2==1;
                        ((SpaceVehicle)context.getPlayer().method_5854()).pressingBack=(keys>>2)%2==1;
                        ((SpaceVehicle)context.getPlayer().method_5854()).pressingLeft=(keys>>3)%2==1;
                        ((SpaceVehicle)context.getPlayer().method_5854()).pressingRight=(keys>>4)%2==1;
                    }
                    break;
                default:
                    break;
            }
        });
    }
    /**
     * The packet carries three integers in order; the first two must be read to reach the vehicle
     * id, which is then looked up in the player's world.
     */
    void registerReceiver(){
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, vehicle_menu_packet, (buf, context) -> {
            int magic = buf.readInt();
            int confirmation_id = buf.readInt();
            int vid = buf.readInt();
            // Opened on the server thread, and only for a vehicle within 6 blocks (36 squared), the
            // distance a player may use an entity from.
            context.queue(() -> {
                class_1297 v = context.getPlayer().method_37908().method_8469(vid);
                if ((v instanceof SpaceVehicle vehicle)&&(vehicle instanceof ExtendedMenuProvider)&&(context.getPlayer().method_5858(vehicle) < 36.0)) {
                    MenuRegistry.openExtendedMenu((class_3222) context.getPlayer(), vehicle);
                }
            });
        });
    }

    /**
     * Called once per tick with the number of ticks one fuel unit lasts. When the current run
     * drops below 1, one unit is spent and the run restarts at fuel_use, or 1.5 times that with
     * upgrade 5; for example fuel_use 40 gives 60 ticks per unit. With no unit left, or a fuel_use
     * that rounds to 0, it calls method_5875(false) and returns false.
     */
    protected boolean HandleFuel(int fuel_use){
        if(FuelTicks>0){
            FuelTicks--;
        }
        if(FuelTicks<1) {
            if (FuelRemaining > 0) {
                FuelRemaining--;
                // The cast truncates, so fuel_use 3 with upgrade 5 gives 4 ticks, not 4.5.
                FuelTicks=(int)(fuel_use*(this.HasUpgrade(5)?1.5f:1.0f));
            }
        }
        if(FuelTicks<1) {
            //Can't move w/o fuel
            this.method_5875(false);
            return false;
        }

        return true;
    }

    /**
     * Set by the control receiver and read by subclass ticks.
     */
    public boolean pressingLeft;
    public boolean pressingRight;
    public boolean pressingForward;
    public boolean pressingBack;
    public boolean pressingJump;

    @Override
    public void method_5773(){
        if(this.method_5782()) {
            // Only the server writes the tracked value, so clients follow the server's count.
            if (!method_37908().field_9236) {
                //Synch fuel status
                this.field_6011.method_12778(TD_FUEL_REMAINING, FuelRemaining);

            }
            // Applying slot 0 every tick means an upgrade or fuel can put in the slot takes effect
            // on the next ridden tick with no player involved.
            class_1799 stack = itemset.get(0);
            this.ApplyItem(stack, null, null);

        }
        super.method_5773();
    }

    /**
     * Installs upgrade n only when its bit is clear: sets the bit, removes one item from slot 0
     * and plays a sound. A duplicate upgrade item stays in the slot untouched.
     */
    void ApplyUpgrade(int n){
        if((this.upgrades&(1<<n))==0){
            this.upgrades|=(1<<n);
            itemset.get(0).method_7934(1);
            this.method_37908().method_43128(null,this.method_31477(),this.method_31478(),this.method_31479(), class_3417.field_14700, class_3419.field_15254,1.0f,1.0f);
        }

    }
    /**
     * Tests bit n; for example upgrades 32 (binary 100000) makes HasUpgrade(5) true and every
     * other index false.
     */
    public boolean HasUpgrade(int n){
        return ((this.upgrades>>n)&1)==1;
    }
    /**
     * Compares the item with each registered upgrade item and the fuel can. A fuel can adds 100
     * units only if the total stays within LIQUID_FUEL_MAX: with 450 of 500 units nothing happens
     * and the can is kept, with 400 the total becomes 500. The spent can becomes one field_8550
     * item in slot 0 when no player is given, or in the player's hand otherwise.
     */
    public void ApplyItem(class_1799 item, @Nullable class_1657 player, @Nullable class_1268 hand){
        if(item.method_7909()==SpaceDimensions.VEHICLE_UPGRADE_0.get()){
            ApplyUpgrade(0);
        }
        if(item.method_7909()==SpaceDimensions.VEHICLE_UPGRADE_1.get()){
            ApplyUpgrade(1);
        }
        if(item.method_7909()==SpaceDimensions.VEHICLE_UPGRADE_2.get()){
            ApplyUpgrade(2);
        }
        if(item.method_7909()==SpaceDimensions.VEHICLE_UPGRADE_3.get()){
            ApplyUpgrade(3);
        }
        if(item.method_7909()==SpaceDimensions.VEHICLE_UPGRADE_4.get()){
            ApplyUpgrade(4);
        }
        if(item.method_7909()==SpaceDimensions.VEHICLE_UPGRADE_5.get()){
            ApplyUpgrade(5);
        }
        if(item.method_7909()==SpaceDimensions.VEHICLE_UPGRADE_6.get()){
            ApplyUpgrade(6);
        }
        if(item.method_7909()== SpaceDimensions.FUEL_CAN.get()&&LIQUID_FUEL_MAX>0){
            if(FuelRemaining+100<=LIQUID_FUEL_MAX) {
                FuelRemaining += 100;
                if(player==null){
                    itemset.set(0, new class_1799(class_1802.field_8550,1));

                }else{
                    player.method_6122(hand, new class_1799(class_1802.field_8550, 1));
                }
                this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14834, class_3419.field_15245, 1.0f, 1.0f);

            }
        }

    }

    /**
     * Restores the values written by method_5652 under the same keys; absent integer keys read as
     * 0.
     */
    @Override
    public void method_5749(class_2487 tag){
        super.method_5749(tag);
        FuelRemaining=tag.method_10550( "fuel");
        FuelTicks=tag.method_10550("fuel_ticks");
        upgrades=tag.method_10550("upgrades");
        class_1262.method_5429(tag, itemset);

    }
    /**
     * Keys here must match those read in method_5749, or saved fuel, ticks and upgrades come back
     * as 0.
     */
    @Override
    public void method_5652(class_2487 tag){
        super.method_5652(tag);
        tag.method_10569( "fuel",FuelRemaining);
        tag.method_10569("fuel_ticks",FuelTicks);
        tag.method_10569("upgrades",upgrades);
        class_1262.method_5426(tag, itemset);

    }
    public boolean method_6094() {
        return true;
    }

    protected boolean method_48921() {
        return true;
    }

    public boolean method_5947() {
        return true;
    }

    public int method_5850() {
        return 1000;
    }

    public double method_5621() {
        return 0.5;
    }

    public boolean method_5822() {
        return true;
    }

    @Override
    public int GetRemainingFuel() {
        return FuelRemaining;
    }
    @Override
    public int GetMaxFuel() {
        return LIQUID_FUEL_MAX;
    }

    /**
     * Spends a whole unit at once, without touching FuelTicks.
     */
    @Override
    public boolean UseFuel() {
        if(FuelRemaining>0){
            FuelRemaining--;
            return true;
        }
        return false;
    }
    /**
     * Adds without checking LIQUID_FUEL_MAX, unlike fuel cans, so the total can exceed the cap.
     */
    @Override
    public void GiveFuel(int f){
        FuelRemaining+=f;
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    public void method_5448() {

    }

    @Override
    public class_1799 method_5438(int i) {
        return itemset.get(i);
    }

    public boolean method_5442() {
        return itemset.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public void method_5431() {

    }

    /**
     * Splits up to amount items off the slot; an out-of-range slot, an empty slot or an amount of
     * 0 or less returns an empty stack. For example 5 items and amount 2 returns 2 and leaves 3.
     */
    public class_1799 method_5434(int slot, int amount) {
        class_1799 ret=(((slot>=0)&&(slot<this.itemset.size())&&!this.itemset.get(slot).method_7960())&&(amount>0))? itemset.get(slot).method_7971(amount):class_1799.field_8037;
        this.method_5431();
        return ret;
    }

    public class_1799 method_5441(int i) {
        // The list has a fixed size, so the slot is emptied instead of removed
        class_1799 stack = itemset.get(i);
        itemset.set(i, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int i, class_1799 itemStack) {
        itemset.set(i,itemStack);
    }

    @Override
    public int method_5439() {
        return InvCount;
    }

    public boolean method_32316() {
        return false;
    }

    /**
     * Index map shared with the menu: 0 entity id, 1 fuel, 2 upgrades, 3 to 5 block x, y, z, 6
     * fuel cap, 7 problem; any other index reads 0. Only fuel and upgrades can be written; writes
     * to other indexes are ignored.
     */
    public final DelegateData propertyDelegate = new DelegateData() {

        @Override
        public int method_17390(int index) {
            if (index == 0) {
                return SpaceVehicle.this.method_5628();
            } else if (index == 1) {
                return SpaceVehicle.this.FuelRemaining;
            } else if (index == 2) {
                return SpaceVehicle.this.upgrades;
            }else if (index == 3) {
                return SpaceVehicle.this.method_31477();
            }else if (index == 4) {
                return SpaceVehicle.this.method_31478();
            }else if (index == 5) {
                return SpaceVehicle.this.method_31479();
            }else if (index == 6) {
                // A cap below 1 is reported as 0.
                if(SpaceVehicle.this.LIQUID_FUEL_MAX>0){
                    return SpaceVehicle.this.LIQUID_FUEL_MAX;
                }
                return 0;
            }else if (index ==7) {
                return SpaceVehicle.this.problem;
            }
            return 0;
        }

        @Override
        public void method_17391(int index, int value) {
            if (index == 1) {
                SpaceVehicle.this.FuelRemaining=value;

            }
            if (index == 2) {
                SpaceVehicle.this.upgrades=value;

            }

        }

    };

    /**
     * The menu gets the player's inventory, this vehicle as its container and the property
     * delegate for live values.
     */
    public @Nullable class_1703 createMenu(int i, class_1661 inventory, class_1657 player) {
        return new VehicleEntityScreen.VehicleEntityScreenHandler(i, player.method_31548(), this, propertyDelegate);
    }


    /**
     * After the base placement, every passenger past the first is moved 0.15 up and to the offset
     * (0, 0, -0.75) turned by method_1024 with an angle of minus the yaw in radians minus π/2.
     */
    public void DISABLEpositionRider(class_1297 entity) {
        super.method_24201(entity);
        int index=method_5685().indexOf(entity);
        if(index>0){
            float offsetX=0;
            float offsetY=.15f;
            class_243 vec3 = new class_243(offsetX, 0, -.75);
            vec3 = vec3.method_1024(-method_36454() * ((float) Math.PI / 180F) - ((float) Math.PI / 2F));
            entity.method_5814(this.method_23317() + vec3.field_1352, this.method_23318() + offsetY, this.method_23321() + vec3.field_1350);
        }
    }
    /**
     * A fuel can in hand is applied straight from the hand. Otherwise, when method_21823 holds,
     * method_5772 runs. On the server the result of method_5804 for this vehicle picks the result.
     */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        if(player.method_5998(hand).method_7909()==SpaceDimensions.FUEL_CAN.get()){
            ApplyItem(player.method_5998(hand),player, hand);
            return class_1269.field_5812;
        }

        if(player.method_21823()) {
            this.method_5772();
            return class_1269.field_5811;
        }
        if (!this.method_37908().field_9236) {
            return player.method_5804(this) ? class_1269.field_21466 : class_1269.field_5811;
        }
        return class_1269.field_5812;
    }

    /**
     * Writes nothing to the buffer, so the client menu gets its values through propertyDelegate
     * alone.
     */
    public void saveExtraData(class_2540 buf){

    }
}
