package net.zenvalio.vehicles;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.ModSounds;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.StarshipDimension;
import net.zenvalio.items.LaunchSolution;
import net.zenvalio.items.ModItems;
import net.zenvalio.screens.DelegateData;
import net.zenvalio.screens.RocketEntityScreen;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Rocket that carries its rider to another world. Jump launches it: a booster (or, with no booster
 * limit, liquid fuel) is spent and the rider lands at the same x and z in the world of the loaded
 * launch solution, or on the starship for a rocket guided there.
 */
public class RocketShip extends SpaceVehicle {

    public static RegistrySupplier<class_1299<RocketShip>> ROCKET_SHIP = SpaceDimensions.ENTITIES
            .register(SpaceDimensions.ID("rocket_ship"),
                    () -> class_1299.class_1300.<RocketShip>method_5903(RocketShip::new, class_1311.field_17715).method_17687(2.0F, 3.0F)
                            .method_27300(1).method_27299(64).method_5905("zenvalio:rocket_ship"));

    public static RegistrySupplier<class_1299<RocketShipCargo>> ROCKET_SHIP_CARGO = SpaceDimensions.ENTITIES
            .register(SpaceDimensions.ID("rocket_ship_cargo"),
                    () -> class_1299.class_1300.<RocketShipCargo>method_5903(RocketShipCargo::new, class_1311.field_17715).method_17687(2.0F, 3.0F)
                            .method_27300(1).method_27299(64).method_5905("zenvalio:rocket_ship_cargo"));

    public static RegistrySupplier<class_1792> ROCKET_SHIP_BOX = ModItems.CreateEntitySpawnerItem("rocket_ship_box", "rocket_ship");

    public static class_2960 rocket_menu_packet = new class_2960("zenvalio", "rocket_entity_menu_packet");

    /**
     * Liquid fuel one launch burns when the rocket has no booster limit; one fuel can's worth.
     */
    public static int LAUNCH_FUEL = 100;

    // Boosters it can hold, one per thruster of the model; 0 makes it a liquid fuel rocket.
    protected int BOOSTER_MAX = 4;
    protected int boosters = 0;
    // "STARSHIP" sends the rocket to the starship whatever launch solution it holds.
    protected String GUIDANCE_TARGET = "";
    // Id of the loaded launch solution, a key of SpaceDimensions.LAUNCH_SOL_MAP; 0 for none.
    protected int launch_id = 0;

    protected RocketShip(class_1299<? extends class_1308> entityType, class_1937 level) {
        super(entityType, level);
        // Boosters lift it, so fuel cans and fueling stations give it nothing.
        LIQUID_FUEL_MAX = 0;
    }

    public static void init() {
        EntityAttributeRegistry.register(() -> ROCKET_SHIP.get(), () -> class_1308.method_26828().method_26868(class_5134.field_23716, 40).method_26868(class_5134.field_23719, 0.25));
        // Attributes are per entity type, so the cargo rocket needs its own entry.
        EntityAttributeRegistry.register(() -> ROCKET_SHIP_CARGO.get(), () -> class_1308.method_26828().method_26868(class_5134.field_23716, 40).method_26868(class_5134.field_23719, 0.25));

        reg_controls("rocketship_input_packet");

        // Three ints as the client writes them: 24, the sender's id, the rocket's id.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, rocket_menu_packet, (buf, context) -> {
            // The first two ints are read only to reach the rocket id.
            int magic = buf.readInt();
            int confirmation_id = buf.readInt();
            int rid = buf.readInt();
            // As the vehicle menu: on the server thread, for a rocket within 6 blocks.
            context.queue(() -> {
                // The id is looked up in the sender's world; nothing opens for a missing entity or
                // one that is no rocket.
                class_1297 v = context.getPlayer().method_37908().method_8469(rid);
                // method_5858 gives the squared distance, so 36 means 6 blocks.
                if (v instanceof RocketShip rocket && context.getPlayer().method_5858(rocket) < 36.0) {
                    MenuRegistry.openExtendedMenu((class_3222) context.getPlayer(), rocket);
                }
            });
        });
    }

    @Override
    public void method_5773() {
        // Launching runs only on the server and only with a rider.
        if (this.method_5782() && !this.method_37908().field_9236) {
            // The first passenger is the one launched.
            class_1297 pass = this.method_5685().get(0);
            if (pressingJump) {
                // Cleared first, so one press tries one launch even when it fails.
                pressingJump = false;
                Launch(pass);
            }
        }
        super.method_5773();
    }

    /**
     * Sets problem 1 when there is nothing to lift the rocket and 2 ("crude") when it has only
     * the crude navigator it is built with and no plotted launch solution; otherwise spends the
     * propellant and carries the rider over in a new rocket.
     */
    void Launch(class_1297 pass) {
        // Only players can launch; for any other rider the jump is dropped.
        if (!(pass instanceof class_1657 player))
            return;

        boolean liquid = BOOSTER_MAX < 1;
        // A liquid rocket needs a full LAUNCH_FUEL: with 99 of 100 it stays put with problem 1.
        if (liquid ? FuelRemaining < LAUNCH_FUEL : boosters < 1) {
            problem = 1;
            return;
        }

        String target = null;
        // Starship guidance wins over any loaded solution.
        if (GUIDANCE_TARGET.equals("STARSHIP")) {
            target = StarshipDimension.STARSHIP_DIM_ID.method_29177().toString();
        } else {
            RegistrySupplier<class_1792> solution = SpaceDimensions.LAUNCH_SOL_MAP.get(launch_id);
            if (solution != null)
                target = ((LaunchSolution) solution.get()).launch_target;
        }
        if (target == null) {
            problem = 2;
            return;
        }
        // problem is cleared only once a target is found and the propellant is about to be spent.
        problem = 0;

        // Spent before the copy below, so a rocket that launches with 4 boosters arrives with 3.
        if (liquid)
            FuelRemaining -= LAUNCH_FUEL;
        else
            boosters--;
        this.method_37908().method_43129(null, this, ModSounds.SOUND_EVENT_LAUNCH, class_3419.field_15254, 1f, 1f);

        // Read before method_5768 removes this entity. The launch solution is spent by the trip.
        int fuel_remaining = FuelRemaining;
        int _upgrades = upgrades;
        int _boosters = boosters;
        // The item in slot 0 goes along to the new rocket.
        class_1799 held = this.method_5441(0);
        class_1299<?> type = this.method_5864();
        this.method_5772();
        this.method_5768();

        // Lands above the portal beamer of the starship, or on the ground at the rocket's x and z.
        class_2338 land;
        if (GUIDANCE_TARGET.equals("STARSHIP")) {
            // One block above the beamer's position.
            land = StarshipDimension.starship_dimension_portal_pos.method_10084();
        } else {
            class_3218 world = player.method_5682().method_3847(PlanetConfigs.DimKey(target));
            land = world.method_8598(class_2902.class_2903.field_13197, this.method_24515());
        }
        DimensionTeleport(target, player, land.method_10263(), land.method_10264(), land.method_10260(), false, false);

        // Spawn a new rocket of the same type at the rider, remount and carry over its state
        class_1297 ship = type.method_5888((class_3218) player.method_37908(), null, null, player.method_24515(), class_3730.field_16462, false, false);
        player.method_37908().method_8649(ship);
        player.method_5873(ship, true);

        // The type came from this rocket, so the new entity is of its class and the cast holds.
        RocketShip rs = (RocketShip) ship;
        rs.FuelRemaining = fuel_remaining;
        rs.upgrades = _upgrades;
        rs.boosters = _boosters;
        rs.method_5447(0, held);
    }

    /**
     * Moves the player into the world named by dimId (for example "zenvalio:moon_surface") at x,
     * y, z before returning, keeping its look. The two flags are passed through by the callers
     * (true, false when entering the subsurface or the starship; false, true for the personal
     * beamer); the move is the same for all of them.
     */
    public static void DimensionTeleport(String dimId, class_1657 player, int x, int y, int z, boolean flag_a, boolean flag_b) {
        if (player instanceof class_3222 sp) {
            class_3218 world = sp.method_5682().method_3847(PlanetConfigs.DimKey(dimId));
            // An unknown dimension is logged and the player is left where it is.
            if (world == null) {
                SpaceDimensions.log("WARNING =========== Dimension Not Found " + dimId);
                return;
            }
            sp.method_14251(world, x, y, z, sp.method_36454(), sp.method_36455());
        }
    }

    /**
     * Besides the vehicle upgrades: a booster goes in while there is room for it, and a launch
     * solution becomes the destination of a rocket not guided elsewhere. Both are used up.
     */
    @Override
    public void ApplyItem(class_1799 item, @Nullable class_1657 player, @Nullable class_1268 hand) {
        // The vehicle upgrades are handled first, on the same stack.
        super.ApplyItem(item, player, hand);
        // One booster per call, and none taken at the limit: with 4 of 4 the item stays.
        if (item.method_7909() == SpaceDimensions.PART_BOOSTER.get() && boosters < BOOSTER_MAX) {
            boosters++;
            item.method_7934(1);
            this.method_37908().method_43128(null, this.method_31477(), this.method_31478(), this.method_31479(), class_3417.field_14700, class_3419.field_15254, 1.0f, 1.0f);
        }
        // Reapplying the solution already loaded takes nothing, and a guided rocket refuses every
        // solution.
        if (item.method_7909() instanceof LaunchSolution solution && GUIDANCE_TARGET.isEmpty() && launch_id != solution.id) {
            launch_id = solution.id;
            item.method_7934(1);
            this.method_37908().method_43128(null, this.method_31477(), this.method_31478(), this.method_31479(), class_3417.field_14700, class_3419.field_15254, 1.0f, 1.0f);
        }
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Missing tags read as 0: no boosters and no solution.
        boosters = tag.method_10550("boosters");
        launch_id = tag.method_10550("launch_id");
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10569("boosters", boosters);
        tag.method_10569("launch_id", launch_id);
    }

    /**
     * The vehicle values 0 to 7, then 8 boosters, 9 the booster limit and 10 the launch solution
     * id. The problem code and the rocket's own values are copied into the client's rocket too.
     */
    public final DelegateData rocketDelegate = new DelegateData() {

        @Override
        public int method_17390(int index) {
            // Indices 8 to 10 come from this rocket; all others come from the vehicle's delegate.
            if (index == 8) {
                return RocketShip.this.boosters;
            } else if (index == 9) {
                return RocketShip.this.BOOSTER_MAX;
            } else if (index == 10) {
                return RocketShip.this.launch_id;
            }
            return RocketShip.this.propertyDelegate.method_17390(index);
        }

        @Override
        public void method_17391(int index, int value) {
            if (index == 7) {
                RocketShip.this.problem = value;
            } else if (index == 8) {
                RocketShip.this.boosters = value;
            } else if (index == 10) {
                RocketShip.this.launch_id = value;
            } else {
                RocketShip.this.propertyDelegate.method_17391(index, value);
            }
        }

        @Override
        public int method_17389() {
            // Only indices 0 to 10 are synced, not the 16 that DelegateData holds.
            return 11;
        }
    };

    @Override
    public @Nullable class_1703 createMenu(int i, class_1661 inventory, class_1657 player) {
        // Server side: the player's inventory, this rocket as the container and the extended
        // delegate.
        return new RocketEntityScreen.RocketEntityScreenHandler(i, player.method_31548(), this, rocketDelegate);
    }
}
