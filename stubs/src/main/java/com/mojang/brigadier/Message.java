package com.mojang.brigadier;

/** Stand-in for Brigadier's Message: text a command can show. */
public interface Message {
    String getString();
}
