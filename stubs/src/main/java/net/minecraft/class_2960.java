package net.minecraft;

import java.util.Objects;

/** Stand-in for Minecraft 1.20.1 util.Identifier (class_2960): a namespace and a path, "minecraft" by default. */
public class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public class_2960(String id) {
        this(id.indexOf(':') >= 0 ? id.substring(0, id.indexOf(':')) : "minecraft",
             id.indexOf(':') >= 0 ? id.substring(id.indexOf(':') + 1) : id);
        // The game reads an empty namespace as minecraft; this stub throws.
        if (namespace.isEmpty()) throw new IllegalArgumentException("Empty namespace in " + id);
    }

    /** tryParse: null when the id is not a valid identifier. */
    public static class_2960 method_12829(String id) {
        if (id == null || !id.matches("([a-z0-9_.-]+:)?[a-z0-9/._-]+")) return null;
        return new class_2960(id);
    }

    /** splitOn: splits at the given delimiter, "minecraft" when there is none. */
    public static class_2960 method_12838(String id, char delimiter) {
        int i = id.indexOf(delimiter);
        return i >= 0 ? new class_2960(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1)) : new class_2960("minecraft", id);
    }

    public String method_12836() { return namespace; } // getNamespace
    public String method_12832() { return path; } // getPath

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }
    @Override public int hashCode() { return Objects.hash(namespace, path); }
    @Override public int compareTo(class_2960 o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
