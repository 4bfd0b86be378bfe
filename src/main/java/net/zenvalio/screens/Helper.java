package net.zenvalio.screens;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5250;

/**
 * Text and drawing shortcuts shared by the screens, blocks and items.
 */
public class Helper {
    /**
     * Plain text shown as given; § codes in it still colour it.
     */
    public static class_2561 Literal(String text) {
        return class_2561.method_43470(text);
    }

    /**
     * Like Literal, but the whole text is italic.
     */
    public static class_2561 LiteralItalic(String text) {
        return class_2561.method_43470(text).method_27692(class_124.field_1056);
    }

    /**
     * Translatable text. A string that is no translation key is shown as it is.
     */
    public static class_5250 Translate(String key) {
        // The screens also pass plain numbers and messages through here and rely on such strings
        // showing unchanged.
        return class_2561.method_43471(key);
    }

    /**
     * Draws the string without shadow at x, y in the given colour.
     */
    public static void drawfont(class_327 font, class_332 graphics, String text, int x, int y, int color) {
        graphics.method_51433(font, text, x, y, color, false);
    }

    /**
     * Draws the stack's icon at x, y.
     */
    public static void render_item(class_437 screen, class_332 graphics, class_1799 stack, int x, int y) {
        graphics.method_51427(stack, x, y);
    }
}
