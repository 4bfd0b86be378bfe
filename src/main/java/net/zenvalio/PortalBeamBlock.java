/*
 * Defines a block whose two-slot block entity sets the ENGAGED state from the stack in slot 1 on
 * each server tick. Once FLAG_ACTIVATE is raised, the entity performs the action that item
 * selects: building a venus_clouds platform, enabling the starship, or teleporting players on the
 * block between the starship dimension and a planet. Using the block opens a menu carrying the
 * block position. A client packet with id 900 and coordinates raises FLAG_ACTIVATE through the
 * server thread, and the next tick not paused by delay consumes it. In venus_clouds the tick also
 * occasionally spawns BalloonFish.
 */
package net.zenvalio;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Iterator;
import java.util.List;

import net.zenvalio.items.BeamerKey;
import net.zenvalio.items.ModItems;
import net.zenvalio.mobs.BalloonFish;
import net.zenvalio.screens.DelegateData;
import net.zenvalio.screens.Helper;
import net.zenvalio.screens.PortalBeamBlockMenu;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.worldgen.VenusPlatform;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5558;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class PortalBeamBlock extends class_2237 {
    /**
     * Shared registry path for the block and its block item.
     */
    private static final String id = "portal_beam_block";

    /**
     * Set true or false by activate and deactivate, which derive it each tick from the stack in
     * slot 1.
     */
    public static class_2746 ENGAGED = class_2746.method_11825("engaged");
    /**
     * Written false when a fuel-item activation runs, just before the teleport attempt.
     */
    public static class_2746 ACTIVATED = class_2746.method_11825("activated");

    public static final RegistrySupplier<class_2248> THIS_BLOCK =
            ModBlocks.BLOCKS.register(
                    new class_2960("zenvalio", id),
                    () -> new PortalBeamBlock(
                            class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(2f, 2f).method_9626(class_2498.field_27204).method_9631((state) -> {return 8;})));

    public static final RegistrySupplier<class_1747> tBLOCKITEM =
            ModItems.RegisterBlockItem(THIS_BLOCK.get(),
                    id);

    public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE =
            SpaceDimensions.BLOCKENTITIES.register("portal_beam_block", () ->  class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

    public PortalBeamBlock(class_4970.class_2251 properties) {
        super(properties);
        // The second call builds on the default that the first call stored, so the final default
        // has both ENGAGED and ACTIVATED false.
        this.method_9590(
                this.field_10647.method_11664().method_11657(ENGAGED,false));
        this.method_9590(
                this.method_9564().method_11657(ACTIVATED,false));
    }

    @Override
    public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
        // Only the side where field_9236 is false opens the menu. The block entity at blockPos is
        // cast to the menu provider, and the writer puts blockPos into the packet so the menu
        // knows which block it serves; both sides return field_5812.
        if (!level.field_9236) {
            MenuRegistry.openExtendedMenu((class_3222) player, (class_3908) level.method_8321(blockPos),
                    (packetBuffer) -> {packetBuffer.method_10807(blockPos);});
        }
        return class_1269.field_5812;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type)
    {
        // Only entities of this block's own type get a ticker, which forwards to the static tick
        // adapter; any other type gets null.
        if (type == THIS_ENTITY_TYPE.get()) { return ThisBlockEntity::tick; }
        return null;
    }

    public class_2464 method_9604(class_2680 blockState) {
        return class_2464.field_11458;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ENGAGED, ACTIVATED);
    }

    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
    }

    /**
     * Holds a two-stack inventory in itemset, of which only slot 1 is read here, plus the tick
     * state FLAG_ACTIVATE, delay and last_engaged; of these only itemset goes into the tag.
     */
    public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider {

        public ThisBlockEntity(class_2338 pos, class_2680 state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
            itemset = class_2371.method_10213(2, class_1799.field_8037);
            registerReceiver();
        }

        public ThisBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
            super(type, pos, state);
            itemset = class_2371.method_10213(2, class_1799.field_8037);
            registerReceiver();
        }

        public static final class_2960 BEAMER_COMMAND_PACKET_ID = new class_2960("zenvalio", "beamer_command_packet");
        /**
         * Reads an int id and skips a second int, and only for id 900 reads x, y and z; packets
         * with any other id are read no further and change nothing.
         */
        void registerReceiver() {
            NetworkManager.registerReceiver(NetworkManager.Side.C2S, BEAMER_COMMAND_PACKET_ID, (buf, context) -> {
                int id = buf.readInt();
                buf.readInt();
                if (id == 900) {
                    int x = buf.readInt();
                    int y = buf.readInt();
                    int z = buf.readInt();

                    // The world is read and the flag raised on the server thread.
                    context.queue(() -> {
                        class_1657 sender = context.getPlayer();
                        class_1937 l = sender.method_37908();
                        class_2338 bp = new class_2338(x, y, z);

                        // A request is dropped when method_5649 from the sender to the target
                        // block's centre (each coordinate plus 0.5) exceeds 64, so the position
                        // the client sends is checked against where the sender stands.
                        if (sender.method_5649(x + 0.5, y + 0.5, z + 0.5) > 64.0) {
                            return;
                        }

                        // The position is looked up in the sender's own world; if it holds no
                        // ThisBlockEntity nothing happens.
                        class_2586 be = l.method_8500(bp).method_12201(bp, class_2818.class_2819.field_12860);
                        if (be instanceof ThisBlockEntity) {
                            ThisBlockEntity tbe = (ThisBlockEntity) be;
                            tbe.FLAG_ACTIVATE = true;
                        }
                    });
                }
            });
        }

        public void saveExtraData(class_2540 buf) {
        }

        public class_2561 method_5476() {
            return PortalBeamBlock.THIS_BLOCK.get().method_9518();
        }

        @Nullable
        public class_1703 createMenu(int i, class_1661 inventory, class_1657 player) {
            // The menu gets this block's position and propertyDelegate, so it reads and writes the
            // same tracked array as this entity.
            return new PortalBeamBlockMenu(i, inventory, this.method_11016(), propertyDelegate);
        }

        public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T blockEntity) {
            ((ThisBlockEntity) blockEntity).tick();
        }

        /**
         * Raised by the packet handler and cleared when BeamerActivate acts on it, so several
         * requests arriving before the next unpaused tick collapse into one action.
         */
        public boolean FLAG_ACTIVATE = false;
        void tick() {
            if (field_11863.field_9236) {
                return;
            }

            // While delay is positive the whole tick, including a pending FLAG_ACTIVATE and fish
            // spawning, is skipped; with delay 40 the next 40 ticks only count down and the 41st
            // runs BeamerActivate.
            if (delay > 0) {
                delay--;
                return;
            }

            BeamerActivate();

            // Passes for draws 0 to 99 out of a bound of 10000, about one tick in a hundred, and
            // then only in the venus_clouds dimension.
            if (field_11863.field_9229.method_43048(10000) < 100) {
                if (field_11863.method_27983() == PlanetConfigs.DimKey("zenvalio:venus_clouds")) {
                    // Counts BalloonFish passing method_5805 in a box reaching 80 blocks each way
                    // from this block; no fish is added once there are 24.
                    int others = field_11863.method_8390(BalloonFish.class, new class_238(field_11867.method_10069(80, 80, 80), field_11867.method_10069(-80, -80, -80)), class_1297::method_5805).size();
                    if (others < 24) {
                        // x and z are scaled by 40 and y is fixed at 20, and none is offset by
                        // this block's position before method_5641, so fish appear around x 0, z 0
                        // wherever the block stands.
                        float x = (float) field_11863.method_8409().method_43059() * 40f;
                        float y = 20f;
                        float z = (float) field_11863.method_8409().method_43059() * 40f;


                        BalloonFish newfish = BalloonFish.THIS_ENTITY_TYPE.get().method_5883(field_11863);
                        newfish.method_5641(x, y, z, 0, 0);
                        field_11863.method_8649(newfish);
                    }
                }
            }
        }

        /**
         * Last state written by activate (1) or deactivate (0). The initial -1 lets the first call
         * of either run, and the guard keeps them from rewriting the state and replaying the sound
         * every tick; neither this nor delay is saved, so both start over after a reload.
         */
        int last_engaged = -1;
        int delay = 0;

        /**
         * Returns true only when all 27 positions of the 3 by 3 by 3 cube around portal_pos hold
         * field_10124 in the world whose key is registryKey. It also returns true when no world
         * has that key, and false for a null server; keys are compared by reference.
         */
        public static boolean CheckLocationEmpty(MinecraftServer server, class_5321<class_1937> registryKey, class_2338 portal_pos) {
            if (server == null) {
                return false;
            }

            Iterator<class_3218> worlds = server.method_3738().iterator();
            while (worlds.hasNext())
            {
                class_3218 sw = worlds.next();
                if (sw.method_27983() != registryKey) {
                    continue;
                }

                for (int x = -1; x < 2; x++) {
                    for (int y = -1; y < 2; y++) {
                        for (int z = -1; z < 2; z++) {
                            class_2680 bs = sw.method_8320(portal_pos.method_10069(x, y, z));
                            if (bs.method_26204() != class_2246.field_10124) {
                                return false;
                            }
                        }
                    }
                }
                break;
            }

            return true;
        }


        /**
         * Linear scan returning the first world whose key is the same reference as registryKey, or
         * null when the server is null or nothing matches.
         */
        public static class_1937 GetWorld(MinecraftServer server, class_5321<class_1937> registryKey) {
            if (server == null) {
                return null;
            }

            Iterator<class_3218> worlds = server.method_3738().iterator();
            while (worlds.hasNext()) {
                class_3218 sw = worlds.next();
                if (sw.method_27983() == registryKey) {
                    return sw;
                }
            }

            return null;
        }

        /**
         * Works in two stages: it first sets ENGAGED from the item in slot 1, then, only if
         * FLAG_ACTIVATE is set, performs that item's action. control is captured once, before any
         * stack is shrunk.
         */
        void BeamerActivate() {
            class_1799 is = itemset.get(1);

            class_1792 control = is.method_7909();

            // A starship assembly leaves ENGAGED as it is. Fuel engages except in the starship
            // dimension with no closest planet or a disabled one, a venus platform engages only in
            // the starship dimension, and anything else, an empty slot included, disengages.
            if (control != SpaceDimensions.STARSHIP_ASSEMBLY.get()) {
                if (control == SpaceDimensions.PORTAL_BEAM_FUEL.get()) {
                    if (field_11863.method_27983() == StarshipDimension.STARSHIP_DIM_ID) {
                        PlanetConfigs.PlanetDef p = StarshipDimension.GetClosestPlanet(field_11863);
                        if (p == null || p.disabled) {
                            deactivate();
                        } else {
                            activate();
                        }
                    } else {
                        activate();
                    }
                } else if (control == SpaceDimensions.VENUS_PLATFORM.get()) {
                    if (field_11863.method_27983() == StarshipDimension.STARSHIP_DIM_ID) {
                        activate();
                    } else {
                        deactivate();
                    }
                } else {
                    deactivate();
                }
            }

            if (FLAG_ACTIVATE) {
                // Cleared before any branch, so a failed attempt below is not retried on later
                // ticks; failed deployments only log and keep the item.
                FLAG_ACTIVATE = false;

                // Deploys only from the starship dimension while the closest planet is
                // venus_surface, and only if the area around 0, 70, 0 in venus_clouds is empty. On
                // success it builds there, plays a sound for the nearest player within 40, and
                // takes one item.
                if (control == SpaceDimensions.VENUS_PLATFORM.get()) {
                    if (field_11863.method_27983() == StarshipDimension.STARSHIP_DIM_ID) {
                        PlanetConfigs.PlanetDef p = StarshipDimension.GetClosestPlanet(field_11863);
                        if (p != null && p.dim_id == PlanetConfigs.DimKey("zenvalio:venus_surface")) {
                            if (CheckLocationEmpty(field_11863.method_8503(), PlanetConfigs.DimKey("zenvalio:venus_clouds"), new class_2338(0, 70, 0))) {
                                class_1937 venclouds = GetWorld(field_11863.method_8503(), PlanetConfigs.DimKey("zenvalio:venus_clouds"));
                                if (venclouds != null) {
                                    VenusPlatform.construct(venclouds, new class_2338(0, 70, 0));
                                    class_1657 pe = field_11863.method_18459(field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260(), 40.0, false);
                                    field_11863.method_8396(pe, this.method_11016(), class_3417.field_14700, class_3419.field_15245, 1, 1);
                                    itemset.get(1).method_7934(1);
                                } else {
                                    SpaceDimensions.log("VENUS DEPLOY FAILED - COULD NOT FIND DIMENSION");
                                }
                            } else {
                                SpaceDimensions.log("VENUS DEPLOY FAILED - NO FREE AREA AT TARGET LOCATION");
                            }
                        } else {
                            SpaceDimensions.log("VENUS DEPLOY FAILED - NOT IN VENUS ORBIT");
                        }
                    }
                }

                // Reads slot 1 again rather than control, so it sees any shrink above; delay
                // becomes 40 whether the starship was already complete, created or failed.
                if (itemset.get(1).method_7909() == SpaceDimensions.STARSHIP_ASSEMBLY.get()) {
                    System.out.println("HAS STARSHIP assembly");
                    if (StarshipDimension.CheckStarshipEnabled(field_11863.method_8503())) {
                        SpaceDimensions.log("STARSHIP ALREADY COMPLETE");
                    } else {
                        if (StarshipDimension.EnableStarship(field_11863.method_8503())) {
                            SpaceDimensions.log("STARSHIP CREATED");
                            class_1657 pe = field_11863.method_18459(field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260(), 40.0, false);
                            if (pe != null) {
                                //>> send message.
                                pe.method_43496(Helper.Translate("tooltip.zenvalio.starshipcreated"));
                            }
                            itemset.get(1).method_7934(1);
                        } else {
                            SpaceDimensions.log("STARSHIP CREATION ERROR");
                        }
                    }
                    delay = 40;
                }
                if (control == SpaceDimensions.PORTAL_BEAM_FUEL.get()) {
                    // ACTIVATED is reset before the teleport attempt runs.
                    field_11863.method_8501(this.field_11867, this.method_11010().method_11657(ACTIVATED, false));
                    attempt_starship_teleporter();
                }
            }
        }

        /**
         * The search box runs from this block's corner to one block over in x and z and two up in
         * y, covering the block and the two spaces above it. Only players found there are moved:
         * to the station from outside the starship dimension, to the closest planet from inside
         * it, each setting delay to 40. Without an enabled starship the nearest player within 40
         * is told instead.
         */
        void attempt_starship_teleporter() {
            if (StarshipDimension.CheckStarshipEnabled(field_11863.method_8503())) {
                List<class_1297> entities = field_11863.method_8335(null, new class_238(field_11867.method_10069(0,0,0), field_11867.method_10069(1,2,1)));
                for (int i = 0; i < entities.size(); i++) {
                    class_1297 ee = entities.get(i);
                    if (ee instanceof class_1657) {
                        if (field_11863.method_27983() != StarshipDimension.STARSHIP_DIM_ID) {

                            TryTeleportToStation((class_1657) ee);
                            delay = 40;
                        } else {
                            TryTeleportToPlanet((class_1657) ee);
                            delay = 40;
                        }
                    }
                }
            } else {
                class_1657 pe = field_11863.method_18459(field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260(), 40.0, false);
                if (pe != null) {
                    pe.method_43496(Helper.Translate("tooltip.zenvalio.nostarship"));
                }
            }
        }


        /**
         * Acts only from dimensions listed in planet_id_map. The starship world is taken to be the
         * first world whose comp_646 truncates to 101, and the player lands at control_pos shifted
         * three blocks toward negative z; if no world matches, only a warning is logged.
         */
        void TryTeleportToStation(class_1657 e) {

            class_5321<class_1937> sID = field_11863.method_27983();
            if (!PlanetConfigs.planet_id_map.containsKey(sID)) { return; }
            SpaceDimensions.log(" >> teleport request to zenvalio:starship_1");

            Iterator<class_3218> worlds = field_11863.method_8503().method_3738().iterator();
            while (worlds.hasNext())
            {
                class_3218 sw = worlds.next();
                int scale = (int)sw.method_8597().comp_646();
                if (scale == 101) {
                    StarshipDimension.GetClosestPlanet(sw);
                    class_2586 be = sw.method_8321(StarshipDimension.control_pos);
                    if (be instanceof StarshipControl.ThisBlockEntity) {
                        StarshipControl.ThisBlockEntity entity = (StarshipControl.ThisBlockEntity)be;
                    }

                    TryToTeleport(e, "zenvalio:starship_1",
                            StarshipDimension.control_pos.method_10263(),
                            StarshipDimension.control_pos.method_10264(),
                            StarshipDimension.control_pos.method_10260() - 3);



                    return;
                }
            }

            SpaceDimensions.log("WARNING =========== Starship Dimension Not Found");
        }

        /**
         * Unlike deactivate, this does nothing in dimensions missing from planet_id_map, which
         * includes the case where the fuel or platform branch asks for it.
         */
        void activate()
        {
            class_5321<class_1937> sID = field_11863.method_27983();
            if (!PlanetConfigs.planet_id_map.containsKey(sID)) { return; }

            if (last_engaged == 1) { return; }
            last_engaged = 1;

            field_11863.method_8501(this.field_11867, this.method_11010().method_11657(ENGAGED, true));

            class_2338 p = method_11016();
            field_11863.method_8486(p.method_10263(), p.method_10264(), p.method_10260(), class_3417.field_19197, class_3419.field_15245, 1f, 1f, true);
        }
        /**
         * Has no dimension check, so any dimension can disengage; only the last_engaged guard
         * stops repeats.
         */
        void deactivate()
        {
            if (last_engaged == 0) { return; }
            last_engaged = 0;

            field_11863.method_8501(this.field_11867, this.method_11010().method_11657(ENGAGED, false));

            class_2338 p = method_11016();
            field_11863.method_8486(p.method_10263(), p.method_10264(), p.method_10260(), class_3417.field_14979, class_3419.field_15245, 1f, 1f, true);
        }

        /**
         * The destination is the closest planet, except that venus_surface is swapped for the
         * venus_clouds entry, and a disabled destination aborts. The landing point defaults to 0,
         * 255, 0; a BeamerKey stack carrying a tag in slot 1 replaces it with the tag's x, y and z
         * before BeamerKey.ImmediateTeleportSafety moves the entity.
         */
        void TryTeleportToPlanet(class_1309 e) {
            PlanetConfigs.PlanetDef p = StarshipDimension.GetClosestPlanet(field_11863);
            if (p == null) { return; }

            if (p.dim_id == PlanetConfigs.DimKey("zenvalio:venus_surface")) {
                SpaceDimensions.log(" >> swap to venus clouds dimension " + p.dim_name);
                p = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("zenvalio:venus_clouds"));
            }

            if (p.disabled) {
                SpaceDimensions.log(" >> teleport dimension not available " + p.dim_name);
                return;
            }
            SpaceDimensions.log(" >> teleport request to " + p.dim_name);

            if (p != null) {
                SpaceDimensions.log(" >> teleport dest = " + p.dim_name);
                int x = 0;
                int y = 255;
                int z = 0;

                class_1799 bfi = itemset.get(1);
                if ((bfi.method_7909() instanceof BeamerKey) && bfi.method_7985()) {
                    class_2487 tag = bfi.method_7969();
                    x = tag.method_10550("x");
                    y = tag.method_10550("y");
                    z = tag.method_10550("z");
                }

                BeamerKey.ImmediateTeleportSafety(e, p.dim_id, new class_2338(x, y, z));
            } else {
                SpaceDimensions.log(" >> PLANET NOT FOUND = ");
            }
        }

        void TryToTeleport(class_1309 e, String target, int x, int y, int z) {
            if (e instanceof class_1657) {
                RocketShip.DimensionTeleport(target, (class_1657)e, x, y, z, true, false);
            }
        }

        @Override
        public void method_11014(class_2487 tag) {
            super.method_11014(tag);
            // A fresh list of two empty slots is made before reading, so slots absent from the tag
            // end up empty instead of keeping earlier stacks.
            itemset = class_2371.method_10213(2, class_1799.field_8037);
            class_1262.method_5429(tag, itemset);
        }

        @Override
        public void method_11007(class_2487 tag) {
            super.method_11007(tag);
            class_1262.method_5426(tag, itemset);
        }


        /**
         * Four values shared with the menu through propertyDelegate; indexes must be 0 to 3, and
         * anything else throws ArrayIndexOutOfBoundsException.
         */
        int[] tracked = { 0, 0, 0, 0 };
        private final DelegateData propertyDelegate = new DelegateData() {
            @Override
            public int method_17390(int index) {
                return tracked[index];
            }

            @Override
            public void method_17391(int index, int value) {
                tracked[index] = value;
            }
        };
    }


    /**
     * Empty, but calling it loads and initialises this class, which runs the static registrations
     * above.
     */
    public static void init() {
    }
}
