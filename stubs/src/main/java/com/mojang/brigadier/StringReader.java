package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's StringReader: a cursor over the command line. */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }

    public void skipWhitespace() {
        while (canRead() && Character.isWhitespace(peek())) cursor++;
    }

    /**
     * Any run of non-whitespace is read here, but Brigadier's reader stops at characters other
     * than letters, digits and _ - . +.
     */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && !Character.isWhitespace(peek())) cursor++;
        return string.substring(start, cursor);
    }

    /** A quoted string (double quotes, backslash escapes) or a single word. */
    public String readString() throws CommandSyntaxException {
        // Only double quotes open a string here, but Brigadier also accepts single quotes.
        if (!canRead() || peek() != '"') return readUnquotedString();
        cursor++;
        StringBuilder out = new StringBuilder();
        while (canRead()) {
            char c = string.charAt(cursor++);
            if (c == '\\' && canRead()) out.append(string.charAt(cursor++));
            else if (c == '"') return out.toString();
            else out.append(c);
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }
}
