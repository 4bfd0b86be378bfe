/*
 * Defines a machine block whose block entity turns titan sludge into methane with stored energy.
 * On each server tick with more than 20 energy, at least 8 sludge and room in the output, it
 * spends 20 energy and 8 sludge to add 1 methane, and while output is held it hands it to
 * PulseFluid.pulse every twelfth tick. Energy enters through AddEnergy and fluid through Insert;
 * methane leaves through Extract or as fuel cans from ExtractBucket. Right-clicking on the server
 * opens a CatalyzerMenu fed by propertyDelegate.
 */
package net.zenvalio.fluids;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.MachineBlockEntity;
import net.zenvalio.ModBlocks;
import net.zenvalio.PulseHandler;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.ModItems;
import net.zenvalio.screens.CatalyzerMenu;
import net.zenvalio.screens.DelegateData;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3222;
import net.minecraft.class_3620;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class Catalyzer extends class_2237 {

    private static final String id = "catalyzer";
    public static final int InvCount = 1;
    public static class_2746 ENGAGED = class_2746.method_11825("engaged");
    /**
     * Static fields initialize top to bottom and the next two call THIS_BLOCK.get(), so this field
     * must stay declared before them.
     */
    public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(SpaceDimensions.ID(id), () -> new Catalyzer(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.5F, 0.5F).method_9626(class_2498.field_27204)));
    public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
    public static final RegistrySupplier<class_2591<ThisBlockEntity>> THIS_ENTITY_TYPE = SpaceDimensions.BLOCKENTITIES.register(id, () -> class_2591.class_2592.method_20528(ThisBlockEntity::new, THIS_BLOCK.get()).method_11034(null));

    protected Catalyzer(class_4970.class_2251 properties) {
        super(properties);
        this.method_9590(this.field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043));
        this.method_9590(this.field_10647.method_11664().method_11657(ENGAGED, false));
    }

    public static void init(){
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be added here, or the with-calls in the constructor and in
        // method_9605 would throw for an unknown property.
        builder.method_11667(class_2741.field_12481, ENGAGED);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Only facing is set from the placement context; ENGAGED keeps its default of false.
        return this.method_9564().method_11657(class_2741.field_12481, context.method_8042());
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
    }

    @Override
    public class_2464 method_9604(class_2680 blockState) {
        // Block-with-entity blocks render nothing by default, so the model render type must be
        // returned explicitly.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Returns a ticker on both sides, for this block's own entity type only; tick() itself
        // exits early on the client.
        return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
    }

    @Override
    public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
        // If we are on the client we know that we want to open the GUI so we can simply return success here.
        if (!level.field_9236) {
            // The opening of the GUI is completely handled by architectury.
            MenuRegistry.openExtendedMenu((class_3222) player, (class_3908) level.method_8321(blockPos), (packetBuffer) -> {
                // The block position is the only extra data written into the open request.
                packetBuffer.method_10807(blockPos);
            });
        }

        return class_1269.field_5812;
    }

    public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider, PulseHandler, FluidContainer {
        //Blockentity code.
        public int max_energy = 4000;
        long stored_energy = 0;
        /**
         * Each tank is a fluid ID from FluidContainer plus an amount; EMPTY_ID marks an empty
         * tank.
         */
        int fluid_input = 0;
        int mb_input = 0;
        int fluid_output = 0;
        int mb_output = 0;

        public ThisBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
            super(blockEntityType, blockPos, blockState);
            itemset = class_2371.method_10213(InvCount, class_1799.field_8037);
        }

        public ThisBlockEntity(class_2338 pos, class_2680 state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
            itemset = class_2371.method_10213(InvCount, class_1799.field_8037);
        }

        public static <T extends class_2586> void tick(class_1937 level, class_2338 blockPos, class_2680 blockState, T blockEntity) {
            ((ThisBlockEntity) blockEntity).tick();
        }

        @Override
        public void method_11014(class_2487 tag) {
            super.method_11014(tag);
            // Missing keys read as 0, so a tag without these entries loads an idle machine with
            // empty tanks.
            this.stored_energy = tag.method_10537("energy");
            this.fluid_input = tag.method_10550("fluid_input");
            this.mb_input = tag.method_10550("mb_input");
            this.fluid_output = tag.method_10550("fluid_output");
            this.mb_output = tag.method_10550("mb_output");
            // The inventory is rebuilt empty first, so slots absent from the tag do not keep
            // earlier stacks.
            this.itemset = class_2371.method_10213(InvCount, class_1799.field_8037);
            class_1262.method_5429(tag, itemset);
        }

        @Override
        public void method_11007(class_2487 tag) {
            super.method_11007(tag);
            tag.method_10544("energy", getEnergyStored());
            tag.method_10569("fluid_input", fluid_input);
            tag.method_10569("mb_input", mb_input);
            tag.method_10569("fluid_output", fluid_output);
            tag.method_10569("mb_output", mb_output);
            class_1262.method_5426(tag, itemset);
        }

        //Menu and GUI code below this point:
        private int[] DISPLAY_VALUES = new int[16];
        /**
         * Indexes 0 to 4 are read live from the fields; others read from DISPLAY_VALUES, which is
         * all that set writes to, so only indexes 0 to 15 are valid.
         */
        public final DelegateData propertyDelegate = new DelegateData() {
            @Override
            public int method_17390(int index) {
                if (index == 0) {
                    return (int) stored_energy;
                }
                if (index == 1) {
                    return max_energy;
                }
                if (index == 2) {
                    return mb_input;
                }
                if (index == 3) {
                    return StatusCode;
                }
                if (index == 4) {
                    return mb_output;
                }
                return DISPLAY_VALUES[index];
            }

            @Override
            public void method_17391(int index, int value) {
                DISPLAY_VALUES[index] = value;
            }
        };

        /**
         * Indexed by StatusCode; tick sets it to 0 or 2, selecting the first or third message.
         */
        public static String[] ProblemMessages = new String[]{"No problems.", "Aluminum catalyst required.", "Not enough power."};

        int StatusCode = 0;
        int counter = 0;

        /**
         * Example with 100 energy, 16 sludge and an empty output: the first tick leaves 80 energy,
         * 8 sludge and 1 methane, the second 60, 0 and 2, and from then on the 8-unit minimum
         * stops conversion.
         */
        public void tick() {
            if (this.field_11863.method_8608()) return;
            // Reset every tick, so a tick that lacks sludge or output room still reports no
            // problem.
            StatusCode = 0;
            int energy_usage = 20;
            int input_rate = 8;
            // Strictly greater: exactly 20 stored counts as not enough power.
            if (getEnergyStored() > energy_usage) {
                if (this.fluid_input == TITAN_SLUDGE_ID && (mb_input >= input_rate)) {
                    // A different fluid in the output, or a full methane tank, blocks conversion
                    // without changing StatusCode.
                    if (fluid_output == EMPTY_ID || (fluid_output == METHANE_ID && mb_output < Max(METHANE_ID))) {
                        fluid_output = METHANE_ID;
                        mb_output += 1;
                        mb_input -= input_rate;
                        stored_energy -= energy_usage;
                    }
                }
            } else {
                StatusCode = 2;
            }
            if (mb_output > 0 && fluid_output > 0) {
                // Post-increment compares the old value, so the pulse fires when counter has
                // reached 11, on every twelfth tick that holds output.
                if (counter++ > 10) {
                    PulseFluid.pulse(field_11867, this, field_11863, fluid_output);
                    counter = 0;
                }
            }
        }

        public void saveExtraData(class_2540 buf) {
        }

        @Override
        public long RemoveEnergy(long req) {
            // Gives at most what is stored, so for a non-negative request stored energy never
            // drops below 0.
            long take = Math.min(req, getEnergyStored());
            stored_energy -= take;
            return take;
        }

        @Override
        public long AddEnergy(long req) {
            // Takes only the free capacity: with 3900 of 4000 stored, an offer of 500 accepts 100.
            long give = Math.min(req, this.maxEnergy() - getEnergyStored());
            stored_energy += give;
            return give;
        }

        @Override
        public boolean isConsumer() {
            return true;
        }

        @Override
        public boolean isProducer() {
            return false;
        }

        @Override
        public boolean isConduit() {
            return false;
        }
        @Override
        public long maxEnergy(){return max_energy;}

        @Override
        public long getEnergyStored(){return stored_energy;}

        @Override
        public boolean InsertBucket(class_1792 bucketItem) {
            return false;
        }

        @Override
        public class_1792 ExtractBucket() {
            // Each fuel can costs 1000 methane; with less, null is returned and nothing changes.
            if (fluid_output == METHANE_ID && mb_output >= 1000) {
                mb_output -= 1000;
                // A drained tank drops its fluid ID so it reads as empty again.
                if (mb_output < 1) {
                    fluid_output = EMPTY_ID;
                }
                return SpaceDimensions.FUEL_CAN.get();
            }
            return null;
        }

        @Override
        public int GetAmount(int id) {
            // The output is checked first, so if both tanks hold the same ID only the output
            // amount is reported.
            if (fluid_output == id) return mb_output;
            if (fluid_input == id) return mb_input;
            return 0;
        }

        @Override
        public int Extract(int id, int mb) {
            if (fluid_output != id) return 0;
            // A request of 0 or below, or an empty tank, returns 0 with no change.
            int take = Integer.min(mb_output, mb);
            if (take > 0) {
                mb_output -= take;
                if (mb_output < 1) {
                    fluid_output = EMPTY_ID;
                }
                return take;
            }
            return 0;
        }

        @Override
        public boolean CanInsert(int id) {
            // An empty input takes only sludge or hydrogen; a filled one takes only its own fluid
            // while below capacity.
            if (fluid_input == EMPTY_ID) {
                if (id == TITAN_SLUDGE_ID || id == HYDROGEN_ID) {
                    return true;
                } else return false;
            } else if (fluid_input == id && mb_input < Max(id)) {
                return true;
            } else return false;
        }

        @Override
        public boolean CanExtract(int id) {
            if (this.fluid_output == EMPTY_ID) return false;
            if (mb_output <= 0) return false;
            if (fluid_output == id) return true; else return false;
        }

        @Override
        public boolean CanInsertAny() {
            if (fluid_input == EMPTY_ID) return true;
            if (mb_input < Max(fluid_input)) return true;
            return false;
        }

        @Override
        public int Insert(int id, int maxmb) {
            if(maxmb < 1) return 0;
            // Insert does not check the fluid type: an empty tank takes any ID up to capacity, for
            // example 5000 offered fills it to 4000, so callers should ask CanInsert first.
            if (fluid_input == EMPTY_ID) {
                int take = Integer.min(maxmb, Max(id));
                this.fluid_input = id;
                mb_input = take;
                return take;
            } else if (id == fluid_input) {
                // Tops up the held fluid to capacity; a different fluid gets 0.
                int take = Integer.min(maxmb, this.Max(fluid_input) - mb_input);
                mb_input += take;
                return take;
            }
            return 0;
        }

        @Override
        public int Max(int id) {
            return max_energy;
        }

        @Override
        public int Mode(int fluid_id) {
            return PulseFluid.MODE_CONSUMER;
        }

        public class_2561 method_5476() {
            return THIS_BLOCK.get().method_9518();
        }

        @Nullable
        @Override
        public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
            return new CatalyzerMenu(containerId, inventory, method_11016(), propertyDelegate);
        }
    }


}
