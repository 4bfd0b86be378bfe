package net.zenvalio.mixin;

import net.minecraft.class_291;

/**
 * The world renderer's sky buffers, for Skybox. SkyRendererMixin adds this to the world renderer.
 */
public interface RenderAccessor {
	class_291 getSkyBuffer();

	class_291 getStarBuffer();

	class_291 getDarkBuffer();
}
