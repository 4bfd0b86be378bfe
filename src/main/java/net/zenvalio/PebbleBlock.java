package net.zenvalio;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * Loose rock lying on the surface (rock piles), placed by the surface repaint in NoiseMixin. Its
 * settings (ModBlocks.P_ROCK) make it non-occluding and without collision.
 */
public class PebbleBlock extends class_2248 {
    /**
     * Adds nothing to the base block; all behaviour comes from the settings passed in.
     */
    public PebbleBlock(class_4970.class_2251 properties) {
        super(properties);
    }
}
