/*
 * Defines a block that carries a four-value mode, from 0 to 3, in its block state. Right-clicking
 * it without a block item in hand moves the mode on by one, wrapping around, and tells the player
 * the new mode in words. Its tooltip gains a hint line.
 */
package net.zenvalio.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.ModBlocks;
import net.zenvalio.items.ModItems;
import net.zenvalio.screens.Helper;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class PowerConduit extends class_2248{
	public static final String id = "powered_conduit";
	/**
	 * Values 0–3 match CONDUIT_MODE_NONE through CONDUIT_MODE_BOTH.
	 */
	public static final class_2758 CONDUIT_MODE = class_2758.method_11867("conduit", 0, 3);
    public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(new class_2960("zenvalio",id), () -> {
		return new PowerConduit(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.3f, 0.3f).method_9626(class_2498.field_27204));
   });
	/**
	 * Reads THIS_BLOCK while the class initializes, so it must stay declared after it.
	 */
	public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(),id);
    public static int CONDUIT_MODE_NONE = 0;
	public static int CONDUIT_MODE_POWER = 1;
	public static int CONDUIT_MODE_OXYGEN = 2;
	public static int CONDUIT_MODE_BOTH = 3;
	/**
	 * Any value other than 1, 2 or 3, including 0, reads as "None".
	 */
	static String mode_string(int mode){
		if(mode == CONDUIT_MODE_POWER){
			return "Power";
		}else if(mode == CONDUIT_MODE_OXYGEN){
			return "Oxygen";
		}else if(mode == CONDUIT_MODE_BOTH){
			return "Power and Oxygen";
		}
		return "None";
	}
	public PowerConduit(class_4970.class_2251 properties) {
		 super(properties);
		 this.method_9590(this.field_10647.method_11664().method_11657(CONDUIT_MODE,CONDUIT_MODE_NONE));
	}
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(CONDUIT_MODE);
    }
	public class_2464 method_9604(class_2680 blockState) {
	  return class_2464.field_11458;
	}
	public static void init(){

	}
    public class_1269 method_9534(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
        if (!level.field_9236 ) {
			class_1799 held = player.method_5998(interactionHand);
			// Holding a block item returns field_5811 without touching the mode, so the held block
			// is never swallowed by a mode change.
			if (held.method_7909() instanceof class_1747){
				return class_1269.field_5811;
			}
			int mode = blockState.method_11654(CONDUIT_MODE);
			// Wraps around: mode 3 becomes 0 and mode 0 becomes 1.
			mode = ((mode+1) % 4);
			player.method_43496(Helper.Literal("Mode: "+mode_string(mode)));
			level.method_8501(blockPos,blockState.method_11657(CONDUIT_MODE,mode));
        }
        // The client passes on a held block item too, as the server does, so both sides agree.
        return player.method_5998(interactionHand).method_7909() instanceof class_1747 ? class_1269.field_5811 : class_1269.field_5812;
    }
	@Override
    public class_5250 method_9518() {
        return super.method_9518();
    }
	@Override
    public void method_9568(class_1799 itemStack, @Nullable class_1922 blockGetter, List<class_2561> list, class_1836 tooltipFlag) {
        // The hint is added before the inherited tooltip lines, so it appears above them.
        list.add(Helper.Literal("Right click to change mode."));
		super.method_9568(itemStack, blockGetter, list, tooltipFlag);
    }
}
