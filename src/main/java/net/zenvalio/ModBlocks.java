/*
 * Builds and registers the mod's blocks under the "zenvalio" namespace, and every Create* helper
 * also gives its block an item through ModItems.RegisterBlockItem. Shared property chains live in
 * the P_ constants. Some helpers take one of those constants, and others build a fresh chain on
 * each call; each then registers a supplier and passes the resulting block to the item helper.
 * Blocks used elsewhere are registered by the static field initializers at the bottom, which run
 * in declaration order during class initialization. init registers the rest and then calls into
 * Conveyor, InfestedSoil and FactoryBlock.
 */
package net.zenvalio;

import dev.architectury.registry.registries.Registrar;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.items.ModItems;
import net.zenvalio.machines.factory.Conveyor;
import net.zenvalio.machines.factory.FactoryBlock;
import net.zenvalio.worldgen.InfestedSoil;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2368;
import net.minecraft.class_2372;
import net.minecraft.class_2498;
import net.minecraft.class_2577;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5635;
import net.minecraft.class_7924;

// This class is responsible for creating all the blocks used in the mod.
public class ModBlocks {

    /**
     * Every Create* helper registers through this registrar. It must stay declared above the
     * RegistrySupplier fields at the bottom, because static initializers run top to bottom. If it
     * were moved below them, those fields would call register on a null field and class
     * initialization would fail with a NullPointerException.
     */
    public static final Registrar<class_2248> BLOCKS = SpaceDimensions.REGISTRIES.get().get(class_7924.field_41254);


    /**
     * This predicate answers false for every state, getter and position. P_GLASS passes it to both
     * method_26245 and method_26243, so both checks are false for each block built from that
     * object.
     */
    static private boolean never(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos) { return false; }
    // Stone
    static public final class_4970.class_2251 P_STONE = class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16023).method_9629(0.4f,0.4f).method_9626(class_2498.field_22143);
    // Loose rock with no occlusion and no collision
    static public final class_4970.class_2251 P_ROCK = class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16023).method_9629(0.2f,0.2f).method_9626(class_2498.field_22143).method_22488().method_9634();
    // Soil
    static public final class_4970.class_2251 P_SOIL = class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16000).method_9629(0.2f,0.2f).method_9626(class_2498.field_11526);
    // Glass
    static public final class_4970.class_2251 P_GLASS = class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16016).method_9629(0.2f,0.2f).method_9626(class_2498.field_11537).method_22488()
            .method_26245(ModBlocks::never)
            .method_26243(ModBlocks::never);
    // Bright lamp
    static public final class_4970.class_2251 P_LAMP_BRIGHT = class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16005).method_9631((s)-> 14).method_9629(0.35f,0.35f).method_9626(class_2498.field_27204);
    // Dim lamp
    static public final class_4970.class_2251 P_LAMP_DIM = class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16005).method_9631((s)-> 4).method_9629(0.35f,0.35f).method_9626(class_2498.field_27204);
    // Bedrock
    static public final class_4970.class_2251 P_DUNGEON = class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16023).method_9629(1000.f,1000.f).method_9626(class_2498.field_11544);
    // OreBlock
    static public final class_4970.class_2251 P_ORE = class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16023).method_9629(0.5f,0.5f).method_9626(class_2498.field_11544);
    // Iron Block
    static public final class_4970.class_2251 P_METAL = class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16005).method_9629(0.5f,0.5f).method_9626(class_2498.field_27204);
    // Iron Block with no occlusion
    static public final class_4970.class_2251 P_METAL_OCC = class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16005).method_22488().method_9629(0.5f,0.5f).method_9626(class_2498.field_27204);

    /**
     * Calling init first triggers class loading. That registers every static RegistrySupplier
     * field below before any line of this body runs. Each name here must differ from those fields
     * and from each other, because every call registers under the "zenvalio" namespace.
     */
    public static void init() {
        // Just a few basic blocks
        CreateBlock("pluto_rock",P_STONE);
        // The return values are dropped, so these blocks are held only by the registry and no
        // field of this class refers to them.
        CreateBlock("red_rock",P_STONE);
        CreateBlock("space_debris",P_STONE);
        CreateBlock("launch_pad",P_STONE);
        CreateMetalBlock("panel_bright");
        CreateMetalBlock("panel_dark");
        CreateMetalOccDirectionalBlock("control_block_broken");
        CreateMetalBlock("lootbox");
        CreateBlock("deco_glow",P_LAMP_BRIGHT);
        CreateMetalCarpetBlock("deco_carpet");
        Conveyor.init();
        Conveyor.ConveyorEntity.register();
        InfestedSoil.init();
        FactoryBlock.init();
    } // init


    /**
     * Registers a plain block built from shared properties under "zenvalio:name" and gives it a
     * block item. The properties object is shared, so every block passed the same P_ constant gets
     * identical settings.
     */
    public static RegistrySupplier<class_2248> CreateBlock(String name, class_4970.class_2251 p){
        // tBLOCK.get() runs right after register, so the item helper receives the block instance
        // itself rather than the supplier. The supplier is returned for callers that keep it in a
        // field.
        var tBLOCK = BLOCKS.register(new class_2960("zenvalio", name),()->new class_2248(p));
        ModItems.RegisterBlockItem(tBLOCK.get(),name);
        return tBLOCK;
    }

    /**
     * Builds a new properties chain on each call, with the same values as P_METAL. Editing P_METAL
     * leaves blocks from this helper unchanged, and the reverse is also true.
     */
    public static RegistrySupplier<class_2248> CreateMetalBlock(String name){
        var tBLOCK = BLOCKS.register(new class_2960("zenvalio", name),()->new class_2248(
                class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16005).method_9629(0.5f,0.5f).method_9626(class_2498.field_27204)
        ));
        ModItems.RegisterBlockItem(tBLOCK.get(),name);
        return tBLOCK;
    } // CreateMetalBlock

    public static RegistrySupplier<class_2248> CreateMetalCarpetBlock(String name){
        // The chain is the P_METAL chain plus method_9631 with a function that returns 14 for
        // every state, the same value P_LAMP_BRIGHT uses. It is wrapped in class_2577 instead of
        // class_2248.
        RegistrySupplier<class_2248> tBLOCK = BLOCKS.register(new class_2960("zenvalio", name),()-> new class_2577(
                class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16005).method_9631((s)-> 14).method_9629(0.5f,0.5f).method_9626(class_2498.field_27204)
        ));
        ModItems.RegisterBlockItem(tBLOCK.get(),name);
        return tBLOCK;
    } // CreateMetalCarpetBlock


    public static RegistrySupplier<class_2248> CreateMetalDirectionalBlock(String name) {
        RegistrySupplier<class_2248> tBLOCK = BLOCKS.register(new class_2960("zenvalio", name), ()-> new FacingBlock(
                class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_16005).method_9629(0.5f,0.5f).method_9626(class_2498.field_27204)
        ));
        ModItems.RegisterBlockItem(tBLOCK.get(),name);
        return tBLOCK;
    } // CreateMetalDirectionalBlock

    // Directional metal block without collision
    public static RegistrySupplier<class_2248> CreateMetalOccDirectionalBlock(String name) {
        // Differs from CreateMetalDirectionalBlock only by adding method_9634 to the chain. Unlike
        // P_METAL_OCC and CreateCutoutMetalBlock, it does not add method_22488.
        RegistrySupplier<class_2248> tBLOCK = BLOCKS.register(new class_2960("zenvalio", name), ()-> new FacingBlock(
                class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_16005).method_9629(0.5f,0.5f).method_9634()
                        .method_9626(class_2498.field_27204)
        ));
        ModItems.RegisterBlockItem(tBLOCK.get(),name);
        return tBLOCK;
    } // CreateMetalOccDirectionalBlock

    // This is used to create space plant blocks
    public static RegistrySupplier<class_2248> CreatePlant(String name) {
        // The chain uses class_3620.field_15999 and a method_9631 function returning 4 for every
        // state, as P_LAMP_DIM does. Its 0.1f pair is the lowest in this class, and it adds both
        // method_22488 and method_9634, as P_ROCK does.
        RegistrySupplier<class_2248> tBLOCK = BLOCKS.register(new class_2960("zenvalio", name), ()-> new class_2372(
                class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_15999).method_9631((s)-> 4).method_9629(0.1f,0.1f)
                        .method_9626(class_2498.field_11535)
                        .method_22488()
                        .method_9634()
        ));
        ModItems.RegisterBlockItem(tBLOCK.get(),name);
        return tBLOCK;
    } // CreatePlant

    // This is used to create glass blocks
    public static RegistrySupplier<class_2248> CreateGlassBlock(String name, class_4970.class_2251 p){
        // The properties come from the caller, unlike in the metal helpers. Both callers here pass
        // P_GLASS, so the never predicates apply to each block built this way.
        RegistrySupplier<class_2248> tBLOCK = BLOCKS.register(new class_2960("zenvalio", name),()->new class_2368(p));
        ModItems.RegisterBlockItem(tBLOCK.get(),name);
        return tBLOCK;
    } // CreateGlassBlock

    // This is used to create metal blocks with no occlusion
    public static RegistrySupplier<class_2248> CreateCutoutMetalBlock(String name){
        // Holds the same values as P_METAL_OCC, with method_22488 placed after the sound instead
        // of before the strengths. Each call gets its own chain object.
        var tBLOCK = BLOCKS.register(new class_2960("zenvalio", name),()->new class_2248(
                class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_16005).method_9629(0.5f,0.5f).method_9626(class_2498.field_27204)
                        .method_22488()
        ));
        ModItems.RegisterBlockItem(tBLOCK.get(),name);
        return tBLOCK;
    } // CreateCutoutMetalBlock

    // CreateSoft creates a block that is poofy and fun
    public static RegistrySupplier<class_2248> CreateSoft(String name) {
        // Uses class_3620.field_15979 and class_2498.field_11543, which no other chain here uses,
        // at the metal strength pair of 0.5f.
        var tBLOCK = BLOCKS.register(new class_2960("zenvalio", name), ()-> new class_2248(
                class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_15979).method_9629(0.5f,0.5f).method_9626(class_2498.field_11543)
        ));
        ModItems.RegisterBlockItem(tBLOCK.get(),name);
        return tBLOCK;
    }

    public static RegistrySupplier<class_2248> CreatePebble(String name) {
        // Every pebble shares the single P_ROCK object. No other helper or field uses P_ROCK, so a
        // change to it reaches the pebbles and nothing else.
        RegistrySupplier<class_2248> tBLOCK = BLOCKS.register(new class_2960("zenvalio", name), ()-> new PebbleBlock(
                P_ROCK
        ));
        ModItems.RegisterBlockItem(tBLOCK.get(),name);
        return tBLOCK;
    }

    // give it a name like "red_rock" or "chalk" and it will create a powder block
    public static RegistrySupplier<class_2248> CreatePowderBlock(String name) {
        // This method alone builds the id with SpaceDimensions.ID(name) instead of the explicit
        // "zenvalio" namespace. Any change to that helper's namespace changes these ids only.
        RegistrySupplier<class_2248> tBLOCK = BLOCKS.register(SpaceDimensions.ID(name), ()-> new class_5635(
                class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_16022).method_9629(0.2f,0.2f).method_9626(class_2498.field_27884)
        ));
        // name goes unchanged to the item helper, so the item name matches the block path only
        // while SpaceDimensions.ID keeps name as that path.
        ModItems.RegisterBlockItem(tBLOCK.get(),name);
        return tBLOCK;
    }

    // Registered blocks that are referenced elsewhere in the mod
    public static RegistrySupplier<class_2248> MOON_SOIL = CreateBlock("moon_soil",P_SOIL);
    /**
     * These initializers run during class initialization in declaration order, after BLOCKS and
     * the P_ constants above them are set. A P_ constant moved below this point would still be
     * null when passed in.
     */
    public static RegistrySupplier<class_2248> MOON_SOIL_2 = CreateBlock("moon_soil_2",P_SOIL);
    public static RegistrySupplier<class_2248> MOON_SOIL_3 = CreateBlock("moon_soil_3",P_SOIL);
    public static RegistrySupplier<class_2248> DARK_SOIL = CreateBlock("dark_soil", P_SOIL);
    public static RegistrySupplier<class_2248> RED_SOIL = CreateBlock("red_soil", P_SOIL);
    public static RegistrySupplier<class_2248> RED_SANDY = CreateBlock("red_sandy", P_SOIL);

    public static RegistrySupplier<class_2248> SCORCHED_SOIL = CreateBlock("scorched_soil", P_SOIL);
    public static RegistrySupplier<class_2248> SULFURIC_SOIL = CreateBlock("sulfuric_soil", P_SOIL);

    public static RegistrySupplier<class_2248> ROCKPILE_A = CreatePebble("rockpile_a");
    public static RegistrySupplier<class_2248> ROCKPILE_B = CreatePebble("rockpile_b");

    public static RegistrySupplier<class_2248> METAL_FRAME = CreateCutoutMetalBlock("metal_frame");


    /**
     * FLUID_EXTRACTOR reuses P_METAL_OCC, the shared form of the chain that CreateCutoutMetalBlock
     * builds afresh on each call.
     */
    public static RegistrySupplier<class_2248> FLUID_EXTRACTOR = CreateBlock("fluid_extractor", P_METAL_OCC);


    public static RegistrySupplier<class_2248> TITAN_COLD_ELEMENT = CreateBlock("titan_cold_element", P_ORE);

    /**
     * All ore and element blocks share P_ORE. Its 0.5f pair equals the metal pair, but it uses the
     * class_2498.field_11544 sound that P_DUNGEON also uses.
     */
    public static RegistrySupplier<class_2248> ELEMENT_COLD = CreateBlock("element_cold", P_ORE);
    public static RegistrySupplier<class_2248> ELEMENT_HOT = CreateBlock("element_hot", P_ORE);
    public static RegistrySupplier<class_2248> ELEMENT_LIVING = CreateBlock("element_living", P_ORE);
    public static RegistrySupplier<class_2248> ELEMENT_POWER = CreateBlock("element_power", P_ORE);

    public static RegistrySupplier<class_2248> ALUMINUM_ORE = CreateBlock("aluminum_ore",P_ORE);
    public static RegistrySupplier<class_2248> TITANIUM_ORE = CreateBlock("titanium_ore",P_ORE);
    public static RegistrySupplier<class_2248> PLUTO_COBALT_ORE = CreateBlock("pluto_cobalt_ore",P_ORE);

    public static RegistrySupplier<class_2248> WASTELAND_SOIL = CreateBlock("wasteland_soil", P_SOIL);

    /**
     * P_DUNGEON's 1000.f pair is 2000 times P_ORE's 0.5f pair (1000 / 0.5 = 2000), with the same
     * class_2498.field_11544 sound.
     */
    public static RegistrySupplier<class_2248> FROZEN_BEDROCK = CreateBlock("frozen_bedrock", P_DUNGEON);
    public static RegistrySupplier<class_2248> FLOATER = CreateSoft("floater");

    /**
     * Both cyber lamps use P_LAMP_DIM, whose function returns 4 for every state against 14 for
     * P_LAMP_BRIGHT. CYBER_DARK instead gets a fresh metal chain with no such function.
     */
    public static RegistrySupplier<class_2248> CYBER_PILLAR = CreateBlock("cyber_pillar", P_LAMP_DIM);
    public static RegistrySupplier<class_2248> CYBER_GRID = CreateBlock("cyber_grid", P_LAMP_DIM);
    public static RegistrySupplier<class_2248> CYBER_DARK = CreateMetalBlock("cyber_dark");

    /**
     * Both glass blocks get the same P_GLASS object, so any change to it affects the pair
     * together.
     */
    public static RegistrySupplier<class_2248> SEALED_GLASS = CreateGlassBlock("sealed_glass", P_GLASS);
    public static RegistrySupplier<class_2248> SEALED_GLASS_LIGHT = CreateGlassBlock("sealed_glass_light", P_GLASS);

    /**
     * Each of these gets its own chain from CreateMetalBlock, with the same values as the blocks
     * in init such as panel_bright.
     */
    public static RegistrySupplier<class_2248> STARSHIP_CONDUIT = CreateMetalBlock("starship_conduit");
    public static RegistrySupplier<class_2248> STARSHIP_ENGINE = CreateMetalBlock("starship_engine");
    public static RegistrySupplier<class_2248> METAL_BLOCK = CreateMetalBlock("metal_block");
    public static RegistrySupplier<class_2248> METAL_COLUMN = CreateMetalBlock("metal_column");
    public static RegistrySupplier<class_2248> METAL_PIRATE = CreateMetalBlock("metal_pirate");
    public static RegistrySupplier<class_2248> ALUMINUM_BLOCK = CreateMetalBlock("aluminum_block");

}
