package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.20.1 text.MutableText (class_5250). */
public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public boolean isTranslatable() { return translatable; }
    public List<class_124> getFormatting() { return formatting; }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; } // append
    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); } // append
    public class_5250 method_27692(class_124 f) { formatting.add(f); return this; } // formatted

    @Override public String getString() {
        // A translatable text yields its key, not a translated string as in Minecraft.
        StringBuilder sb = new StringBuilder(content);
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }
    @Override public String toString() { return getString(); }
    /**
     * Equal when the strings match, ignoring formatting and kind, unlike Minecraft's check.
     */
    @Override public boolean equals(Object o) { return o instanceof class_5250 t && t.getString().equals(getString()); }
    @Override public int hashCode() { return getString().hashCode(); }
}
