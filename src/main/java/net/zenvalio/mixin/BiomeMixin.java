/*
 * Replaces biome background music when getBackgroundMusic is called. The value of method_8697
 * selects the mod's cosmo or ocean track, and any other value falls through to the vanilla lookup.
 */
package net.zenvalio.mixin;

import java.util.Optional;

import net.zenvalio.ModSounds;
import net.minecraft.class_1959;
import net.minecraft.class_5195;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1959.class)
public class BiomeMixin {
    @Inject(at = @At("HEAD"), method = "getBackgroundMusic()Ljava/util/Optional;", cancellable = true)
    private void FgetMusic(CallbackInfoReturnable<Optional<class_5195>> info) {
        // Values 1 and the three larger listed values share the cosmo track, and 2 picks the ocean
        // track.
        switch (((class_1959)(Object)this).method_8697()) {
			case 1:
			case 14655310:
			case 14665390:
			case 15915674:
				info.setReturnValue(Optional.of(ModSounds.MUSIC_COSMO));
				info.cancel();
				break;
			case 2:
				info.setReturnValue(Optional.of(ModSounds.MUSIC_OCEAN));
				info.cancel();
				break;
		}
    }
}
