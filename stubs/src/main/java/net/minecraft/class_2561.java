package net.minecraft;

/** Stand-in for Minecraft 1.20.1 text.Text (class_2561): a literal or a translation key, with appended siblings. */
public interface class_2561 extends com.mojang.brigadier.Message {
    static class_5250 method_43470(String text) { return new class_5250(text, false); } // literal
    static class_5250 method_43471(String key) { return new class_5250(key, true); } // translatable

    /** getString: the text with its siblings; an untranslated key stands as itself. */
    @Override String getString();
}
