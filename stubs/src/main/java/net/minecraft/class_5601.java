package net.minecraft;

import java.util.Objects;

/** Stand-in for Minecraft 1.20.1 client.render.entity.model.EntityModelLayer (class_5601). */
public class class_5601 {
    private final class_2960 id;
    private final String name;

    public class_5601(class_2960 id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override public boolean equals(Object o) { return o instanceof class_5601 l && l.id.equals(id) && l.name.equals(name); }
    @Override public int hashCode() { return Objects.hash(id, name); }
    @Override public String toString() { return id + "#" + name; }
}
