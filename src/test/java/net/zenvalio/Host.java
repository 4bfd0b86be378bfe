package net.zenvalio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.ExampleHost;

/** The one test fixture: the mod started once per test JVM through the example host, in a fresh game directory. */
public final class Host {
    public static final Path GAME_DIR;
    /**
     * OUT collects output for the whole JVM, so output() also contains text printed by earlier
     * tests.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    public static final ExampleHost HOST;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("zenvalio-game");
            // The game directory property must be set before the host starts, so the mod writes
            // its config under GAME_DIR.
            System.setProperty("fabric.gameDir", GAME_DIR.toString());
            HOST = ExampleHost.start(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Host() {
    }

    /** Everything the host printed so far. */
    public static String output() {
        return OUT.toString(StandardCharsets.UTF_8);
    }
}
