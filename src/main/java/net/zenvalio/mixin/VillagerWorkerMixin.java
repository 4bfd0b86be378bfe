package net.zenvalio.mixin;

import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.villagers.ProfessionRegistry;
import net.minecraft.class_1646;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1646.class)
public class VillagerWorkerMixin {

    /**
     * Runs at HEAD and never cancels, so the original work sound still plays after this hook.
     */
    @Inject(at = @At("HEAD"), method = "playWorkSound")
    private void onPlayWorkSound(CallbackInfo info) {
        class_1646 villager = (class_1646) (Object) this;
        // Client-side levels return early, so process_mixin only ever runs on the server copy of
        // the villager.
        if (villager.method_37908().field_9236) { return; }
        // Work proceeds if the villager has the breathable effect or its dimension's namespace
        // does not contain "zenvalio". Villagers in mod dimensions without the effect are
        // skipped.
        if (villager.method_6059(BreatheableStatusEffect.EFFECT.get()) || !villager.method_37908().method_27983().method_29177().method_12836().contains("zenvalio"))
        {
            ProfessionRegistry.process_mixin(villager);
        }
    }
}
