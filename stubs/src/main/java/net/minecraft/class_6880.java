package net.minecraft;

/** Stand-in for Minecraft 1.20.1 registry.entry.RegistryEntry (class_6880). */
public interface class_6880<T> {
    T comp_349(); // value

    static <T> class_6880<T> method_40223(T value) { return new class_6881<>(value); } // of

    /** Stand-in for Minecraft 1.20.1 registry.entry.RegistryEntry.Direct (class_6881). */
    class class_6881<T> implements class_6880<T> {
        private final T value;

        public class_6881(T value) {
            this.value = value;
        }

        @Override public T comp_349() { return value; }
    }
}
