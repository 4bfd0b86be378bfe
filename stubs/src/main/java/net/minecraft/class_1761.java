package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for Minecraft 1.20.1 item.ItemGroup (class_1761): a creative tab's title and icon. */
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;

    public class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
    }

}
