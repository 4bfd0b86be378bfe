/*
 * Recipes come from scanning each class path directory's data tree and each jar, not from a
 * resource manager. A file that fails to parse or lacks a serializer is printed to standard error
 * and skipped, but an I/O error aborts the whole load.
 */
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/** Stand-in for Minecraft 1.20.1 recipe.RecipeManager (class_1863): the recipes of every data/<ns>/recipes/*.json on the class path, read by their serializers. */
public class class_1863 {
    private final Map<class_2960, class_1860<?>> recipes = new LinkedHashMap<>();

    /** Loads every recipe file found on the class path; a file that fails to read is logged and skipped. */
    public void load() {
        recipes.clear();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            Path p = Paths.get(entry);
            try {
                if (Files.isDirectory(p)) {
                    try (Stream<Path> files = Files.walk(p.resolve("data"))) {
                        for (Path f : (Iterable<Path>) files::iterator) {
                            String rel = p.relativize(f).toString().replace('\\', '/');
                            if (isRecipe(rel)) try (Reader r = Files.newBufferedReader(f)) { read(rel, r); }
                        }
                    } catch (java.nio.file.NoSuchFileException ignored) { }
                } else if (entry.endsWith(".jar") && Files.exists(p)) {
                    try (JarFile jar = new JarFile(p.toFile())) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            JarEntry je = e.nextElement();
                            if (isRecipe(je.getName())) try (Reader r = new InputStreamReader(jar.getInputStream(je), StandardCharsets.UTF_8)) { read(je.getName(), r); }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static boolean isRecipe(String path) {
        return path.matches("data/[a-z0-9_.-]+/recipes/.+\\.json");
    }

    private void read(String path, Reader reader) {
        String[] parts = path.split("/", 4);
        class_2960 id = new class_2960(parts[1], parts[3].substring(0, parts[3].length() - 5));
        try {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            class_2960 type = new class_2960(json.get("type").getAsString());
            class_1865<?> serializer = class_7923.field_41189.method_10223(type);
            if (serializer == null) throw new IllegalArgumentException("Invalid or unsupported recipe type '" + type + "'");
            // When two class path entries carry the same id, the later one replaces the recipe but
            // keeps the first one's place in iteration order.
            recipes.put(id, serializer.method_8121(id, json));
        } catch (RuntimeException e) {
            System.err.println("Parsing error loading recipe " + id + ": " + e.getMessage());
        }
    }

    public Collection<class_1860<?>> method_8126() { return recipes.values(); } // values

    @SuppressWarnings("unchecked")
    public <C extends class_1263, T extends class_1860<C>> List<T> method_30027(class_3956<T> type) { // listAllOfType
        List<T> out = new ArrayList<>();
        for (class_1860<?> r : recipes.values()) if (r.method_17716() == type) out.add((T) r);
        return out;
    }

    /** getFirstMatch: the first recipe of the type that matches the inventory. */
    public <C extends class_1263, T extends class_1860<C>> Optional<T> method_8132(class_3956<T> type, C inventory, class_1937 world) {
        for (T r : this.<C, T>method_30027(type)) if (r.method_8115(inventory, world)) return Optional.of(r);
        return Optional.empty();
    }
}
