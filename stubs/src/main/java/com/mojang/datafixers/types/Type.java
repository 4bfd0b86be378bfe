package com.mojang.datafixers.types;

/** Stand-in for Mojang DataFixerUpper's Type: block entity types are built with a null one. */
public abstract class Type<A> {
}
