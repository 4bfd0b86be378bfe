package net.zenvalio.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Raises the maximum air supply for entities in the mod's dimensions.
 */
@Mixin(class_1297.class)
public abstract class EntityMixin {
    @Shadow
    public abstract class_1937 method_37908();

    @Inject(method = "getMaxAirSupply", at = @At("HEAD"), cancellable = true)
    private void overrideMaxAirSupply(CallbackInfoReturnable<Integer> cir) {
        // Matches on the dimension namespace containing "zenvalio", so any namespace with that
        // substring also counts; 600 ticks is 30 seconds at 20 ticks per second.
        if(this.method_37908().method_27983().method_29177().method_12836().contains("zenvalio"))
            cir.setReturnValue(600); // ticks
    }
}
