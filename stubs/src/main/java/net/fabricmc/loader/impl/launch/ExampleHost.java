package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * The example host: a stand-in for the game and the Fabric loader launching it. It reads each
 * fabric.mod.json, runs the main then the client entrypoints, starts a server with one world per
 * dimension data file and one player in the overworld, and then runs each line of standard input
 * as a command of that player, ticking the server between lines and printing what comes back.
 */
public class ExampleHost {
    public final MinecraftServer server;
    public final class_746 player;
    private final PrintStream out;
    private int printedMessages;
    /** The in-game overlay as the client drew it on its last tick. */
    public class_332 hud = new class_332();

    private ExampleHost(MinecraftServer server, class_746 player, PrintStream out) {
        this.server = server;
        this.player = player;
        this.out = out;
    }

    /** Starts the mods and the server as the game would. */
    public static ExampleHost start(PrintStream out) throws IOException {
        System.setProperty("fabric.gameDir", System.getProperty("fabric.gameDir", "run"));
        class_2966.method_12851();
        ClassLoader loader = ExampleHost.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (Enumeration<URL> e = loader.getResources("fabric.mod.json"); e.hasMoreElements(); ) mods.add(json(e.nextElement().openStream()).getAsJsonObject());
        for (JsonObject mod : mods) for (Object o : entrypoints(mod, "main", loader)) ((ModInitializer) o).onInitialize();
        for (JsonObject mod : mods) for (Object o : entrypoints(mod, "client", loader)) ((ClientModInitializer) o).onInitializeClient();

        MinecraftServer server = new MinecraftServer(0L);
        server.method_3772().load();
        for (Map.Entry<String, JsonObject> dim : dataFiles(loader, "dimension").entrySet()) server.addWorld(world(server, loader, dim.getKey(), dim.getValue()));
        CommandRegistrationEvent.EVENT.invoker().register(server.method_3734().method_9235(), null, class_2170.class_5364.ALL);

        class_3218 overworld = server.method_30002();
        class_746 player = new class_746(server, overworld);
        player.method_5814(0.5, overworld.method_31607() + overworld.storage().layerCount(), 0.5);
        overworld.method_8649(player);
        class_310.method_1551().follow(player);
        ExampleHost host = new ExampleHost(server, player, out);
        out.println(host.summary());
        return host;
    }

    /** One line: what the mods registered under their own namespaces. */
    public String summary() {
        StringBuilder sb = new StringBuilder("Registered");
        Map<String, class_2378<?>> registries = new java.util.LinkedHashMap<>();
        registries.put("blocks", class_7923.field_41175);
        registries.put("items", class_7923.field_41178);
        registries.put("entity types", class_7923.field_41177);
        registries.put("block entity types", class_7923.field_41181);
        registries.put("menus", class_7923.field_41187);
        boolean first = true;
        for (Map.Entry<String, class_2378<?>> r : registries.entrySet()) {
            long n = r.getValue().method_10235().stream().filter(id -> !id.method_12836().equals("minecraft")).count();
            sb.append(first ? " " : ", ").append(n).append(' ').append(r.getKey());
            first = false;
        }
        return sb.append(" in ").append(server.worldCount()).append(" worlds").toString();
    }

    /** Runs one command line as the player; feedback goes to the output. */
    public int command(String line) {
        class_2168 source = new class_2168(message -> out.println(message.getString()), server, player);
        return server.method_3734().method_44252(source, line);
    }

    /** One game tick: the server, then the client, which draws the in-game overlay once. */
    public void tick() {
        server.method_3748(() -> true);
        class_310 client = class_310.method_1551();
        client.follow(player);
        client.syncHandledScreen();
        ClientTickEvent.CLIENT_POST.invoker().tick(client);
        hud = new class_332();
        ClientGuiEvent.RENDER_HUD.invoker().renderHud(hud, 1f);
        printMessages();
    }

    /** Prints the chat the mods sent the player since the last call. */
    public void printMessages() {
        while (printedMessages < player.receivedMessages.size()) out.println(player.receivedMessages.get(printedMessages++).getString());
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = start(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            host.command(line.trim());
            host.printMessages();
            host.tick();
        }
    }

    // ---- loading ----

    private static List<Object> entrypoints(JsonObject mod, String kind, ClassLoader loader) {
        List<Object> out = new ArrayList<>();
        if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(kind)) return out;
        for (JsonElement e : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
            // Only a class name with a no-argument constructor is taken here, and an object
            // entry's adapter key is ignored; Fabric Loader also accepts Class::field and
            // Class::method references and uses the adapter key to pick a language adapter.
            String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
            try {
                out.add(Class.forName(name, true, loader).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Cannot create entrypoint " + name, ex);
            }
        }
        return out;
    }

    /** data/<ns>/<kind>/<path>.json files on the class path, by id. */
    static Map<String, JsonObject> dataFiles(ClassLoader loader, String kind) throws IOException {
        Map<String, JsonObject> out = new TreeMap<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            java.nio.file.Path root = java.nio.file.Paths.get(entry);
            if (java.nio.file.Files.isDirectory(root.resolve("data"))) {
                try (var files = java.nio.file.Files.walk(root.resolve("data"))) {
                    for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) add(out, root.relativize(f).toString().replace('\\', '/'), kind, () -> java.nio.file.Files.newInputStream(f));
                }
            } else if (entry.endsWith(".jar") && java.nio.file.Files.exists(root)) {
                try (java.util.jar.JarFile jar = new java.util.jar.JarFile(root.toFile())) {
                    for (var e = jar.entries(); e.hasMoreElements(); ) {
                        var je = e.nextElement();
                        add(out, je.getName(), kind, () -> jar.getInputStream(je));
                    }
                }
            }
        }
        return out;
    }

    private interface Opener { InputStream open() throws IOException; }

    private static void add(Map<String, JsonObject> out, String path, String kind, Opener opener) throws IOException {
        String[] p = path.split("/", 3);
        if (p.length < 3 || !p[0].equals("data") || !p[2].startsWith(kind + "/") || !p[2].endsWith(".json")) return;
        out.put(p[1] + ":" + p[2].substring(kind.length() + 1, p[2].length() - 5), json(opener.open()).getAsJsonObject());
    }

    private static JsonElement json(InputStream in) throws IOException {
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    /** A world from its dimension file: the dimension type's scale, sky light and fixed time, and a flat generator's layers and biome. */
    private static class_3218 world(MinecraftServer server, ClassLoader loader, String id, JsonObject dimension) throws IOException {
        class_2960 typeId = new class_2960(dimension.get("type").getAsString());
        JsonObject type = dataFiles(loader, "dimension_type").get(typeId.toString());
        if (type == null) throw new IllegalStateException("Dimension " + id + " names an unknown type " + typeId);
        // A missing coordinate_scale or has_skylight defaults here to 1.0 and true, whereas the
        // game's dimension type codec requires both fields.
        class_2874 dimType = new class_2874(type.has("coordinate_scale") ? type.get("coordinate_scale").getAsDouble() : 1.0,
                !type.has("has_skylight") || type.get("has_skylight").getAsBoolean(),
                type.has("fixed_time") ? type.get("fixed_time").getAsLong() : null);
        JsonObject settings = dimension.getAsJsonObject("generator").getAsJsonObject("settings");
        List<class_2680> layers = new ArrayList<>();
        if (settings != null && settings.has("layers")) {
            for (JsonElement l : settings.getAsJsonArray("layers")) {
                class_2960 block = new class_2960(l.getAsJsonObject().get("block").getAsString());
                if (!class_7923.field_41175.method_10250(block)) throw new IllegalStateException("Dimension " + id + " layer names an unknown block " + block);
                for (int i = 0; i < l.getAsJsonObject().get("height").getAsInt(); i++) layers.add(class_7923.field_41175.method_10223(block).method_9564());
            }
        }
        int sky = 7907327;
        if (settings != null && settings.has("biome")) {
            JsonObject biome = dataFiles(loader, "worldgen/biome").get(settings.get("biome").getAsString());
            // A biome id with no data file silently keeps the default sky colour here, whereas the
            // game fails to load a dimension that names an unknown biome.
            if (biome != null && biome.has("effects")) sky = biome.getAsJsonObject("effects").get("sky_color").getAsInt();
        }
        class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, new class_2960(id));
        return new class_3218(new class_1937.Storage(server, key, dimType, layers, new class_1959(sky)));
    }
}
