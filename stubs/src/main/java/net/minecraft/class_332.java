package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Stand-in for Minecraft 1.20.1 client.gui.DrawContext (class_332): records the text and items drawn, in order. */
public class class_332 {
    /** One recorded draw: "text" with its string, or "item" with the stack. */
    public record Draw(String kind, String text, class_1799 stack, int x, int y, int color) { }

    public final List<Draw> draws = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (Draw d : draws) if (d.kind.equals("text")) out.add(d.text);
        return out;
    }

    private int text(String s, int x, int y, int color) {
        draws.add(new Draw("text", s, null, x, y, color));
        // Each draw is only recorded, and the returned end position is always six pixels a
        // character past x; the renderer argument and shadow flag are ignored, while the game
        // measures with the font passed in.
        return x + s.length() * 6;
    }

    private void item(class_1799 stack, int x, int y) {
        draws.add(new Draw("item", null, stack, x, y, 0));
    }

    public class_4587 method_51448() { return matrices; } // getMatrices

    public int method_25303(class_327 tr, String s, int x, int y, int color) { return text(s, x, y, color); } // drawTextWithShadow
    public int method_27535(class_327 tr, class_2561 t, int x, int y, int color) { return text(t.getString(), x, y, color); } // drawTextWithShadow
    public int method_51433(class_327 tr, String s, int x, int y, int color, boolean shadow) { return text(s, x, y, color); } // drawText
    public int method_51439(class_327 tr, class_2561 t, int x, int y, int color, boolean shadow) { return text(t.getString(), x, y, color); } // drawText
    public void method_25300(class_327 tr, String s, int x, int y, int color) { text(s, x - s.length() * 3, y, color); } // drawCenteredTextWithShadow
    public void method_27534(class_327 tr, class_2561 t, int x, int y, int color) { method_25300(tr, t.getString(), x, y, color); } // drawCenteredTextWithShadow
    public void method_51438(class_327 tr, class_2561 t, int x, int y) { text(t.getString(), x, y, -1); } // drawTooltip
    public void method_51434(class_327 tr, List<class_2561> lines, int x, int y) { for (class_2561 t : lines) text(t.getString(), x, y, -1); } // drawTooltip
    public void method_51437(class_327 tr, List<class_2561> lines, Optional<?> data, int x, int y) { method_51434(tr, lines, x, y); } // drawTooltip
    public void method_51446(class_327 tr, class_1799 stack, int x, int y) { text(stack.method_7964().getString(), x, y, -1); } // drawItemTooltip

    public void method_51427(class_1799 stack, int x, int y) { item(stack, x, y); } // drawItem
    public void method_51445(class_1799 stack, int x, int y) { item(stack, x, y); } // drawItemWithoutEntity
    /**
     * Records only the count text, and only when it is not 1; the game also draws the durability
     * bar and cooldown overlay.
     */
    public void method_51431(class_327 tr, class_1799 stack, int x, int y) { if (stack.method_7947() != 1) text(String.valueOf(stack.method_7947()), x, y, -1); } // drawItemInSlot

    /**
     * Does nothing and records nothing, unlike the game, which fills the rectangle with the color.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) { } // fill
    /** One recorded texture draw: the texture and the rectangle it fills. */
    public record Texture(class_2960 id, int x, int y, int w, int h) { }
    public final List<Texture> textures = new ArrayList<>();
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int w, int h) { textures.add(new Texture(texture, x, y, w, h)); } // drawTexture
    public void method_51422(float r, float g, float b, float a) { } // setShaderColor
}
