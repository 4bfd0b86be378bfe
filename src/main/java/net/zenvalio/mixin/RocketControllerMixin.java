/*
 * Sends the local player's movement keys to the server at the end of each rideTick. Five input
 * fields are packed into a bit mask. When any bit is set, the mask goes out on a channel chosen by
 * the ridden vehicle's type. With no key pressed, or on an unlisted vehicle, nothing is sent.
 */
package net.zenvalio.mixin;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.Submarine;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public class RocketControllerMixin 
{
	@Inject(at = @At("TAIL"), method = "rideTick")
    private void onTickRiding(CallbackInfo info) {
		// The player is read from method_1551's field_1724, not from the mixin target.
		class_746 p = class_310.method_1551().field_1724;
		
		// pack the pressed movement keys into bit flags
		int keys = 0;
		// field_3904, field_3910, field_3909, field_3908 and field_3906 map to bits 1, 2, 4, 8 and
		// 16. For example, field_3904 and field_3908 together give 9.
		if(p.field_3913.field_3904)
		    keys |= 0b0000001;
		if(p.field_3913.field_3910)
		    keys |= 0b0000010;
		if(p.field_3913.field_3909)
		    keys |= 0b0000100;
		if(p.field_3913.field_3908)
		    keys |= 0b0001000;
		if(p.field_3913.field_3906)
		    keys |= 0b0010000;
		
		if(keys > 0)
	    {
	         // The type checks are independent, so a vehicle that matches several listed types
	         // sends one packet per match.
	         if(p.method_5854() instanceof RocketShip)
	         {
	        	 send_packet(1, keys,"rocketship_input_packet");
	         }
	         if(p.method_5854() instanceof Hoverbike)
	         {
	        	 send_packet(1,keys,"hoverbike_input_packet");
	         }
	         if(p.method_5854() instanceof MobileMiningUnit)
	         {
	        	 send_packet(1,keys,"mmu_input_packet");
	         }
	         if(p.method_5854() instanceof Submarine)
	         {
	        	 send_packet(1,keys,"submarine_input_packet");
	         }
	         if(p.method_5854() instanceof CloudShuttle)
	         {
	        	 send_packet(1,keys,"cloud_shuttle_input_packet");
	         }
	    }
	}
		
	/**
	 * Payload is two ints, the constant key then the flags, on the zenvalio channel named by
	 * the vehicle; the server side must read them in the same order.
	 */
	private void send_packet(int key, int data, String name)
    {

        // A fresh unpooled buffer is created on each call.
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(key);
        buf.writeInt(data);
        NetworkManager.sendToServer(new class_2960("zenvalio", name), buf);
    }
}
