package net.zenvalio.mixin;

import net.minecraft.class_291;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Mixin accessor for the world renderer's sky buffers, which Skybox draws with (client).
 */
@Mixin(class_761.class)
public interface RenderAccessor {
	/**
	 * Each getter reads the named field of class_761. A name the target lacks fails when the mixin
	 * is applied.
	 */
	@Accessor("lightSkyBuffer")
	class_291 getSkyBuffer();

	@Accessor("starsBuffer")
	class_291 getStarBuffer();

	@Accessor("darkSkyBuffer")
	class_291 getDarkBuffer();
}
