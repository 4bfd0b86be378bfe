package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.BufferBuilder (class_287): counts the vertices of a batch. */
public class class_287 implements class_4588 {
    private boolean building;
    private int vertices;

    /**
     * The game throws when a batch is already being built; this stub restarts the count.
     */
    public void method_1328(class_293.class_5596 drawMode, class_293 format) { building = true; vertices = 0; } // begin
    @Override public void method_1344() { vertices++; } // next
    public class_287.class_7433 method_1326() { building = false; return new class_7433(vertices); } // end

    /** Stand-in for Minecraft 1.20.1 client.render.BufferBuilder.BuiltBuffer (class_7433). */
    public static class class_7433 {
        public final int vertexCount;

        class_7433(int vertexCount) {
            this.vertexCount = vertexCount;
        }
    }
}
