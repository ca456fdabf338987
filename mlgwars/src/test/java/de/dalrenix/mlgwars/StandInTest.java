package de.dalrenix.mlgwars;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.Kits.Kit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs the built plug-in in the stand-in server as its start command does: the same loader,
 * events, clock and console lines, in a fresh server folder with the sample lobby and map.
 */
abstract class StandInTest {

    /**
     * A relative path under the working directory; prepare() wipes plugins before every test.
     */
    static final File DATA = new File("plugins/MlgWars");

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    private Main console;
    private int read;

    /** A fresh folder: the samples, and "key=value" settings (max-players goes to server.properties). */
    void prepare(String... settings) throws Exception {
        // Reverse order deletes a folder's files before the folder, which must be empty to be
        // deleted.
        if (new File("plugins").exists()) {
            try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // This keeps a max-players value from an earlier test from carrying over.
        new File("server.properties").delete();
        DATA.getParentFile().mkdirs();
        // The system properties sample and plugin must both be set by the test run.
        Path sample = Paths.get(System.getProperty("sample"), "plugins/MlgWars");
        try (Stream<Path> files = Files.walk(sample)) {
            // Files.walk lists each folder before its contents, and the root maps to DATA itself,
            // so every folder is created empty before files are copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, DATA.toPath().resolve(sample.relativize(file).toString()));
            }
        }
        YamlConfiguration config = new YamlConfiguration();
        config.load(new File(System.getProperty("plugin"), "config.yml"));
        for (String setting : settings) {
            // The limit of 2 keeps any '=' inside the value.
            String[] pair = setting.split("=", 2);
            if (pair[0].equals("max-players")) {
                // This replaces the whole file, so only the last max-players setting counts.
                Files.write(Paths.get("server.properties"), setting.getBytes(StandardCharsets.UTF_8));
            } else {
                // The value is parsed as YAML, so "1" is stored as a number and "true" as a
                // boolean.
                config.set(pair[0], new Yaml().load(pair[1]));
            }
        }
        config.save(new File(DATA, "config.yml"));
    }

    void boot() throws Exception {
        server = new Server(new PrintStream(out, true, "UTF-8"));
        // Bukkit's static methods read this field, so it has to be set before the plug-in is
        // loaded.
        Bukkit.setServer(server);
        PluginManager plugins = server.getPluginManager();
        plugins.enablePlugin(plugins.loadPlugin(new File(System.getProperty("plugin"))));
        console = new Main(server);
    }

    void start(String... settings) throws Exception {
        prepare(settings);
        boot();
    }

    /** Console lines; returns what the server printed since the last call. */
    String run(String... lines) {
        for (String line : lines) {
            console.run(line);
        }
        String all = new String(out.toByteArray(), StandardCharsets.UTF_8);
        // read is a char offset into all output, so each call returns only what is new.
        String printed = all.substring(read);
        read = all.length();
        return printed;
    }

    /** Alice and Bob with these kits, through the countdown and grace period into INGAME. */
    void ingame(Kit alice, Kit bob) {
        run("join Alice", "join Bob", "use Alice", "click Alice " + slot(alice), "use Bob", "click Bob " + slot(bob), "wait 45");
        // This fails fast if the 45 seconds (31 + 4 + 10) did not reach INGAME.
        if (state() != Gamestate.INGAME) {
            throw new IllegalStateException("not in game: " + state());
        }
    }

    /** A kit's slot in the picker, which skips NONE. */
    static int slot(Kit kit) {
        // For example, the kit with ordinal 1 sits in slot 9.
        return 8 + kit.ordinal();
    }

    Player player(String name) {
        return server.getPlayer(name);
    }

    static MlgWars plugin() {
        return MlgWars.getInstance();
    }

    static Gamestate state() {
        return plugin().getGamestateHandler().getGamestate();
    }
}
