package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Mixin's @At: where an injector goes (HEAD or TAIL here). */
@Retention(RetentionPolicy.CLASS)
public @interface At {
    /**
     * Lacks Mixin's target and ordinal.
     */
    String value();
}
